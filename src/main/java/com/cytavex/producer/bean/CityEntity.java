/*
 * Holds a city's id, its parentcode link and its name.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class CityEntity implements Serializable {
    public  int id;
    public int parentcode;
    public  String name;
}
