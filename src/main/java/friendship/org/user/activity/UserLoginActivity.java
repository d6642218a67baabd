/*
 * Collects a phone number and password, checks them locally, posts a login request and, on
 * success, saves the returned session and user fields before opening the home screen. A tap on the
 * login button runs checkNull, and only a true result lets doRequestLogin send the request. The
 * reply comes back through onPostcAsync, which parses the JSON, writes several preference keys,
 * starts the message service, sends a broadcast, starts the address sync service, opens the home
 * activity and finishes this one. The register link always leaves this screen; the forgot-password
 * link leaves it only when a login is already recorded.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.service.MsgNotifyService;
import com.ralsania.mode.utils.XSystemUtil;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.common.UserSyncAddressIntentService;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 登陆页面的java代码
 */
public class UserLoginActivity extends CompontUtilActivity {

    private TextView forgetpwdtv, lgregistertv;
    private Button logingbutton;
    private EditText courierinputpwd, logingname;
    private CustomTitleBar title;
    private FriendshipNetAsync netAsync;
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // The title bar's left button is wired here rather than in initView; its clicks reach
        // onClick because the activity itself is the listener.
        findViewById(R.id.title_id_left).setOnClickListener(this);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        forgetpwdtv = (TextView) findViewById(R.id.forget_pwd_tv);
        lgregistertv = (TextView) findViewById(R.id.lg_register_tv);
        logingbutton = (Button) findViewById(R.id.loging_button);
        courierinputpwd = (EditText) findViewById(R.id.courier_input_pwd);
        logingname = (EditText) findViewById(R.id.loging_name);
        title = (CustomTitleBar) findViewById(R.id.title);
        forgetpwdtv.setOnClickListener(this);
        lgregistertv.setOnClickListener(this);
        logingbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.loging_button://登陆按钮
                // The if has no braces, so only doRequestLogin depends on the validation result.
                if (checkNull())
                doRequestLogin();
                break;
            case R.id.lg_register_tv://去注册页面
                qStartActivity(UserLoginActivity.this, UserRegisterActivity.class);
                // Finishing after starting registration means Back does not return to this login
                // screen.
                finish();
                break;
            case R.id.forget_pwd_tv://忘记密码，修改密码

                // The forgot-password path opens GetBackPasswordActivity with type 2 only when a
                // login is already recorded; otherwise it shows a toast asking the user to log in
                // first.
                if (OverallOperate.getInstance().isLogin(getContext())){
                    Intent intent = new Intent(getContext(),GetBackPasswordActivity.class);
                    intent.putExtra("type",2);
                    qStartActivity(intent);
                    finish();
                }else{
                   showToast("当前未登录，请先登录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order: empty name, then a malformed phone number, then an empty
     * password. The first failure shows its toast and stops, so each tap shows at most one
     * message, and the method returns true only when all three checks pass.
     */
    public boolean checkNull(){
        boolean flag = false;
        if (XUtil.checkNull(logingname)){
            showToast(R.string.app_input_phone);
        }else if(!XUtil.isPhoneNumber(logingname.getText().toString())){
            showToast(R.string.input_phone_wrong);
        }else if (XUtil.checkNull(courierinputpwd)){
            showToast(R.string.input_pwd_tv);
        }else{
            flag = true;
        }
        return flag;
    }

    /*** 登陆接口 */
    public void doRequestLogin() {
        // Status 0 is passed as the request code, but onPostcAsync below does not look at the
        // status.
        netAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login, R.string.dialog_fail_login, 0, false);
        params = new RequestParams();
        params.addBodyParameter("reqTime", XTimeUtil.GetNowString());// 请求时间
        params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());// 请求流水号
        params.addBodyParameter("appVersion", "android.adll.1.0.0");// 版本号
        params.addBodyParameter("userName",logingname.getText().toString());// 用户名
        // The typed password is sent as the result of md5Str, not as the raw text.
        params.addBodyParameter("passWord",OverallOperate.getInstance().md5Str(courierinputpwd.getText().toString()));// 密码
        // The token field carries the device id, not a stored login token.
        params.addBodyParameter("token", XSystemUtil.getDeviceId(this));
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/user/login", params);
        FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/user/login",params.getEntity());
    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // A failed request takes no action here, so nothing is written to preferences.
        if (isSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(resultJsonString);
                // getString and getJSONObject throw JSONException when a key is missing. If
                // sessionNo or userInfo is absent, control jumps to the catch before anything is
                // written.
                String sessionNo = jsonObject.getString("sessionNo");
                JSONObject userinfo = jsonObject.getJSONObject("userInfo");
                XPreferencesService.getInstance(this).edit().putString("register_info", resultJsonString).commit();
                // Each commit is separate. If phone is missing, register_info has already been
                // saved while the keys that follow have not.
                XPreferencesService.getInstance(this).edit().putString("user_phone", userinfo.getString("phone")).commit();
                XPreferencesService.getInstance(this).edit().putString("session_login", sessionNo).commit();//用于登陆的session,是登陆成功后返回的
                // id, token and loginTag go into one chained commit. A missing field throws before
                // that commit, so none of the three is saved.
                XPreferencesService.getInstance(this).edit().putString("user_id", userinfo.getString("id"))
                        .putString("user_token", userinfo.getString("token")).putString("user_is_login", userinfo.getString("loginTag")).commit();
                // Both the queue name and the exchange name are built from the phone number; for
                // example, phone 123 gives "sender_123" for both.
                startService(new Intent(this, MsgNotifyService.class)
                        .putExtra(MsgNotifyService.EXTRA_QUEUENAME, "sender_" + userinfo.getString("phone"))
                        .putExtra(MsgNotifyService.EXTRA_EXCHANGE, "sender_" + userinfo.getString("phone")));
                // 创建登录成功后发送的广播
                Intent intent = new Intent();
                // Any receiver registered for this action string is notified after every
                // successful login.
                intent.setAction("com.login.logout");
                // 发送广播
                sendBroadcast(intent);
                UserSyncAddressIntentService.startActionFoo(this, null, null);
                qStartActivity(UserLoginActivity.this, UserHomeActivity.class);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
