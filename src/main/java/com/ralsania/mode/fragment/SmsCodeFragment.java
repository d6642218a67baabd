/*
 * A base fragment for SMS-code forms. After initSmsOperator, an SMS receiver is registered on
 * resume and dropped on pause. Incoming messages that contain smsName fill in a four-digit code.
 * startTimer runs a countdown on the send button, and checkInput validates phone, password and
 * code before a subclass submits. Subclasses must assign the EditText and Button fields before
 * these methods use them.
 */
package com.ralsania.mode.fragment;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;

import com.ralsania.mode.R;
import com.ralsania.mode.impl.SmsOperator;
import com.ralsania.mode.listener.SmsReceiverListener;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.utils.XViewUtils;

/**
 * 手机短信验证
 */
public abstract class SmsCodeFragment extends BaseFragment implements SmsReceiverListener{

    protected SmsOperator smsOperator;
    protected EditText phoneText;
    protected EditText checkKeyText;
    protected EditText pwdText;
    protected EditText rePwdText;

    protected Button getCheckKeyBtn;

    protected String smsName;
    protected String time_toast;

    protected Chronometer mReg_timer;

    protected String codeId;
    protected String phone;
    protected String password;
    
    
    /**
     * Must run before SMS codes or the countdown are handled, because it sets smsName and creates
     * the timer. The Chronometer has no size, so it shows nothing, but it stays visible because a
     * hidden one does not tick; only its once-per-second ticks are used, to drive the countdown.
     */
    public void initSmsOperator() {
    	smsName=getString(R.string.smsName);
        time_toast = getString(R.string.time_to_sendAgain);
    	smsOperator=SmsOperator.SmsOperatorFactory.getInstance(this);
    	mReg_timer = new Chronometer(getActivity());
        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(mReg_timer, 0, 0);
    } 
    
    @Override
    public void onReceiverSms(String phoneNumber, String content) {
    	// Null messages and messages without smsName are ignored. All non-digits are removed and
    	// the first four digits are kept: "Code 1234, valid 5 min" becomes "12345" and then
    	// "1234". Fewer than four digits leaves the field untouched.
    	if (content != null && content.indexOf(smsName) != -1) {
			content = content.replaceAll("\\D", "");
			if (content.length() >= 4) {
				String key = content.substring(0, 4);
				if (key != null) {
					showToast(R.string.sms_getPhoneKeySuccess,2000);
					checkKeyText.setText(key);
				}
			}
		}
    }

    /**
     * Seconds left in the countdown, set by startTimer and decremented by the tick listener.
     */
    private long timeLeftInS=0;
    protected void startTimer(long total){
        timeLeftInS=total;
        if (mReg_timer != null) {
            mReg_timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Each tick decrements first and then shows the value. With a total of 60, the
                    // button shows 59 seconds down to 0, and the tick after that calls stopTimer.
                    if (timeLeftInS <= 0) {
                        stopTimer();
                    } else {
                        timeLeftInS --;
                        getCheckKeyBtn.setText(XTimeUtil.convertTimeToString(timeLeftInS*1000, "mm:ss"));
                    }
                }
            });
            mReg_timer.start();
        }
    }

    protected void stopTimer(){
        if (mReg_timer != null)
            mReg_timer.stop();
        if (getCheckKeyBtn != null){
            getCheckKeyBtn.setClickable(true);
            getCheckKeyBtn.setText(R.string.sms_keySend);
        }
    }

    
    @Override
    public void onPause() {
    	if(smsOperator != null){
    		smsOperator.unregisterReceiver(getActivity());
    	}
    	// Stopping on pause ends any countdown and resets the button, so the screen shows the send
    	// label on resume rather than a frozen time.
    	stopTimer();
    	super.onPause();
    }
    
    @Override
    public void onResume() {
    	if(smsOperator != null){
    		smsOperator.registerReceiver(getActivity());
    	}
    	super.onResume();
    }


    protected boolean checkInput(boolean isRepwd){
        // The fields are assigned before any check, so callers can read codeId, phone and password
        // once this returns true.
        codeId = checkKeyText.getText().toString();
        phone = phoneText.getText().toString();
        password = pwdText.getText().toString();
        String repwd = "";
        if(isRepwd){
            repwd = rePwdText.getText().toString();
        }
        // Checks run in this order and stop at the first failure, which shows a toast and selects
        // the field at fault. The repeat-password checks run only when isRepwd is true.
        if (XUtil.checkNull(phone)) {
        	showToast(R.string.reg_inputPhonenull,2000);
            XViewUtils.setTextSelectWithSoft(phoneText);
        } else if (!XUtil.isPhoneNumber(phone)) {
        	showToast(R.string.reg_inputTureMobile,2000);
            XViewUtils.setTextSelectWithSoft(phoneText);
        } else if (XUtil.checkNull(password)) {
        	showToast(R.string.login_input_pwdnull,2000);
            XViewUtils.setTextSelectWithSoft(pwdText);
        }else if(isRepwd && XUtil.checkNull(repwd)){
        	showToast(R.string.login_input_pwdnull,2000);
            XViewUtils.setTextSelectWithSoft(rePwdText);
        }else if(isRepwd && !repwd.equals(password)){
        	showToast(R.string.reg_inputPwdNotSame,2000);
            XViewUtils.setTextSelectWithSoft(rePwdText);
        }else if(password.length()<6){
        	showToast(R.string.reg_inputPwdLength,2000);
            XViewUtils.setTextSelectWithSoft(pwdText);
        } else if (XUtil.checkNull(codeId) || codeId.length() != 4) {
        	showToast(R.string.reg_inputCheckingError,2000);
        } else {
            return true;
        }
        return false;
    }
}
