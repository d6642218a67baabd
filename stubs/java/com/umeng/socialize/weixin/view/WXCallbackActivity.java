/*
 * Stand-in for Umeng's WeChat callback screen (sharing and sign-in through WeChat are an outside
 * service, not rebuilt): WeChat opens it with the result of a share or sign-in; it only closes.
 */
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
