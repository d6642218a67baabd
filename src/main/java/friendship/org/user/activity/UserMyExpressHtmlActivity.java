/*
 * Shows the user's express list in a WebView whose URL carries the saved session number, and turns
 * page callbacks into native screens. onCreate builds the URL, registers this activity as the page
 * bridge through addJs and installs a WebViewClient that routes links. Links starting with "fun:"
 * run as JavaScript, links on the app server's origin stay in the WebView, and other links go to
 * an external ACTION_VIEW handler. JSON sent back through getBackInfo is parsed in goWaybillInfo
 * into a WaybillDetailEntity for the waybill detail screen.
 */
package friendship.org.user.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.common.WebViewBackInfoInterface;
import friendship.org.user.data.WaybillDetailEntity;

/******
 * 用户我的快件
 */
public class UserMyExpressHtmlActivity extends CompontUtilActivity implements WebViewBackInfoInterface {
    private RequestParams params;
    private WebViewCustom webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_manager_html);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        webView = (WebViewCustom) findViewById(R.id.my_express_webvbiew);
        WebSettings webSettings = webView.getSettings();
        webSettings.getAllowFileAccess();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        params = new RequestParams();
        params.addBodyParameter("appVersion", "android.adll.1.0.0");// 版本号
        // If no login session has been saved, an empty sessionNo is sent.
        params.addBodyParameter("sessionNo", XPreferencesService.getInstance(this).getString("session_login", ""));
        String loadUrl = FriendshipNetAsync.showParamsToString(RequestPortConst.FRIEND_SHIP_URL + RequestPortConst.URL_MY_EXPRESS_LIST, params.getEntity());
        // The bridge is registered before the first loadUrl, so it is in place when the page
        // begins loading.
        webView.addJs(this, this);
        webView.loadUrl(loadUrl);
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("fun:")) {
                    // replaceAll removes every "fun:" in the string, not only the prefix; for
                    // example, "fun:show()" becomes "javascript:show()".
                    String urlJs = url.replaceAll("fun:", "");
                    view.loadUrl("javascript:" + urlJs);
                } else if (isAppServerUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the link, it is only logged, and the WebView
                        // stays where it was.
                        XL.d("no activity for url ===" + url);
                    }
                }
                // Returning true for every URL stops the WebView from navigating on its own;
                // same-origin pages load only through the explicit loadUrl above.
                return true;
            }
        });
    }

    private boolean isAppServerUrl(String url) {
        Uri base = Uri.parse(RequestPortConst.FRIEND_SHIP_URL);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /***
     * 跳转运单详情界面
     */
    public void goWaybillInfo(String info) {
        Gson json = new Gson();
        WaybillDetailEntity waybillDetailEntity = json.fromJson(info, WaybillDetailEntity.class);
        Intent intent = new Intent(UserMyExpressHtmlActivity.this, UserWaybillInfoDetailActivity.class);
        intent.putExtra("waybilldata", waybillDetailEntity);
        // The detail screen receives null under "tradelist".
        intent.putParcelableArrayListExtra("tradelist", null);
        qStartActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {

    }

    @Override
    public void getBackInfo(String info) {
        // A null payload from the page is ignored.
        if (info != null) {
            XL.d("getBackInfo info ===" + info);
            goWaybillInfo(info);
        }
    }

    @Override
    public void getBackTag(String backTag) {

    }

}
