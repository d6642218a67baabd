package friendship.org.courier.activity;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;

class CourierCashActivity$1
  implements View.OnFocusChangeListener
{
  final CourierCashActivity this$0;
  
  CourierCashActivity$1(CourierCashActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onFocusChange(View v, boolean hasFocus)
  {
    // Look up the issuing bank once the card number field loses focus
    if (!hasFocus)
    {
      // Trimmed first, so a field holding only spaces counts as empty and sends no request.
      String content = CourierCashActivity.getCardNumberView(this.this$0).getText().toString().trim();
      if (!"".equals(content))
      {
        // Each focus loss replaces the activity's async and params, so a request carries only this
        // card number.
        CourierCashActivity.setNetAsync(this.this$0, new FriendshipNetAsync(this.this$0, this.this$0, "正在匹配开户行,请稍等...", "配备失败,请重试!", 289, true));
        CourierCashActivity.setRequestParams(this.this$0, new RequestParams());
        CourierCashActivity.getRequestParams(this.this$0).addBodyParameter("cardNumber", content);
        // An empty token is sent when none is stored.
        CourierCashActivity.getRequestParams(this.this$0).addBodyParameter("token", XPreferencesService.getInstance(this.this$0.getContext()).getString("courier_token", ""));
        CourierCashActivity.getNetAsync(this.this$0).send(RequestPortConst.FRIEND_SHIP_URL + "/api/courier/unionpay/queryCard", CourierCashActivity.getRequestParams(this.this$0));
        CourierCashActivity.getNetAsync(this.this$0);
        FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/courier/unionpay/queryCard", CourierCashActivity.getRequestParams(this.this$0).getEntity());
      }
    }
  }
}
