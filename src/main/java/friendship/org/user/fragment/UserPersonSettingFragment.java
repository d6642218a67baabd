/*
 * Drives the personal settings page, which has a phone row, change password, address manager, my
 * express and a login/logout button. Which label and rows show depends on OverallOperate.isLogin,
 * checked once in initView and again in every onResume so the page updates after returning from
 * the login activity. The change-password and my-express entries require login. Pressing logout
 * while signed in sends a logout request, and its reply in onPostcAsync clears the stored login
 * values and sends the "com.login.logout" broadcast.
 */
package friendship.org.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XTimeUtil;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.activity.GetBackPasswordActivity;
import friendship.org.user.activity.UserAddreeManagerHtmlActivity;
import friendship.org.user.activity.UserLoginActivity;
import friendship.org.user.activity.UserMyExpressHtmlActivity;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.AddressManagerEntity;

import java.util.ArrayList;

public class UserPersonSettingFragment extends AbstractBaseFragment implements
		View.OnClickListener {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;

	private OnFragmentInteractionListener mListener;
	
	private View view;
	private RequestParams params;
	
	private RelativeLayout modifyPwdRel;
	private RelativeLayout addressManagerRel;
	private RelativeLayout myExpressRel;
	private FriendshipNetAsync friendshipNetAsync;
	private ArrayList<AddressManagerEntity> listEntity;
	private Button loginOrOut;
	private TextView loginOutTv;
	private TextView loginInTv;
	private ImageView loginOut;
	private ImageView loginIn;
    private RelativeLayout phoneRel;
	
	/**
	 * Status code passed to FriendshipNetAsync in doRequestLoginOut and matched in onPostcAsync.
	 */
	private final int LOGINOUT = 0;
	private final int QUARYADDRESS = 1;
	private RelativeLayout loginRe;
	private TextView lineText;
	private TextView phoneNumber;
	private RelativeLayout addressManger;
	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment UserPersonSettingFragment.
	 */
	public static UserPersonSettingFragment newInstance(String param1,
			String param2) {
		UserPersonSettingFragment fragment = new UserPersonSettingFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public UserPersonSettingFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment was built through newInstance; with the empty
		// constructor both params stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		view = inflater.inflate(R.layout.user_fragment_person_setting, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		phoneRel = (RelativeLayout) view.findViewById(R.id.phone_rel);
		phoneNumber = (TextView) view.findViewById(R.id.phone_number_tv_id);
		modifyPwdRel = (RelativeLayout) view.findViewById(R.id.modify_pwd_rel);
		addressManagerRel = (RelativeLayout) view.findViewById(R.id.address_manager_rel);
		myExpressRel = (RelativeLayout) view.findViewById(R.id.my_express_rel);
		loginOrOut = (Button) view.findViewById(R.id.login_or_login_out);
		lineText = (TextView) view.findViewById(R.id.line_text);
		
		loginOrOut.setOnClickListener(this);
		modifyPwdRel.setFocusable(true);
		addressManagerRel.setFocusable(true);
		myExpressRel.setFocusable(true);
		modifyPwdRel.setOnClickListener(this);
		addressManagerRel.setOnClickListener(this);
		myExpressRel.setOnClickListener(this);
		phoneRel.setOnClickListener(this);
		// Sets the first display to match the login state; onResume repeats the same check later.
		if(OverallOperate.getInstance().isLogin(getContext())){
			loginOrOut.setText("注销");
			phoneRel.setVisibility(View.VISIBLE);
			lineText.setVisibility(View.VISIBLE);
			phoneNumber.setText("手机号："+XPreferencesService.getInstance(getContext()).getString("user_phone", ""));
		}else{
			loginOrOut.setText("登录");
			phoneRel.setVisibility(View.GONE);
			lineText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats the login check on every resume, so after UserLoginActivity finishes, the button
		// label and phone row reflect the new state.
		if(OverallOperate.getInstance().isLogin(getContext())){
			loginOrOut.setText("注销");
			phoneRel.setVisibility(View.VISIBLE);
			lineText.setVisibility(View.VISIBLE);
			phoneNumber.setText("手机号："+ XPreferencesService.getInstance(getContext()).getString("user_phone", ""));
		}else{
			loginOrOut.setText("登录");
			phoneRel.setVisibility(View.GONE);
			lineText.setVisibility(View.GONE);
		}
	}
	
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onClick(View view) {
		// The change-password and my-express entries show a toast when signed out, while the
		// address manager opens in either state.
		switch (view.getId()) {
		case R.id.modify_pwd_rel:
			if(OverallOperate.getInstance().isLogin(getContext())){
				Intent intent = new Intent(getContext(),GetBackPasswordActivity.class);
				intent.putExtra("type", 1);//1代表修改密码
				qStartActivity(intent);
			}else{
				showToast("当前未登录，请先登录");
			}
			break;
		case R.id.address_manager_rel:
			qStartActivity(getContext(), UserAddreeManagerHtmlActivity.class);
			break;
		case R.id.my_express_rel:
			if(OverallOperate.getInstance().isLogin(getContext())){
				qStartActivity(getContext(), UserMyExpressHtmlActivity.class);
			}else{
				showToast("当前未登录，请先登录");
			}
			break;
		case R.id.login_or_login_out:
			// When signed in, the label stays as logout until a successful reply switches it to
			// login; when signed out, the login activity opens and onResume updates the page on
			// return.
			if(OverallOperate.getInstance().isLogin(getContext())){
				loginOrOut.setText("注销");
				doRequestLoginOut();
			}else{
				loginOrOut.setText("登录");
				qStartActivity(getContext(), UserLoginActivity.class);
			}
			break;
		default:
			break;
		}
	}

	public void doRequestAddressManager(){
		params = new RequestParams();
		if(OverallOperate.getInstance().isLogin(getContext())){
			params.addBodyParameter("sessionNo",XPreferencesService.getInstance(getContext()).getString("session_login", ""));
		}else{
			params.addBodyParameter("sessionNo",XPreferencesService.getInstance(getContext()).getString("session_anonymity", ""));
		}
		params.addBodyParameter("appVersion", "android.adll.1.0.0");
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
				+ RequestPortConst.URL_ADDRESS_MANAGER, params);
		FriendshipNetAsync.showParamsToString(RequestPortConst.FRIEND_SHIP_URL
				+ RequestPortConst.URL_ADDRESS_MANAGER, params.getEntity());
	}
	
	/**
	 * Creates a new FriendshipNetAsync for every logout so its reply arrives tagged LOGINOUT, and
	 * sends the stored session_login value, or an empty string if none is stored.
	 */
	public void doRequestLoginOut(){
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				LOGINOUT, false);
		params = new RequestParams();
		params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
		params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
		params.addBodyParameter("appVersion", "android.adll.1.0.0");
		params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login", ""));
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
				+ "/user/layout", params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL
				+ "/user/layout", params.getEntity());
	}

	
	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess,
			String resultJsonString) {
		switch (status) {
		case LOGINOUT:
			// Only a successful reply changes anything, so after a failed logout the stored
			// session and the page stay signed in.
			if(isSuccess){
				dialogCancel();
				loginOrOut.setText("登录");
				phoneRel.setVisibility(View.GONE);
				lineText.setVisibility(View.GONE);
				// The login values are cleared before the "com.login.logout" broadcast, so receivers
				// reading preferences already see them empty.
				XPreferencesService.getInstance(getContext()).edit().putString("session_login", "").commit();
				XPreferencesService.getInstance(getContext()).edit().putString("register_info","").commit();
				// Clearing user_is_login is what makes UserMyExpressageFragment.onResume stop
				// requesting orders.
				XPreferencesService.getInstance(getContext()).edit().putString("user_id", "").putString("user_token", "")
						.putString("user_is_login", "").commit();
				Intent intent = new Intent();
				intent.setAction("com.login.logout");
				getContext().sendBroadcast(intent);
				showToast(R.string.loginout_toast_tv);
			}
			break;

		default:
			break;
		}
	}

	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}

}
