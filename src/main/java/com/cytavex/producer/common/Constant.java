package com.cytavex.producer.common;

/**
 * Server addresses. NETWORK_URL is the server root and ends with "/"; it comes from the setting
 * "producer.network.url" and defaults to this machine.
 */
public class Constant {

    /**
     * The links below are built from this value once, when the class loads. Reassigning it later
     * leaves them unchanged.
     */
    public static String NETWORK_URL = System.getProperty("producer.network.url", "http://127.0.0.1:8080/");

    /**
     * Share link of a square topic; the topic id is appended.
     */
    public static String shareSquareUrl = NETWORK_URL + "ysq/wap/square.html?squareId=";

    /**
     * Invite-to-register link; the crew id is appended.
     */
    public static String yaoqingRegisterUrl = NETWORK_URL + "ysq/wap/invite.html?crewId=";
}
