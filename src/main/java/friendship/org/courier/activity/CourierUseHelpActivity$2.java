package friendship.org.courier.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CourierUseHelpActivity$2
  extends WebViewClient
{
  final CourierUseHelpActivity this$0;
  
  CourierUseHelpActivity$2(CourierUseHelpActivity activity)
  {
    this.this$0 = activity;
  }
  
  /**
   * Returning true after loadUrl keeps clicked links inside this WebView.
   */
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    return true;
  }
}
