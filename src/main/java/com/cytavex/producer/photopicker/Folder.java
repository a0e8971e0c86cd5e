/*
 * Serializable folder record with a name, a path, a cover Image and its Image list, plus an isAll
 * flag set only by the one-argument constructor; two folders are equal when their paths match
 * ignoring case.
 */
package com.cytavex.producer.photopicker;

import java.io.Serializable;
import java.util.List;

public class Folder implements Serializable {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
    public boolean isAll = false;

    public Folder() {
    }

    public Folder(boolean isAll) {
        this.isAll = isAll;
    }

    @Override
    public boolean equals(Object o) {
        try {
            Folder other = (Folder) o;
            return path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
