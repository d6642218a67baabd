/*
 * Opens the page named by the intent's "url" extra in a WebViewCustom. Links tapped on that page
 * load in the same view. The back button finishes the screen.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;

import friendship.org.main.R;
import friendship.org.uiutils.WebViewCustom;

/**
 * 比价结果页:打开比价页面上点中的链接
 */
public class UserRateResultHtmlActivity extends CompontUtilActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_rate_result_html_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        WebViewCustom webView = (WebViewCustom) findViewById(R.id.rate_result_webview);
        // Loading the url and returning true keeps each tapped link inside this view; a WebView
        // with no client hands links off to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // If the intent has no "url" extra, the value passed here is null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
        }
    }

    /**
     * This screen sends no request, so the callback stays empty.
     */
    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
