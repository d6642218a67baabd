/*
 * Shows a web page, whose address comes from the "url" intent extra, in a WebViewCustom with
 * JavaScript turned on. It copies the page title into the title bar and turns script alerts into
 * native dialogs. The page talks back through the WebViewBackInfoInterface callbacks registered
 * with addJs. After every page finishes loading, the client runs the page's comGoBack script.
 * getBackTag stores whatever tag it receives, and the left title button goes back in the web
 * history when that tag is "true" and closes the screen otherwise.
 */
package friendship.org.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.common.WebViewBackInfoInterface;

public class UserSendPackageHtmlActivity extends CompontUtilActivity implements WebViewBackInfoInterface
{
	private WebViewCustom webView;
	private String url;
	/**
	 * Starts empty so that the equals check in onClick never meets null before the page has
	 * reported a tag. Any value other than "true" makes the back button finish the activity.
	 */
	private String backTagString="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_send_package_html);
		findViewById(R.id.title_id_left).setOnClickListener(this);
		// This value is passed straight to loadUrl, so it is null if the launching intent left out
		// the extra.
		url=getIntent().getStringExtra("url");
		initView();
	}
	
	public void initView()
	{
		this.webView =(WebViewCustom)findViewById(R.id.send_package_webview);
		WebSettings webSettings = webView.getSettings();
		
		// 设置支持javascript脚本  
        webSettings.setJavaScriptEnabled(true);  
		webSettings.getAllowFileAccess();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);//设置可以被显示的屏幕控制
		// Registers this activity as both the context and the receiver of the page's script
		// callbacks. This happens before the first loadUrl call.
		webView.addJs(this, this);
		webView.loadUrl(this.url);
		
		WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                ((TextView)findViewById(R.id.title_id_center)).setText(title);
            }
            
            @Override
        	public boolean onJsAlert(WebView view, String url, String message,
        			final JsResult result) {
        		// The dialog's button only dismisses the dialog. The script result is confirmed
        		// right after show(), before the user taps, so the page script goes on without
        		// waiting.
        		AlertDialog.Builder b = new AlertDialog.Builder(UserSendPackageHtmlActivity.this);
        		b.setMessage(message);
        		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					dialog.dismiss();
    				}
    			})
    			.show();
        		result.confirm();
        		return true;
        	}
        	
        };
       
        
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient(){
        	
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Every link followed is loaded inside this same WebView. Returning true stops the
                // system from handing the URL to another app.
                XL.d("UserSendPackageHtmlActivity==="+urls);
                view.loadUrl(urls);
                return true;
            }
			
            @Override
            public void onPageFinished(WebView view, String url) {
                XL.d("onPageFinished==="+url);
                // Runs after every finished page, including pages reached through links, so
                // comGoBack is called on each page in turn.
                view.loadUrl("javascript:comGoBack()");
            }
            
		});
	}

	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess,
			String resultJsonString) {
		
	}

	@Override
	public void getBackInfo(String info) {
		
	}

	@Override
	public void getBackTag(String backTag) {
		// Only the exact string "true" changes what the left title button does.
		this.backTagString=backTag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.title_id_left:
			if(this.backTagString.equals("true")){
				webView.goBack();
			}else{
				finish();
			}
			break;
		}
	}

}
