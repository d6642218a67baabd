/*
 * Shows the courier help page in a custom WebView and reveals a footer with a next button once the
 * reader reaches the bottom. InPageWebViewClient keeps links inside the same view, and on each
 * scroll change FooterScrollListener compares the scaled content height with the bottom edge of
 * the visible area. The next button opens the examination screen and closes this one. No request
 * is made, so onPostcAsync has nothing to handle.
 */
package friendship.org.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.WebViewCustom;

/**
 * 快递员帮助:读到页面底部后显示"下一步",进入资格审核
 */
public class CourierUseHelpActivity extends CompontUtilActivity {

    /**
     * The scroll listener reads these two fields through the static getters below.
     */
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
        // The footer starts with the visibility the layout gives it; only the scroll listener
        // makes it visible.
        footer = findViewById(R.id.courier_help_footer);
        findViewById(R.id.courier_help_next).setOnClickListener(this);
        webView = (WebViewCustom) findViewById(R.id.courier_help_webview);
        // The client and the scroll listener are set before loadUrl, so the first page already
        // uses them.
        webView.setWebViewClient(new InPageWebViewClient(this));
        webView.setScrollInterface(new FooterScrollListener(this));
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
                // Finishing here means that going back from the examination screen skips the help
                // page.
                finish();
                break;
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }

    private static class InPageWebViewClient extends WebViewClient {
        final CourierUseHelpActivity activity;

        InPageWebViewClient(CourierUseHelpActivity activity) {
            this.activity = activity;
        }

        /**
         * Returning true after loadUrl keeps clicked links inside this WebView.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private static class FooterScrollListener implements WebViewCustom.ScrollInterface {
        final CourierUseHelpActivity activity;

        FooterScrollListener(CourierUseHelpActivity activity) {
            this.activity = activity;
        }

        /**
         * Example: content height 1000 at scale 2.0 gives 2000, and view height 800 plus scrollY
         * 1200 also gives 2000; the difference is 0, so the footer is shown.
         */
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Content height is scaled to screen pixels so it compares with view height plus scroll
            // offset.
            float webViewContentHeight = CourierUseHelpActivity.getWebView(this.activity).getContentHeight() * CourierUseHelpActivity.getWebView(this.activity).getScale();
            float webViewCurrentHeight = CourierUseHelpActivity.getWebView(this.activity).getHeight() + CourierUseHelpActivity.getWebView(this.activity).getScrollY();
            // Both heights are printed to standard output on every scroll event.
            System.out.println("webViewContentHeight=" + webViewContentHeight);
            System.out.println("webViewCurrentHeight=" + webViewCurrentHeight);
            // Show the footer once the page is scrolled to the bottom
            if (Math.abs(webViewContentHeight - webViewCurrentHeight) < 1.0F) {
                // The scaled height is a float and the scrolled height whole pixels, so being within a
                // pixel counts as the bottom. This listener never hides the footer again.
                CourierUseHelpActivity.getFooterView(this.activity).setVisibility(View.VISIBLE);
                XL.d("WebView滑动到了底端");
            }
        }
    }
}
