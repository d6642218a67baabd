/*
 * Registers a new user by phone number, an SMS code and a password entered twice. The send button
 * checks the phone, asks the server for a code, then disables itself while a worker thread posts a
 * countdown through a main-thread Handler. The register button checks all fields locally before
 * posting the hashed password. Both requests carry a status tag, and onPostcAsync uses that tag to
 * tell their replies apart. A successful registration stores the session and user data in
 * preferences, starts the message service, broadcasts a login change, sets RESULT_OK and closes
 * the screen.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.SmsCodeActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.service.MsgNotifyService;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;

import org.json.JSONException;
import org.json.JSONObject;

/**
  * 	类功能描述~用户注册信息
  */
public class UserRegisterActivity extends SmsCodeActivity {
	

	private CustomTitleBar titleBar;
	private EditText editphonenumber;
	private EditText inputconfirmcode;
	private Button sendPackge;
	private Button sendFrame;
	
	private Button getsmscode;
	private Button sendpackage;
	private Button getConfirmCode;
	
	 /**
	  * Start value of the send-button countdown: the button first shows 31, then the worker thread
	  * posts 30 down to 1, so it becomes clickable again about 30 seconds later.
	  */
	 private int CountNumber = 31;
	 
	 private EditText mobile;
	 private EditText code;
	 private EditText pass1;
	 private EditText pass2;
	 private Button registerBu;  
	 private CustomTitleBar title;
	 
	 /**
	  * Request tags given to FriendshipNetAsync; the same value comes back as status in
	  * onPostcAsync, so the reply can be matched to its request.
	  */
	 private final int CONFIRM_SMS_CODE_STATUS = 0;
	 private final int LOGIN_STATUS = 1;
	 private String phoneNum;
	 
