/*
 * Serializable tag model with an id, a title, a checked flag and background, left and right
 * drawable resource ids, read and written through plain getters and setters.
 */
package com.cytavex.producer.view;

import java.io.Serializable;

public class TagEntity implements Serializable {
    /**
     * Resource ids that are never set stay 0.
     */
    private int backgroundResId;
    private int id;
    /**
     * TagListView's checkbox listener keeps this in step with the tag's CheckBox, and getCheckTag
     * reads it.
     */
    private boolean isChecked;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private String title;

    public TagEntity() {
    }

    /**
     * Leaves checked false and every resource id at 0.
     */
    public TagEntity(int id, String title) {
        this.id = id;
        this.title = title;
    }



    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
