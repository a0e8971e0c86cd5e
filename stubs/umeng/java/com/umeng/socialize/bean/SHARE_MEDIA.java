// Stand-in for the Umeng share and sign-in SDK 6.x, written for this project (not the SDK's code).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of the SDK's platforms exist here.
     */
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA;

    /**
     * There is no share board here; the platform stands for itself.
     */
    public SHARE_MEDIA toSnsPlatform() {
        return this;
    }
}
