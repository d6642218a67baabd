package friendship.org.courier.activity;

import com.ralsania.mode.utils.XL;

import friendship.org.uiutils.WebViewCustom;

class CourierUseHelpActivity$3
  implements WebViewCustom.ScrollInterface
{
  final CourierUseHelpActivity this$0;
  
  CourierUseHelpActivity$3(CourierUseHelpActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onSChanged(int l, int t, int oldl, int oldt)
  {
    // Content height is scaled to screen pixels so it compares with view height plus scroll
    // offset.
    float webViewContentHeight = CourierUseHelpActivity.getWebView(this.this$0).getContentHeight() * CourierUseHelpActivity.getWebView(this.this$0).getScale();
    float webViewCurrentHeight = CourierUseHelpActivity.getWebView(this.this$0).getHeight() + CourierUseHelpActivity.getWebView(this.this$0).getScrollY();
    System.out.println("webViewContentHeight=" + webViewContentHeight);
    System.out.println("webViewCurrentHeight=" + webViewCurrentHeight);
    // Show the footer once the page is scrolled to the bottom
    if (Math.abs(webViewContentHeight - webViewCurrentHeight) < 1.0F)
    {
      // The scaled height is a float and the scrolled height whole pixels, so being within a
      // pixel counts as the bottom. This listener never hides the footer again.
      CourierUseHelpActivity.getFooterView(this.this$0).setVisibility(0);
      XL.d("WebView滑动到了底端");
    }
  }
}
