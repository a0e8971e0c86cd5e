// Stand-in for the Umeng share and sign-in SDK 6.x, written for this project (not the SDK's code).
package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Base of the Weibo share callback screen; no callback ever arrives here.
 */
public class WBShareCallBackActivity extends Activity {
}
