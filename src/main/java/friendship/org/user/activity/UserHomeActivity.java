/*
 * Home screen with four tabs: the RadioGroup picks which fragment MapFragmentAdapter shows in the
 * user_home_content container. On create, a logged-in user triggers a repeat-login request, and
 * its reply replaces the stored user_token. onResume switches to the second tab once whenever the
 * shared isShowUserMyExpress flag is set. Activity results with result code 2 are forwarded to the
 * fragment at index 2.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.CompontUtilFragmentActivity;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XSystemUtil;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.DBManager;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.UserRepeatLoginEntity;
import friendship.org.user.fragment.UserMyExpressageFragment;
import friendship.org.user.fragment.UserPersonSettingFragment;
import friendship.org.user.fragment.UserQuaryWaybillFragment;
import friendship.org.user.fragment.UserSendFragment;
import friendship.org.view.MapFragmentAdapter;

import java.util.ArrayList;

public class UserHomeActivity extends CompontUtilFragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/*** 按下键返回时间*****/
	private long firstTime;
	/***联网请求**/
	private FriendshipNetAsync friendshipNetAsync;
	private RequestParams params;
	private RadioGroup radioGroup;
	private ArrayList<RadioButton> bottomTitle = new ArrayList<>();
	private ArrayList<Fragment> fragments;
	private MapFragmentAdapter adapter;
	private DBManager dbManager;
	private String getIsFromSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_home_activity_main_layout);
		initView();
		// 已登录的寄件人每次进首页都续一次登录,换新的token
		if (OverallOperate.getInstance().isLogin(this)) {
			doRequestUserRepeatLogin();
		}
	}

	public void initView() {
		UserSendFragment send = new UserSendFragment();
		UserMyExpressageFragment my = new UserMyExpressageFragment();
		UserQuaryWaybillFragment quarywaybill = new UserQuaryWaybillFragment();
		UserPersonSettingFragment personSetting = new UserPersonSettingFragment();

		// List order sets the tab index: 0 UserSendFragment, 1 UserMyExpressageFragment, 2
		// UserQuaryWaybillFragment and 3 UserPersonSettingFragment. onCheckedChanged and
		// onActivityResult both rely on these positions.
		fragments = new ArrayList<Fragment>();
		fragments.add(new UserSendFragment());
		fragments.add(new UserMyExpressageFragment());
		fragments.add(new UserQuaryWaybillFragment());
		fragments.add(new UserPersonSettingFragment());
		adapter = new MapFragmentAdapter(this, fragments, R.id.user_home_content);
		radioGroup = (RadioGroup) findViewById(R.id.tab_menu);
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		XL.d("getIsFromSend===" + requestCode);
		// Only result code 2 is passed on, to UserQuaryWaybillFragment with the original request
		// code; every other result is only logged.
		if (resultCode == 2) {
			XL.d("getIsFromSend===" + requestCode);
			fragments.get(2).onActivityResult(requestCode, resultCode, data);
		}

	}

	/**
	 * 重复登录
	 */
	public void doRequestUserRepeatLogin() {
		// This activity is the callback, so the server reply is handled in onPostcAsync.
		friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_request_net, R.string.net_request_fail, 0, false);
		params = new RequestParams();
		params.addBodyParameter("phone", XPreferencesService.getInstance(this).getString("user_phone", ""));
		params.addBodyParameter("loginTag", XPreferencesService.getInstance(this).getString("user_is_login", ""));
		params.addBodyParameter("type", "android");
		params.addBodyParameter("developTag", XSystemUtil.getDeviceId(this));
		// The current token is sent, and a successful reply replaces it in preferences.
		params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("user_token", ""));
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/login/customerRepeatLogin", params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/login/customerRepeatLogin",
				params.getEntity());
	}

	@Override
	public void onResume() {
		super.onResume();
		XL.e("onResume");

		// The static flag is cleared first so the switch happens once. Checking my_package_id
		// fires onCheckedChanged, which shows fragment 1.
		if (OverallOperate.isShowUserMyExpress) {
			OverallOperate.isShowUserMyExpress = false;
			RadioButton tv = (RadioButton) findViewById(R.id.my_package_id);
			tv.setChecked(true);
		}
	}

	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
		if (isSuccess) {
			XL.d("重复登录成功");
			Gson json = new Gson();
			JsonParser parse = new JsonParser();
			// Expects a top-level object holding a "value" object, from which
			// UserRepeatLoginEntity supplies the new token. A failed request leaves the old token
			// in place.
			JsonObject jsonO = parse.parse(resultJsonString).getAsJsonObject().getAsJsonObject("value");
			UserRepeatLoginEntity entity = json.fromJson(jsonO, UserRepeatLoginEntity.class);
			XPreferencesService.getInstance(this).edit().putString("user_token", entity.getToken()).commit();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id to a fragment index; ids not listed leave the current
		// fragment shown.
		switch (checkedId) {
		case R.id.i_want_send_id:
			adapter.check(0);
			break;
		case R.id.my_package_id:
			adapter.check(1);
			break;
		case R.id.search_order_id:
			adapter.check(2);
			break;
		case R.id.person_setting_id:
			adapter.check(3);
			break;
		}
	}

}
