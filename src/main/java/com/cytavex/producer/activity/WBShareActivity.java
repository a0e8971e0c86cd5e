/*
 * Empty subclass; WBShareCallBackActivity supplies all Weibo share callback handling.
 */
package com.cytavex.producer.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
