/*
 * Holds an app version record: version name, id, app type, update URL, content text and a long
 * update time.
 */
package com.cytavex.producer.bean;

import java.io.Serializable;

public class VesionEntity implements Serializable {
    public String versionName;
    public int id;
    public int appType;
    public String updateUrl;
    public String content;
    public long updateTime;
}
