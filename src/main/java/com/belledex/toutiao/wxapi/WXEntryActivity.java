/*
 * Declares an activity that adds nothing and inherits all WeChat callback handling from
 * WXCallbackActivity.
 */
package com.belledex.toutiao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
