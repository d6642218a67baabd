/*
 * Shows the address-management page in a WebView. It builds the address from the server base URL
 * plus the address-manager path, with the app version and a session number as parameters. The page
 * loads with JavaScript enabled, and followed links stay in the same WebView. The left title
 * button closes the screen.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;

public class UserAddreeManagerHtmlActivity extends CompontUtilActivity{

		private WebView webView;
		private RequestParams params;

		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_user_addree_manager_html);
			findViewById(R.id.title_id_left).setOnClickListener(this);
			webView=(WebView) findViewById(R.id.address_manager_webvbiew);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.getAllowFileAccess();
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			settings.setLoadWithOverviewMode(true);
			params=new RequestParams();
			params.addBodyParameter("appVersion", "android.adll.1.0.0");
			// Logged-in users send the stored login session and others send the anonymous one;
			// either falls back to an empty string when nothing is stored.
			if(OverallOperate.getInstance().isLogin(getContext())){
				params.addBodyParameter("sessionNo",XPreferencesService.getInstance(getContext()).getString("session_login","") );
			}else{
				params.addBodyParameter("sessionNo",XPreferencesService.getInstance(getContext()).getString("session_anonymity","") );
			}
			// The address passed to loadUrl below is built by showParamsToString from the base URL
			// and the request body parameters.
			String address=FriendshipNetAsync.showParamsToString(RequestPortConst.FRIEND_SHIP_URL+RequestPortConst.URL_ADDRESS_MANAGER, params.getEntity());
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Returning true after loading the URL here keeps each followed link inside
					// this WebView instead of passing it to another app.
					view.loadUrl(url);// 不做任何处理,使我们的WebView打开URL
					return true;
				}
			});
			webView.loadUrl(address);
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.title_id_left:
				finish();
				break;
			default:
				break;
			}
			
		}

		/**
		 * Left empty because this screen sends no request through the async helper; the page
		 * itself does the loading.
		 */
		@Override
		public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
			
		}

}