	 private RequestParams params;
	 private FriendshipNetAsync netAsync;
	 
	 
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.user_register_layout);
		 initView();
	 }
	
	/**
	 *   初始化组件信息
	 */
	public void initView() {
		// The back arrow, send, register and agreement views all share this activity's onClick.
		findViewById(R.id.title_id_left).setOnClickListener(this);
		sendFrame = (Button) findViewById(R.id.send);
		sendFrame.setOnClickListener(this);
		registerBu=(Button)findViewById(R.id.login);
		registerBu.setOnClickListener(this);
		findViewById(R.id.argeement).setFocusable(true);
		findViewById(R.id.argeement).setOnClickListener(this);
		
		mobile=(EditText)findViewById(R.id.editmobile);
		// 从寄件页来注册时带上寄件人电话
		if (getIntent().hasExtra("phone")) {
			mobile.setText(getIntent().getStringExtra("phone"));
		}
		code=(EditText)findViewById(R.id.editcode);
		// 收到验证码短信时由基类填入
		checkKeyText = code;
		// Points the base-class timer button at the send button, so onWaitTimer writes its text
		// there.
		getCheckKeyBtn = sendFrame;
		pass1=(EditText)findViewById(R.id.editpass1);
		pass2=(EditText)findViewById(R.id.editpass2);
	}
	
	/**
	 *  	重写方法~~以 mm:ss 显示等待时间
	 */
	@Override
	public void onWaitTimer(long timer) {
		// The timer value is multiplied by 1000 before formatting, so 75 becomes 75000 and shows
		// as 01:15 under the mm:ss pattern.
		String strTime = XTimeUtil.convertTimeToString(timer*1000, "mm:ss");
		getCheckKeyBtn.setText(strTime);
	}
	
	/**
	 * 重写方法~~监听方法
	 */
	@Override
	public void onClick(View v) {
		// The base class sees every click before the local cases below.
		super.onClick(v);
		// All four fields are read on every click, including back and agreement clicks that do not
		// use them.
		String strmobile=mobile.getText().toString();
		String strcode=code.getText().toString();
		String strpass1=pass1.getText().toString();
		String strpass2=pass2.getText().toString();
		switch (v.getId()) {
		case R.id.title_id_left:
			finish();
			break;
		case R.id.send:	//倒计时	
			
			// The code is requested only when the phone is non-empty and passes isPhoneNumber;
			// otherwise a toast is shown and nothing is sent.
			if(XUtil.checkNull(strmobile) ){
				showToast("请输入手机号码");
			}else if(!XUtil.isPhoneNumber(strmobile)){
				showToast("手机号格式错误");
			}else{
			//从网络中获取验证码
				doRequestSmsConfirmCode();
				
			// The button is disabled as soon as the request is queued, whether or not it later
			// succeeds, so it cannot start a second countdown thread.
			sendFrame.setText(String.valueOf(CountNumber));
			sendFrame.setClickable(false);  // 设置发送验证码按钮不可用
			Thread thread = new Thread(runnable);
			thread.start();
			}
			break;
		case R.id.login:
			// The checks run in order and the first one that fails shows its toast and stops; the
			// two passwords must match exactly under equals.
			if(XUtil.checkNull(strmobile) ){
				showToast("请输入手机号码");
			}else if(!XUtil.isPhoneNumber(strmobile)){
				showToast("手机号格式错误");
			}else if(XUtil.checkNull(strcode) ){
				showToast("请输入验证码");
			}else if(XUtil.checkNull(strpass1) ){
				showToast("请输入密码");
			}else if(XUtil.checkNull(strpass2) )
			{
				showToast("请再次输入密码");
			}else if(!strpass2.equals(strpass1)){
				showToast("两次密码输入不一致");
			}else{
				// Only pass1 is sent, which is enough because it was just checked to equal pass2.
				doRequestLogin();
			}
			break;
		case R.id.argeement:	//查看注册协议
			Intent it=new Intent(this,UserAboutActivity.class);
			// The agreement page address is the server base URL plus the about path.
			it.putExtra("url", RequestPortConst.FRIEND_SHIP_URL+RequestPortConst.URL_ABOUT_US);
			qStartActivity(it);
			break;

		default:
			break;
		}
	}
	
	
	/**
	 *  	检测手机号码
	 */
	public boolean checkNullPhone(){
		// Returns true only when the field is non-empty and passes isPhoneNumber; otherwise it
		// shows the matching toast and returns false.
		boolean check = false;
		if (XUtil.checkNull(editphonenumber)) {
			showToast(R.string.app_input_phone);
		} else if (!XUtil.isPhoneNumber(editphonenumber.getText().toString())) {
			showToast(R.string.input_phone_wrong);
		} else {
			check = true;
		}
		return check;
	}
	
	/**
	 *  检测内容是否为空
	 * @return
	 */
	public boolean checkNull(){
		boolean check = false;
		// Here the code is checked before the phone, the reverse of the order used in onClick.
		if (XUtil.checkNull(inputconfirmcode)) {
			showToast(R.string.input_confirm_code_tv);
		} else if( XUtil.checkNull(editphonenumber)){
			showToast(R.string.app_input_phone);
		} else if (!XUtil.isPhoneNumber(editphonenumber.getText().toString())) {
			showToast(R.string.input_phone_wrong);//请输入正确的手机号码
		} else {
			check = true;
		}
		return check;
	}
	
	
	/**
	 * The Handler is created with the activity, on the main thread, so handleMessage can update
	 * the button while the worker thread only sleeps and posts.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// obj carries the boxed Integer set by the runnable.
			int time = (Integer)msg.obj;
			sendFrame.setText(String.valueOf(time));//刷新数字
			// At 1 the number is replaced by the normal label and the button is enabled again,
			// e.g. 3, 2, then the label.
			if(time == 1){
				sendFrame.setClickable(true);
				sendFrame.setText(R.string.confirm_code);
			}
		}
	};
	
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			try {
				// Counts from 30 down to 1; the sleep comes before each send, so the first update
				// appears about one second after the click.
				for(int i = CountNumber-1; i>0; i--) {
					Message msg = new Message();	
					msg.obj = i;
					Thread.sleep(1000);
					handler.sendMessage(msg);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	
	
//************************************************************************
//	 	发送验证码
//************************************************************************	
	
		public void doRequestSmsConfirmCode(){
			netAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login, R.string.dialog_fail_login, CONFIRM_SMS_CODE_STATUS, false);
			params = new RequestParams();
			params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
			params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
			params.addBodyParameter("appVersion","android.adll.1.0.0");//版本号
			params.addBodyParameter("phone", mobile.getText().toString());//手机号
			params.addBodyParameter("businessType","21");//注册type 为21

			// The reply comes back to onPostcAsync with status CONFIRM_SMS_CODE_STATUS.
			netAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/vcode/send", params);
			FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/vcode/send", params.getEntity());
	
		}
		

		
		public void doRequestLogin(){
			netAsync = new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, LOGIN_STATUS, false);
			params = new RequestParams();
			params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
			params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
			params.addBodyParameter("appVersion","android.adll.1.0.0");
			// Sends the anonymous session saved in preferences, or an empty string if none is
			// stored.
			params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity", ""));
			params.addBodyParameter("userName", mobile.getText().toString());
			// The password goes out as md5Str of the first field, not as typed.
			params.addBodyParameter("passWord", OverallOperate.getInstance().md5Str(pass1.getText().toString()));
			params.addBodyParameter("validateCode",code.getText().toString());
			netAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/user/regist", params);
			FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/user/regist", params.getEntity());
		}
		
		/**
		 * Does nothing; the handling for this screen is in the overload below that also receives
		 * the raw JSON string.
		 */
		@Override
		public void onPostcAsync(int status, BackMsg msg, boolean isSuccess) {
		}

		@Override
		public void onPostcAsync(int status, BackMsg responMsg,
				boolean isSuccess, String resultJsonString) {

			switch (status) {
			case CONFIRM_SMS_CODE_STATUS:
				if (isSuccess) {
					JSONObject obj = responMsg.getObj();
					try {
						obj.getString("value");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case LOGIN_STATUS:
				if (isSuccess) {
					try {
						// Parses the raw reply; sessionNo and userInfo are read before anything is
						// saved, so a missing one throws before any preference is written.
						JSONObject jsonObject = new JSONObject(resultJsonString);
						String sessionNo = jsonObject.getString("sessionNo");
						JSONObject userInfo = jsonObject.getJSONObject("userInfo");
						// 用户本地保存信息
						XPreferencesService.getInstance(this).edit().putString("register_info", resultJsonString).commit();
						// If phone, id, token or loginTag is missing, the commits made before that
						// point stay, and the catch below leaves the screen open.
						XPreferencesService.getInstance(this).edit().putString("user_phone", userInfo.getString("phone")).commit();
						XPreferencesService.getInstance(this).edit().putString("session_login", sessionNo).commit();//登录状态
						XPreferencesService.getInstance(this).edit().putString("user_id", userInfo.getString("id"))
								.putString("user_token", userInfo.getString("token")).putString("user_is_login", userInfo.getString("loginTag")).commit();
						// The queue and exchange names are both "sender_" plus the phone, e.g.
						// phone 123 gives "sender_123".
						startService(new Intent(this, MsgNotifyService.class)
						        .putExtra(MsgNotifyService.EXTRA_QUEUENAME, "sender_" + userInfo.getString("phone"))
						        .putExtra(MsgNotifyService.EXTRA_EXCHANGE, "sender_" + userInfo.getString("phone")));
						
						Intent intent = new Intent();
						intent.setAction("com.login.logout");
						sendBroadcast(intent);
						// 寄件页等着注册结果,注册成功后回到寄件页继续寄件
						setResult(RESULT_OK);
						// getCallingActivity is null when the screen was opened without asking for
						// a result, so the home page is opened instead.
						if (getCallingActivity() == null) {
							qStartActivity(this, UserHomeActivity.class);
						}
						finish();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;

			default:
				break;
			}
		}
		
		  /**
		   * isSuccess must be present or getBoolean throws; respMsg is copied only when the key
		   * exists.
		   */
		  public static BackMsg getBackMsgByJSON(JSONObject obj) throws JSONException {
		        BackMsg msg = new BackMsg(obj.getBoolean("isSuccess"), obj);
		        if(obj.has("respMsg"))
		            msg.setRespMsg(obj.getString("respMsg"));
		        return msg;
		    }
		
	
	
}
