/*
 * A WebView subclass with two extra channels. addJs exposes a bridge object to page script, and
 * that object forwards the page's historyOrder and comBack calls to a WebViewBackInfoInterface
 * callback. onScrollChanged relays every scroll offset change to an optional ScrollInterface
 * listener. The title, go-back tag and info strings are plain public holders for callers. addJs
 * must run before any page calls the bridge, because both bridge methods use jsInterface directly.
 */
package friendship.org.uiutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralsania.mode.utils.XL;

import friendship.org.user.common.WebViewBackInfoInterface;

public class WebViewCustom extends WebView {

    /**
     * Page script reaches the bridge object through this global name, as window.androidBridge.
     */
    private String jsMethod = "androidBridge";
    private WebViewBackInfoInterface jsInterface;

    public String titleName;
    public String gobackTag;

    public String getGobackTag() {
        return gobackTag;
    }

    public void setGobackTag(String gobackTag) {
        this.gobackTag = gobackTag;
    }

    public String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public WebViewCustom(Context context){
        super(context);
    }

    public WebViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebViewCustom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Registers a new bridge object and stores the callback it forwards to. An interface added
     * this way becomes visible to script only in pages loaded after the call.
     */
    public void addJs(Context context, WebViewBackInfoInterface jsInterface){
        this.addJavascriptInterface(new JavaScriptObject(context), jsMethod);
        this.jsInterface = jsInterface;
    }

    public class JavaScriptObject {

        private Context context;

        public JavaScriptObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void historyOrder(String info) {
            XL.d("historyOrder =="+info);
            jsInterface.getBackInfo(info);
        }
        /**
         * Same threading as historyOrder: the callback receives the page's tag on a non-UI thread.
         */
        @JavascriptInterface
        public void comBack(String backTag) {
            XL.d("comBack =="+backTag);
            jsInterface.getBackTag(backTag);

        }
    }

    private ScrollInterface scrollInterface;

    /** 页面滚动时通知 */
    public void setScrollInterface(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    /**
     * The base update runs first, then the listener gets the new and old horizontal and vertical
     * offsets unchanged. With no listener set, scrolling behaves as in a plain WebView.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface
    {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
