/*
 * Shows a web page inside a fragment, requested with the user's session and default sender
 * address, and reloads it when a login or logout broadcast arrives. onCreate registers the
 * receiver and onDestroy unregisters it, so the receiver spans the whole fragment lifetime rather
 * than each view. onCreateView finds the WebView, binds the button listener and calls
 * doRequestLoadUrl. doRequestLoadUrl reads stored preferences, builds the query URL and installs a
 * client that opens order links in a separate activity. Back presses step through the WebView
 * history before the host handles them.
 */
package friendship.org.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.activity.UserSendPackageActivity;
import friendship.org.user.activity.UserSendPackageHtmlActivity;
import friendship.org.user.common.OverallOperate;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSendFragment extends AbstractBaseFragment {
    private final int LOGINSTATUS = 0;
    private final int TOURISTSTATUS = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private WebViewCustom webView;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private View view;
    private String longitudeString; // 经度
    private String latitudeString; // 纬度
    private LoginOrLoginOutBroadCast receiveBroadCast;
    private RequestParams params;
    private FriendshipNetAsync netAsync;
    String loadUrl;
    private TextView allCourier_number;
    private TextView accumulate_send_package;
    private TextView this_month_send_number;
    private TextView near_courier_number;
    private Button send_package_button;

    public UserSendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UserSendFragment.
     */
    public static UserSendFragment newInstance(String param1, String param2) {
        // Arguments go into a Bundle set on the fragment so onCreate can read them back, including
        // after the system recreates the fragment.
        UserSendFragment fragment = new UserSendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        receiveBroadCast = new LoginOrLoginOutBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.login.logout");
        // The filter accepts only the action that the inner receiver checks, so every delivered
        // broadcast triggers a reload.
        getContext().registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.webview_send_layout, container, false);
        // initWebView must run before doRequestLoadUrl, which loads into the webView field set
        // there.
        initWebView(view);
        initView(view);
        doRequestLoadUrl();
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate; unregistering a receiver that is not
        // registered throws, so the two calls must stay together.
        getContext().unregisterReceiver(receiveBroadCast);
    }
    /**
     * Returns the string under valueLable at the top level of json_strng. A parse failure or a
     * missing key is caught and yields an empty string instead of an exception.
     */
    public String getjsonString(String json_strng, String valueLable) {
        String backString = "";
        try {
            JSONObject contentJson = new JSONObject(json_strng);
            backString = contentJson.getString(valueLable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backString;
    }
    /**
     * Reads a nested value: the object under valueLable, then its string under objecLable. For
     * example, {"defaultAddr":{"area":"X"}} with the labels defaultAddr and area returns X. Text
     * that is not JSON, or a missing key at either level, returns an empty string.
     */
    public String getjsonObject(String json_strng, String valueLable, String objecLable) {
        String backString = "";
        try {
            JSONObject contentJson = new JSONObject(json_strng);
            JSONObject object = contentJson.getJSONObject(valueLable);
            backString = object.getString(objecLable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return backString;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initWebView(View view) {
        webView = (WebViewCustom) view.findViewById(R.id.send_webview);
        WebSettings webSettings = webView.getSettings();// 对webview进行基本设置
        webSettings.setJavaScriptEnabled(true);// 支持javascript执行
        // This getter only reads the file-access setting and changes nothing.
        webSettings.getAllowFileAccess();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
    }
    public void doRequestLoadUrl() {
        params = new RequestParams();
        params.addBodyParameter("appVersion", "android.adll.1.0.0");
        // The session number comes from the logged-in session when logged in, otherwise from the
        // anonymous one, so the page is served for whichever identity is current.
        if (OverallOperate.getInstance().isLogin(getContext())) {
            params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login", ""));
        } else {
            params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity", ""));
        }
        // Each of the four sender fields reparses the stored register_info JSON and takes one
        // field of its defaultAddr object. A field that cannot be read is sent as an empty string.
        params.addBodyParameter("sendArea", getjsonObject(XPreferencesService.getInstance(getContext()).getString("register_info", ""), "defaultAddr", "area"));
        params.addBodyParameter("sendAddr", getjsonObject(XPreferencesService.getInstance(getContext()).getString("register_info", ""), "defaultAddr", "addr"));
        params.addBodyParameter("sendName", getjsonObject(XPreferencesService.getInstance(getContext()).getString("register_info", ""), "defaultAddr", "name"));
        params.addBodyParameter("sendPhone", getjsonObject(XPreferencesService.getInstance(getContext()).getString("register_info", ""), "defaultAddr", "phone"));
        // FriendshipNetAsync folds the parameters and the endpoint into one URL string, and that
        // string is what the WebView loads.
        loadUrl = FriendshipNetAsync.showParamsToString(RequestPortConst.FRIEND_SHIP_URL + RequestPortConst.URL_QUERY_COMPANY, params.getEntity());
        webView.loadUrl(loadUrl);
        // A new client replaces the previous one on each call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose URL contains querySendOrder open UserSendPackageHtmlActivity with
                // the URL as the url extra; other links load in this same WebView. Returning true
                // in both branches tells the WebView the navigation is already handled.
                if (url.contains("querySendOrder")) {
                    Intent intent = new Intent(getContext(), UserSendPackageHtmlActivity.class);
                    intent.putExtra("url", url);
                    qStartActivity(intent);
                } else {
                    webView.loadUrl(url);
                }
                return true;
            }


        });
    }

    @Override
    public boolean onBackpressed() {
        // Returning true consumes the back press after one history step. Returning false lets the
        // host handle it once the history is empty.
        if (webView.canGoBack()) {                                // 返回上个页面
            webView.goBack();
            return true;
        }

        return false;
    }

    public void initView(View v) {
        allCourier_number = (TextView) v.findViewById(R.id.courier_number_tv);
        accumulate_send_package = (TextView) v.findViewById(R.id.accumulate_number);
        this_month_send_number = (TextView) v.findViewById(R.id.month_number);
        near_courier_number = (TextView) v.findViewById(R.id.near_courier_number);
        send_package_button = (Button) v.findViewById(R.id.user_want_fragment_send_package);

        // All five views share one listener, which tells them apart by view id.
        allCourier_number.setOnClickListener(userOnclick);
        accumulate_send_package.setOnClickListener(userOnclick);
        this_month_send_number.setOnClickListener(userOnclick);
        near_courier_number.setOnClickListener(userOnclick);
        send_package_button.setOnClickListener(userOnclick);
    }

    private View.OnClickListener userOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the send button's id has a case, so taps on the four count views do
                // nothing. Nothing in this class assigns the logged coordinates, so they print as
                // null.
                case R.id.user_want_fragment_send_package:      //发件一次
                    XL.d("经纬度===" + latitudeString + "==========++++" + longitudeString);
                    qStartActivity(getActivity(), UserSendPackageActivity.class);
                    break;
            }
        }
    };

    @Override
    public void onPostcAsync(int callStatus, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // No status has a case, so every async result is ignored here.
        switch (callStatus) {
            default:
                break;
        }
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing when no listener is set; onDetach clears it, so calls after detaching are
        // dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public class LoginOrLoginOutBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast with this action rebuilds the request from the current preferences,
            // so the session number and sender address follow the new login state.
            if (intent.getAction().equals("com.login.logout")) {
                doRequestLoadUrl(); // 加载URL
            }
        }
    }
}
