// Stand-in for the Umeng share and sign-in SDK 6.x, written for this project (not the SDK's code).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * Shares send nothing, so the image is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
