/*
 * Callback activity inheriting all behaviour from WXCallbackActivity, adding nothing of its own.
 */
package com.misabex.blindLibrary.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
