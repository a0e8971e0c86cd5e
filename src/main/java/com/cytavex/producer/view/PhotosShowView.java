/*
 * LinearLayout that holds a list of photo url strings, replaced through setUrl; its constructors
 * only pass through to LinearLayout.
 */
package com.cytavex.producer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotosShowView extends LinearLayout {

    private List<String> list = new ArrayList<>();

    public PhotosShowView(Context context) {
        super(context);
    }

    public PhotosShowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PhotosShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotosShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * url must not be null, since its length is read; an empty array leaves the list cleared, and
     * a non-empty one replaces it with a copy.
     */
    public void setUrl(String[] url) {

        list.clear();



        if (url.length > 0) {
            // copied so that a later clear() works on a mutable list
            list = new ArrayList<>(Arrays.asList(url));
        }


    }


}
