/*
 * A password screen that runs in one of two modes, chosen by the "type" intent extra. Mode 0
 * recovers a password and mode 1 changes it. The phone field is filled from stored preferences and
 * locked. The send button asks the server for an SMS code and starts a countdown: a worker thread
 * posts a number each second to a main-thread Handler, and the Handler shows it on the button. The
 * confirm button checks every field, then posts the hashed password and the code to the reset
 * endpoint. A reset response whose isshowTost flag is true opens UserHomeActivity and closes this
 * screen.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;

//找回或修改密码
public class GetBackPasswordActivity extends CompontUtilActivity {
    private EditText editmobile,editcode,editpass1,editpass2;
    private Button confirmBu,sendCode;
    private ImageView imageView1;
    private FriendshipNetAsync netAsync;
    private RequestParams params;
    private EditText mobile,code,pass1,pass2;
    private TextView repeatsend,send;
    /**
     * Start of the countdown. The button shows 31 at once, then the worker posts 30 down to 1, one
     * each second, so the button stays disabled for about 30 seconds.
     */
    private int CountNumber=31;
    /**
     * Action IDs are passed to FriendshipNetAsync and come back as actionId in onPostcAsync, which
     * tells the two requests apart.
     */
    private final int CONFIRM_SMS_CODE_STATUS=0;// 发送验证码
    private final int LOGIN_STATUS=1;// 登录
    /**
     * 0 means recover (also the value when the extra is missing) and 1 means change. Mode 1
     * relabels the password fields and sends the session number.
     */
    private int type=0;//0,找回密码，1为修改密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_get_pwd_layout);
        type=getIntent().getIntExtra("type",0);
        initView();
    }
    public void initView(){
        findViewById(R.id.title_id_left).setOnClickListener(this);
        confirmBu=(Button)findViewById(R.id.login);
        sendCode=(Button)findViewById(R.id.send);

        confirmBu.setOnClickListener(this);
        sendCode.setOnClickListener(this);
        editcode= (EditText) findViewById(R.id.editcode);
        editpass2= (EditText) findViewById(R.id.editpass2);
        editpass1= (EditText) findViewById(R.id.editpass1);
        editmobile= (EditText) findViewById(R.id.editmobile);
        // The number comes from the "user_phone" preference, or is empty if none is stored.
        // Disabling the field means the code and the reset always go to that stored number.
        editmobile.setText(XPreferencesService.getInstance(this).getString("user_phone",""));
        editmobile.setEnabled(false);
        // In change mode, the first field is labelled as the old password and the second as the
        // new one. The confirm checks are the same in both modes.
        if(type==1){
            ((TextView)findViewById(R.id.title_id_center)).setText("修改密码");
            editpass1.setHint(R.string.old_pwd_tv);
            editpass2.setHint(R.string.new_pwd_tv);
        }
    }
    @Override
    public void onClick(View v) {
        // All four fields are read on every click, whichever view was tapped.
        String strmobile=editmobile.getText().toString();
        String strcode=editcode.getText().toString();
        String strpass1=editpass1.getText().toString();
        String strpass2=editpass2.getText().toString();
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
            break;
            case R.id.send:
                // The empty check comes first, so an empty number shows the "input phone" toast,
                // not the "wrong format" toast.
                if (XUtil.checkNull(strmobile)) {
                    showToast(R.string.app_input_phone);
                } else {
                    if (!XUtil.isPhoneNumber(strmobile)) {
                        showToast(R.string.input_phone_wrong);
                    } else {
                        // The countdown starts as soon as the request is sent and does not wait
                        // for the server's answer. Making the button unclickable stops a second
                        // thread from starting while one is still counting.
                        doRequestSmsConfirmCode();
                        sendCode.setText(String.valueOf(CountNumber));
                        sendCode.setClickable(false);
                        Thread thread=new Thread(runnable);
                        thread.start();
                    }
                }
                break;
            case R.id.login:
                // Each check runs only if the previous one passed, in this order: phone present,
                // phone format, code, first password, second password, then an exact
                // case-sensitive match between the two passwords. The first failure shows its
                // toast and nothing is sent.
                if (XUtil.checkNull(strmobile)) {
                    showToast(R.string.app_input_phone);
                } else {
                    if (!XUtil.isPhoneNumber(strmobile)) {
                        showToast(R.string.input_phone_wrong);
                    } else {
                        if (XUtil.checkNull(strcode)) {
                            showToast(R.string.input_confirm_code_tv);
                        } else {
                            if (XUtil.checkNull(strpass1)) {
                                showToast(R.string.input_pwd_tv);
                            } else {
                                if(XUtil.checkNull(strpass2)){
                                    showToast(R.string.again_pwd_tv);
                                }else{
                                    if(!strpass2.equals(strpass1)){
                                        showToast(R.string.two_compare_pwd_tv);
                                    }else{
                                        doRequestGetPwd();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Each call builds a fresh async helper and parameter set. The body carries the current time
     * string, a request number from OverallOperate, a fixed app version string, the phone, and
     * business type "21". It is posted to /vcode/send, and the same URL and entity are then passed
     * to showParams.
     */
    public void doRequestSmsConfirmCode() {
        netAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,R.string.dialog_fail_login, CONFIRM_SMS_CODE_STATUS, false);
        params = new RequestParams();
        params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
        params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
        params.addBodyParameter("appVersion", "android.adll.1.0.0");
        params.addBodyParameter("phone", editmobile.getText().toString());
        params.addBodyParameter("businessType", "21");
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/vcode/send", params);
        netAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/vcode/send",params.getEntity());
    }
    /**
     * Uses LOGIN_STATUS, so onPostcAsync treats the answer as the reset result.
     */
    public void doRequestGetPwd() {
        netAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,R.string.dialog_fail_login, LOGIN_STATUS, false);
        params = new RequestParams();
        // Only change mode adds sessionNo, read from the "session_login" preference, or empty if
        // none is stored.
        if(type==1){
            params.addBodyParameter("sessionNo", XPreferencesService.getInstance(this).getString("session_login",""));
        }
        params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
        params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
        params.addBodyParameter("appVersion", "android.adll.1.0.0");
        params.addBodyParameter("phone", editmobile.getText().toString());
        // The first password field is sent after passing through OverallOperate.md5Str. The second
        // field is used only for the match check.
        params.addBodyParameter("nwPassWord", OverallOperate.getInstance().md5Str(editpass1.getText().toString()));
        params.addBodyParameter("validateCode", editcode.getText().toString());
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/user/fpwd", params);
        netAsync.showParams(RequestPortConst.FRIEND_SHIP_URL  + "/user/fpwd", params.getEntity());
    }

    /**
     * The thread sleeps before each post, so the first update (30) arrives one second after the
     * tap. An interrupt ends the loop early, which leaves the button disabled and showing the last
     * number.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                for(int i=(CountNumber-1);i>0;i--){
                    Message msg=new Message();
                    msg.obj=i;
                    Thread.sleep(1000);
                    handler.sendMessage(msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * This Handler is created while the activity is being built on the main thread, so
     * handleMessage runs there and may touch the button.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            final int time=(Integer) msg.obj;
            sendCode.setText(String.valueOf(time));
            // At 1 the button becomes clickable again, and its label is reset to the code text,
            // replacing the "1" set just above.
            if(time==1){
                sendCode.setClickable(true);
                sendCode.setText(R.string.confirm_code);
            }
        }
    };
    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isshowTost,String resultJsonString) {
        // Only the reset request is handled. The SMS-code response falls through the switch with
        // no action.
        switch (actionId){
            case LOGIN_STATUS:
                if(isshowTost){
                    qStartActivity(this, UserHomeActivity.class);
                    finish();
                }
                break;
        }
    }
}
