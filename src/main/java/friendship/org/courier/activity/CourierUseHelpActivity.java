package friendship.org.courier.activity;

import android.os.Bundle;
import android.view.View;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;

import friendship.org.main.R;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.WebViewCustom;

/**
 * 快递员帮助:读到页面底部后显示"下一步",进入资格审核
 */
public class CourierUseHelpActivity extends CompontUtilActivity {

    private WebViewCustom webView;
    private View footer;

    static WebViewCustom getWebView(CourierUseHelpActivity activity) {
        return activity.webView;
    }

    static View getFooterView(CourierUseHelpActivity activity) {
        return activity.footer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_use_help_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        footer = findViewById(R.id.courier_help_footer);
        findViewById(R.id.courier_help_next).setOnClickListener(this);
        webView = (WebViewCustom) findViewById(R.id.courier_help_webview);
        webView.setWebViewClient(new CourierUseHelpActivity$2(this));
        webView.setScrollInterface(new CourierUseHelpActivity$3(this));
        webView.loadUrl(RequestPortConst.FRIEND_SHIP_URL + RequestPortConst.COURIER_USER_HELP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.courier_help_next:
                qStartActivity(this, CourierExamineActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
