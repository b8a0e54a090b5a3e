/* Stand-in for the Umeng social share SDK (not served by any registry): only the members this app calls.
   WeChat never calls back here (no sign-in or share goes out), so the screen just closes. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
