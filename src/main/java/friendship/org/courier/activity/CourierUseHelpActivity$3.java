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
    if (webViewContentHeight - webViewCurrentHeight == 0.0F)
    {
      // Only an exact match shows the footer, and this listener never hides it again.
      CourierUseHelpActivity.getFooterView(this.this$0).setVisibility(0);
      XL.d("WebView滑动到了底端");
    }
  }
}
