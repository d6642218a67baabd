/*
 * Shows the signed-in sender's orders in a pull-to-refresh list with two tabs, in progress and
 * complete, beside a WebView that loads a compare-price page. onResume, the two tab buttons,
 * pull-to-refresh and load-more each call one of two list request methods. Each request method
 * builds a FriendshipNetAsync tagged with a status code, and the reply comes back through
 * onPostcAsync, which switches on that code. isLoadingTab records which tab answered last, so
 * later resumes and refreshes ask for that same tab again. The title's right button fetches the
 * express company list and hands it to the yellow-page activity, and links tapped in the WebView
 * open in the result activity.
 */
package friendship.org.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.view.xlistview.XListView;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.activity.UserOrderInfoActivity;
import friendship.org.user.activity.UserRateResultHtmlActivity;
import friendship.org.user.activity.UserYellowPageHtmlActivity;
import friendship.org.user.adapter.UserMyExpressageAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.common.WebViewBackInfoInterface;
import friendship.org.user.data.ExpressCompanyEntity;
import friendship.org.user.data.OrderInfoListEntity;

import java.util.ArrayList;
import java.util.List;

public class UserMyExpressageFragment extends AbstractBaseFragment implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener, WebViewBackInfoInterface {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private OnFragmentInteractionListener mListener;
	
	private View view;
	private FriendshipNetAsync friendshipNetAsync;
	private RequestParams params;

	private Button completeBu;
	private Button isLoadingBu;
	/**
	 * Set by onLoadMore so a second load-more is ignored while a request is pending; onPostcAsync
	 * and onRefresh clear it.
	 */
	private boolean isLoadMore;
	private UserMyExpressageAdapter userAdapter;
	/**
	 * Each successful list reply replaces this list outright, and onItemClick reads it with the
	 * row position minus one.
	 */
	ArrayList<Parcelable> listOrderInfo;
	
	/**
	 * The codes ISLOADING, COMPLETE and QUERYALLCOMPANY are handed to FriendshipNetAsync and come
	 * back as the status argument of onPostcAsync, so they must stay distinct.
	 */
	private final int ISLOADING = 0;
	private final int COMPLETE = 1;
	/**
	 * Starts false, so the first resume after login requests the complete tab rather than the
	 * in-progress one.
	 */
	private boolean isLoadingTab = false;
	private ArrayList<ExpressCompanyEntity> listCompany;
	
