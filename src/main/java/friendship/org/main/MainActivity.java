/*
 * Launch flow driven by two network calls whose replies both come back through onPostcAsync, told
 * apart by the ANONYMITY and UPDATE request codes. onCreate fires the version check first, and its
 * reply either shows the update dialog or routes straight on. The anonymous-session request is
 * sent only when the user is neither logged in nor already holding a stored session. The
 * destination comes from shared preferences written by the guide and role screens and read by
 * homeClass.
 */
package friendship.org.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XSystemUtil;
import com.ralsania.mode.utils.XTimeUtil;

import friendship.org.courier.activity.CourierHomeActivity;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.activity.UserHomeActivity;
import friendship.org.user.activity.UserUpdateActivity;
import friendship.org.user.common.OverallOperate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen: checks for an update, then routes to the guide on the first start, else to the
 * courier or user home, asking for an anonymous session when needed.
 */
public class MainActivity extends CompontUtilActivity {
	/**
	 * Request codes handed to FriendshipNetAsync and echoed back as nRequestType.
	 */
	private final int ANONYMITY = 0;
	private final int UPDATE = 1;
	private RequestParams params;
	private FriendshipNetAsync friendshipNetAsync;
	private Intent locationService;
	/**
	 * Kept in a field so the update dialog's button listener can pass it on after onPostcAsync has
	 * returned.
	 */
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		doRequestUpdate();
	}

	/**
	 * 请求无名接口
	 */
	public void doRequestAnonymity() {
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				ANONYMITY, false);
		params = new RequestParams();
		params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
		params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
		params.addBodyParameter("appVersion",
				"android.adll.1.0.0");
		// The device ID goes out as the token, and the reply is parsed for the anonymous session
		// number.
		params.addBodyParameter("token", XSystemUtil.getDeviceId(getContext()));
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
				+ "/user/service", params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL
				+ "/user/service", params.getEntity());
	}

	@Override
	public void onPostcAsync(int nRequestType, BackMsg responMsg,
			boolean state, String result) {
		switch (nRequestType) {
		case ANONYMITY:
			// On failure nothing is stored and the screen does not move on.
			if (state) {
				String session_No = "";
				try {
					JSONObject jsonObj = new JSONObject(result);
					// A missing key throws JSONException, which is only printed, so the stored
					// session keeps its old value while navigation below still happens.
					session_No = jsonObj.getString("unsignSessionNo");
					XPreferencesService.getInstance(this).edit()
							.putString("session_anonymity", session_No).commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				qStartActivity(MainActivity.this, homeClass());
				finish();
			}
			break;
		case UPDATE:
			// On failure the app goes on as when there is no update.
			if(state){
				XL.d("MainActivity 自动更新接口=== " + result);
				String version = JsonParseUtil.getInstance().getjsonString(result, "version");//获取新版本号
				url = JsonParseUtil.getInstance().getjsonString(result, "address");//获取更新地址
				// Any difference from the installed version name prompts, not only a higher
				// number: installed "1.0.1" against server "1.0.0" also shows the dialog.
				if(!(XSystemUtil.getVersionName(this).equals(version))){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("当前有新版本，是否更新？");
					builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent(MainActivity.this, UserUpdateActivity.class);
							intent.putExtra("url", url);
							// Finishing here means the launch routing does not continue, and
							// UserUpdateActivity takes over with the url extra.
							qStartActivity(intent);
							finish();
						}
					});
					// Cancel dismisses the dialog and goes on as when there is no update.
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							goOnWithoutUpdate();
						}
					}).show();
				} else {
					// Same routing as goOnWithoutUpdate: a logged-in user or one holding a
					// non-empty stored session goes home, otherwise an anonymous session is
					// requested first.
					if(OverallOperate.getInstance().isLogin(this)){
						qStartActivity(this, homeClass());
						finish();
					} else {
						if(!("".equals(XPreferencesService.getInstance(this).getString("session_anonymity", "")))){
							qStartActivity(this, homeClass());
							finish();
						} else {
							doRequestAnonymity();//请求无名登陆
						}
					}
				}
			} else {
				goOnWithoutUpdate();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 不更新时(取消更新或检查失败)照常进入:已登录或已有无名会话进首页,否则请求无名会话
	 */
	private void goOnWithoutUpdate() {
		if (OverallOperate.getInstance().isLogin(this)
				|| !"".equals(XPreferencesService.getInstance(this).getString("session_anonymity", ""))) {
			qStartActivity(this, homeClass());
			finish();
		} else {
			doRequestAnonymity();
		}
	}
	
	/**
	 * 首次启动进引导页,审核通过的快递员进快递员首页,其他进用户首页
	 */
	private Class<? extends Activity> homeClass() {
		SharedPreferences pre = XPreferencesService.getInstance(this);
		// A missing key reads as "" and so also shows the guide; only the value "not_first",
		// written when a role is picked, skips it.
		if (!"not_first".equals(pre.getString("is_first", ""))) {
			return GuidePageActivity.class;
		}
		// For example, role "courier" without "courier_examine_complete" set to "complete" falls
		// through to the user home.
		if ("courier".equals(pre.getString("select_role", "")) && "complete".equals(pre.getString("courier_examine_complete", ""))) {
			return CourierHomeActivity.class;
		}
		return UserHomeActivity.class;
	}

	public void doRequestUpdate(){
		// Unlike the anonymous request, this one sends a platform field and no token.
		friendshipNetAsync = new FriendshipNetAsync(this, this,
				R.string.net_loading_toast, R.string.net_request_fail,
				UPDATE, false);
		params = new RequestParams();
		params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
		params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
		params.addBodyParameter("appVersion", "android.adll.1.0.0");
		params.addBodyParameter("platform", "android");
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
				+ "/version/update", params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL
				+ "/version/update", params.getEntity());
	}
}
