/*
 * Registers a courier with two requests from onClick: one sends a verification code to the phone,
 * the other submits phone, code, name and hashed password. After a code is sent, a background
 * thread counts 59 seconds down through the handler, which writes each number onto the send button
 * and makes the button clickable again at 1. Both requests go through doRequest, which adds the
 * request time and the app version. Only a successful register reply is acted on: it stores the
 * returned token and phone in preferences and moves on to the help screen.
 */
package friendship.org.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;

import friendship.org.courier.data.CourierLogingResultEntity;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;

/**
 * 快递员注册:手机验证码(60秒后可重发)、姓名和密码
 */
public class CourierRegisterActivity extends CompontUtilActivity {

    /**
     * Request type tags echoed back in onPostcAsync, where only REGISTER is handled.
     */
    private static final int SEND_CODE = 0;
    private static final int REGISTER = 1;

    private EditText phone, code, name, password;
    private Button send;

    /**
     * Created on the main thread, so messages posted by the countdown thread are handled there and
     * may change the button.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj carries the remaining seconds as an Integer; at 1 the label goes back to the
            // code prompt and the button takes clicks again.
            int time = (Integer) msg.obj;
            send.setText(String.valueOf(time));
            if (time == 1) {
                send.setClickable(true);
                send.setText(R.string.confirm_code);
            }
        }
    };

    /**
     * Static accessor the countdown runnable uses to reach the handler.
     */
    static Handler getHandler(CourierRegisterActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_register_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        phone = (EditText) findViewById(R.id.courier_register_phone);
        code = (EditText) findViewById(R.id.courier_register_code);
        name = (EditText) findViewById(R.id.courier_register_name);
        password = (EditText) findViewById(R.id.courier_register_pwd);
        send = (Button) findViewById(R.id.courier_register_send);
        send.setOnClickListener(this);
        findViewById(R.id.courier_register_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.courier_register_send:
                if (checkPhone()) {
                    // The request is sent and the button locked in the same click, and the button
                    // stays locked until the countdown ends, even if the request fails.
                    doRequest(SEND_CODE, "/vcode/send", "phone", phone.getText().toString(), "businessType", "22");
                    send.setClickable(false);
                    new Thread(new CountdownRunnable(this)).start();
                }
                break;
            case R.id.courier_register_button:
                if (!checkPhone()) {
                    break;
                }
                // The checks run in field order and stop at the first empty field, showing one
                // toast.
                if (XUtil.checkNull(code)) {
                    showToast(R.string.input_confirm_code_tv);
                } else if (XUtil.checkNull(name)) {
                    showToast(R.string.courier_input_name);
                } else if (XUtil.checkNull(password)) {
                    showToast(R.string.input_pwd_tv);
                } else {
                    // Only the password is MD5-hashed before sending; the name is trimmed, while
                    // phone and code go as typed.
                    doRequest(REGISTER, RequestPortConst.COURIER_REGISTER_REQUEST_NO, "phone", phone.getText().toString(),
                            "validateCode", code.getText().toString(), "name", name.getText().toString().trim(),
                            "password", OverallOperate.getInstance().md5Str(password.getText().toString()));
                }
                break;
        }
    }

    /**
     * Returns true only for a non-empty field that passes the phone-number check; each failure
     * shows its own toast.
     */
    private boolean checkPhone() {
        if (XUtil.checkNull(phone)) {
            showToast(R.string.app_input_phone);
        } else if (!XUtil.isPhoneNumber(phone.getText().toString())) {
            showToast(R.string.input_phone_wrong);
        } else {
            return true;
        }
        return false;
    }

    /**
     * pairs is read as key, value, key, value, and each pair is added after reqTime and
     * appVersion; an odd count makes pairs[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private void doRequest(int type, String path, String... pairs) {
        FriendshipNetAsync netAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,
                R.string.dialog_fail_login, type, false);
        RequestParams params = new RequestParams();
        params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
        params.addBodyParameter("appVersion", OverallOperate.appVersion);
        for (int i = 0; i < pairs.length; i += 2) {
            params.addBodyParameter(pairs[i], pairs[i + 1]);
        }
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + path, params);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // Send-code replies and failed replies are ignored here.
        if (type == REGISTER && isSuccess) {
            CourierLogingResultEntity courier = new Gson().fromJson(
                    JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value"), CourierLogingResultEntity.class);
            // Saved under the 'courier_token' key that the other courier screens read for their
            // requests.
            XPreferencesService.getInstance(this).edit().putString("courier_token", courier.getToken())
                    .putString("courier_phone", courier.getPhone()).commit();
            qStartActivity(new Intent(this, CourierUseHelpActivity.class));
            // Finishing takes the registration screen off the back stack.
            finish();
        }
    }

    private static class CountdownRunnable implements Runnable {
        final CourierRegisterActivity activity;

        CountdownRunnable(CourierRegisterActivity activity) {
            this.activity = activity;
        }

        /**
         * Sends 59 down to 1, each after a one-second sleep; an interrupt ends the countdown early.
         */
        public void run() {
            // Countdown: posts the remaining seconds to the handler once per second
            for (int i = 59; i > 0; i--) {
                try {
                    Message msg = new Message();
                    msg.obj = Integer.valueOf(i);
                    // Because the sleep comes before each send, 59 shows one second after the
                    // click and 1 shows after 59 seconds, when the button is enabled again.
                    Thread.sleep(1000L);
                    CourierRegisterActivity.getHandler(this.activity).sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
