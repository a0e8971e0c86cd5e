package com.cytavex.producer.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * Description：微信登陆的接收类，核心代码为WXCallbackActivity
 */

public class WXEntryActivity extends WXCallbackActivity {
}
