package com.cytavex.producer.photopicker;

import java.io.Serializable;

/**
 * One picture on the device, by its absolute file path.
 */
public class Image implements Serializable {
    /**
     * Comes from the MediaStore DATA column when the picker loads pictures.
     */
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