	private final int QUERYALLCOMPANY = 3;
	private WebViewCustom webView;
	/**
	 * Holds the start page address, which is also the length threshold the WebView client uses to
	 * pick which links to open.
	 */
	String loadUrl;
	
	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment UserMyExpressageFragment.
	 */
	public static UserMyExpressageFragment newInstance(String param1,
			String param2) {
		UserMyExpressageFragment fragment = new UserMyExpressageFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	protected XListView mListView;
	public UserMyExpressageFragment() {
		// Required empty public constructor
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		super.onResume();
		XL.d("UserMyExpressageFragment  onresume ");
		// Runs only while the stored user_is_login value is non-empty; the settings fragment's
		// logout clears that value, so a signed-out user triggers no order request here.
		if (!"".equals(XPreferencesService.getInstance(getContext()).getString("user_is_login", ""))) {
			if(isLoadingTab){
				showProgressDialog("正在请求网络", false, null);
				doRequestMyExpressListLoading();
			}else{
				showProgressDialog("正在请求网络", false, null);
				doRequestMyExpressListComplete();
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.user_express_rate, null);
		initView(view);
		return view;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// The two tab buttons show the progress dialog before requesting, and the company
			// button requests without showing it.
			switch (view.getId()) {
			case R.id.title_id_right:
				doRequestQuaryCompany();
				break;
			case R.id.my_express_having_tab:
				showProgressDialog("正在请求网络", false, null);
				doRequestMyExpressListLoading();
				break;
			case R.id.my_express_complete_tab:
				showProgressDialog("正在请求网络", false, null);
				doRequestMyExpressListComplete();
				break;

			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			XL.d("AdapterView.OnItemClickListener  is click!!!");
			qStartActivity(getContext(), UserOrderInfoActivity.class);
		}
	};

	@SuppressWarnings("deprecation")
	private void initView(View view) {
		webView = (WebViewCustom) view.findViewById(R.id.rate_webvbiew);
		mListView = (XListView) view.findViewById(R.id.user_my_express_list);
		// The fragment is its own refresh and load-more listener and its own item-click handler,
		// so onRefresh, onLoadMore and onItemClick below are what the list calls.
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(this);
		// 进行中/已完成两个列表
		view.findViewById(R.id.my_express_having_tab).setOnClickListener(onClickListener);
		view.findViewById(R.id.my_express_complete_tab).setOnClickListener(onClickListener);
		view.findViewById(R.id.title_id_right).setOnClickListener(onClickListener);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.getAllowFileAccess();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setLoadWithOverviewMode(true);
		params = new RequestParams();
		loadUrl = RequestPortConst.FRIEND_SHIP_URL+ RequestPortConst.URL_COMPARE_PRICE;
		// Registers this fragment as the WebView's callback target, whose interface methods are
		// getBackInfo and getBackTag.
		webView.addJs(getContext(), this);
		webView.loadUrl(loadUrl);
		
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				XL.d("shouldOverrideUrlLoadings ===" + url);
				// Only URLs longer than the start page open the result page
				if (url.length() > loadUrl.length()) {
					Intent intent = new Intent(getContext(),UserRateResultHtmlActivity.class);
					intent.putExtra("url", url);
					qStartActivity(intent);
				}
				// Returning true for every URL keeps the WebView on the start page, and a URL no
				// longer than loadUrl is simply dropped.
				return true;
			}
		});
	}
	
	/**
	 * Re-requests the current tab from scratch. userAdapter exists only after a successful list
	 * reply, so before one there is nothing to refresh on screen.
	 */
	@Override
	public void onRefresh() {
		// Clearing the flag here means a load-more gesture made after a refresh is accepted again.
		isLoadMore = false;
		if(isLoadingTab){
			doRequestMyExpressListLoading();
		}else{
			doRequestMyExpressListComplete();
		}
		if (userAdapter != null) {
			userAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadMore() {
		// Re-requests the whole current tab, because neither list request sends any paging value;
		// the flag then blocks repeats until onPostcAsync resets it.
		if (!isLoadMore) {
			if(isLoadingTab){
				doRequestMyExpressListLoading();
			}else{
				doRequestMyExpressListComplete();
			}
			isLoadMore = true;
		}
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	public void doRequestQuaryCompany() {
		// Replaces the shared friendshipNetAsync and params fields, so only the newest request's
		// objects are kept.
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				QUERYALLCOMPANY,true);
		params = new RequestParams();
		params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
		params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
		params.addBodyParameter("appVersion", "android.adll.1.0.0");
		// A single page of up to 1000 entries, so the full company list is fetched in one reply.
		params.addBodyParameter("pageNo", "1");
		params.addBodyParameter("pageSize", "1000");
		params.addBodyParameter("pro", "dzzy");
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/lgc/list",params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/lgc/list",params.getEntity());
	}
	/**
	 * Sends the stored user_id and user_token; if either was never saved, an empty string is sent
	 * in its place.
	 */
	public void doRequestMyExpressListLoading() {
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				ISLOADING,false);
		params = new RequestParams();
		params.addBodyParameter("senderUserId", XPreferencesService.getInstance(getContext()).getString("user_id", ""));
		params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("user_token", ""));
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/havingOrder",params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/havingOrder",params.getEntity());
	}

	/**
	 * Differs from the in-progress request only in its path and its COMPLETE status code, and its
	 * reply fills the same list and adapter.
	 */
	public void doRequestMyExpressListComplete() {
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				COMPLETE,false);
		params = new RequestParams();
		params.addBodyParameter("senderUserId", XPreferencesService.getInstance(getContext()).getString("user_id", ""));
		params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("user_token", ""));
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/completeOrder",params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/completeOrder",params.getEntity());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		XL.d("AdapterView.OnItemClickListener  is click!!!");
		// Subtracts one because the list's row positions run one ahead of indices into
		// listOrderInfo; for example, tapping row 1 opens the first order.
		OrderInfoListEntity orderInfoListEntity = (OrderInfoListEntity) listOrderInfo.get(position - 1);
		Intent intent = new Intent();
		// The order is passed whole as a Parcelable extra, and its id is passed separately as
		// single_id.
		intent.putExtra("single_order_info", orderInfoListEntity);
		intent.putExtra("single_id", orderInfoListEntity.getId());
		intent.setClass(getContext(), UserOrderInfoActivity.class);
		qStartActivity(intent);
	}

	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}

	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess,
			String resultJsonString) {
		switch (status) {
		case ISLOADING:
			if (isSuccess) {
				dialogCancel();
				final JsonObject jsonObject;
				JsonParser parse;
				listOrderInfo = new ArrayList<Parcelable>();
				Gson json = new Gson();
				parse = new JsonParser();
				// Parses the reply as a JSON object, then turns its "value" object back into text
				// so JsonParseUtil can build OrderInfoListEntity items from it, using a blank
				// entity as the item template.
				jsonObject = parse.parse(resultJsonString).getAsJsonObject();
				listOrderInfo = (ArrayList<Parcelable>) JsonParseUtil
						.getInstance().parseJsonToList(
								json.toJson(jsonObject.getAsJsonObject("value")),
								new OrderInfoListEntity());
				// A new adapter is built for every reply rather than updating the old one, so the
				// list always shows exactly the latest result.
				userAdapter = new UserMyExpressageAdapter(getContext(),listOrderInfo);
				mListView.setAdapter(userAdapter);
				view.findViewById(R.id.my_express_having_tab).setSelected(true);
				view.findViewById(R.id.my_express_complete_tab).setSelected(false);
			}
			// These lines run whether or not the request succeeded, so even a failed request
			// switches the remembered tab and stops the list's refresh and load-more indicators.
			isLoadingTab = true;
			isLoadMore = false;
			mListView.stopLoadMore();
			mListView.stopRefresh();
			break;
		case COMPLETE:
			if (isSuccess) {
				dialogCancel();
				final JsonObject jsonObject;
				JsonParser parse;
				listOrderInfo = new ArrayList<Parcelable>();
				Gson json = new Gson();
				parse = new JsonParser();
				jsonObject = parse.parse(resultJsonString).getAsJsonObject();
				listOrderInfo = (ArrayList<Parcelable>) JsonParseUtil
						.getInstance().parseJsonToList(
								json.toJson(jsonObject.getAsJsonObject("value")),
								new OrderInfoListEntity());
				userAdapter = new UserMyExpressageAdapter(getContext(),listOrderInfo);
				mListView.setAdapter(userAdapter);
				view.findViewById(R.id.my_express_having_tab).setSelected(false);
				view.findViewById(R.id.my_express_complete_tab).setSelected(true);
			}
			isLoadingTab = false;
			isLoadMore = false;
			mListView.stopLoadMore();
			mListView.stopRefresh();
			break;
		case QUERYALLCOMPANY:
			if(isSuccess){
				dialogCancel();
				XL.d("resultJsonString*******====="+resultJsonString);
				final JsonParser parser = new JsonParser();
				final Gson gson = new Gson();
				final JsonObject jsonResult = parser.parse(resultJsonString).getAsJsonObject();
				JsonArray datas = jsonResult.getAsJsonArray("lgcList");
				// Gson builds the list from the "lgcList" array through a TypeToken; it creates an
				// ArrayList for a List type, which is why the cast works and the result can be put
				// as a parcelable array extra.
				listCompany = (ArrayList<ExpressCompanyEntity>) gson.fromJson(
						datas,
						new TypeToken<List<ExpressCompanyEntity>>() {
						}.getType());
				Intent intent  =new Intent(getContext(),UserYellowPageHtmlActivity.class);
				intent.putParcelableArrayListExtra("companys", listCompany);
				qStartActivity(intent);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void getBackInfo(String info) {
		
	}

	@Override
	public void getBackTag(String backTag) {
	}
}
