/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript
 * enabled, a single-column layout and overview mode. Links tapped in the page load inside the same
 * WebView, and the left title button closes the screen.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;

import friendship.org.main.R;

public class UserAboutActivity extends CompontUtilActivity {

    private WebView webView;
    private String aboutUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_about_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        // The value is null when the caller sets no "url" extra.
        aboutUrl = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.about_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.getAllowFileAccess();

        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView.loadUrl(aboutUrl);
        // The client is set right after loadUrl. Links followed from the first page are then kept
        // in this view, because the override loads them itself and returns true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled. Other clicks routed here do nothing.
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
        }
    }

    /**
     * The screen makes no network requests, so there is no response to handle.
     */
    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isshowTost, String resultJsonString) {

    }

}
