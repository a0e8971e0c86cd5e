// Stand-in for the Umeng share and sign-in SDK 6.x, written for this project (not the SDK's code).
package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * Base of the WeChat callback screen; no callback ever arrives here.
 */
public class WXCallbackActivity extends Activity {
}
