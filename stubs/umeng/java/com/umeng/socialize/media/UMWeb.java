// Stand-in for the Umeng share and sign-in SDK 6.x, written for this project (not the SDK's code).
package com.umeng.socialize.media;

/**
 * Shares send nothing, so the link and its card are not kept.
 */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
