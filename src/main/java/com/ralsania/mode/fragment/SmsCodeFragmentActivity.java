/*
 * An activity base for SMS-code forms. initSmsOperator prepares the receiver and the countdown
 * timer, and the receiver is registered in onResume and dropped in onPause. Messages that contain
 * smsName fill the code field, startTimer counts down on the send button, and checkInput validates
 * the form before a subclass submits. Subclasses must assign the EditText and Button fields first.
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
public abstract class SmsCodeFragmentActivity extends BaseFragmentActivity implements SmsReceiverListener{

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
     * Creates the SMS operator and a Chronometer of no size that is added to the decor view; it
     * stays visible, because a hidden one does not tick. Only its once-per-second ticks are used,
     * to drive the countdown.
     */
    public void initSmsOperator() {
        smsName = getString(R.string.smsName);
        time_toast = getString(R.string.time_to_sendAgain);
    	smsOperator=SmsOperator.SmsOperatorFactory.getInstance(this);
    	mReg_timer = new Chronometer(this);
        ((ViewGroup) getWindow().getDecorView()).addView(mReg_timer, 0, 0);
    } 
    
    @Override
    public void onReceiverSms(String phoneNumber, String content) {
    	// Null messages and messages without smsName are ignored. Non-digits are stripped and the
    	// first four digits are kept: "Your code is 5678." becomes "5678". Fewer than four digits
    	// leaves the code field unchanged.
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
     * Seconds left in the countdown, shared between startTimer and its tick listener.
     */
    private long timeLeftInS=0;

    protected void startTimer(long total){
        // One is added so the first tick shows the full total. With a total of 60 the count starts
        // at 61, the ticks show 60 down to 0 seconds, and the next tick calls stopTimer.
        timeLeftInS=1+total;
        if (mReg_timer != null) {
            mReg_timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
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
            getCheckKeyBtn.setText(R.string.sms_keySend);
            getCheckKeyBtn.setClickable(true);
        }
    }

    
    @Override
    public void onPause() {
    	if(smsOperator != null)
    		smsOperator.unregisterReceiver(this);
    	// Ending the countdown on pause restores the send label and makes the button clickable
    	// again before the activity leaves the foreground.
    	stopTimer();
    	super.onPause();
    }
    
    @Override
    public void onResume() {
    	if(smsOperator != null)
    		smsOperator.registerReceiver(this);
    	super.onResume();
    }


    protected boolean checkInput(boolean isRepwd){
        // Assigned before validation, so codeId, phone and password hold the entered values once
        // this returns true.
        codeId = checkKeyText.getText().toString();
        phone = phoneText.getText().toString();
        password = pwdText.getText().toString();
        String repwd = "";
        if(isRepwd){
            repwd = rePwdText.getText().toString();
        }
        // The first failing check in this order shows its toast and passes the field at fault to
        // XViewUtils.setTextSelect. The repeat-password checks apply only when isRepwd is true.
        if (XUtil.checkNull(phone)) {
        	showToast(R.string.reg_inputPhonenull,2000);
            XViewUtils.setTextSelect(phoneText);
        } else if (!XUtil.isPhoneNumber(phone)) {
        	showToast(R.string.reg_inputTureMobile,2000);
            XViewUtils.setTextSelect(phoneText);
        } else if (XUtil.checkNull(password)) {
        	showToast(R.string.login_input_pwdnull,2000);
            XViewUtils.setTextSelect(pwdText);
        }else if(isRepwd && XUtil.checkNull(repwd)){
        	showToast(R.string.login_input_pwdnull,2000);
            XViewUtils.setTextSelect(rePwdText);
        }else if(isRepwd && !repwd.equals(password)){
        	showToast(R.string.reg_inputPwdNotSame,2000);
            XViewUtils.setTextSelect(rePwdText);
        }else if(password.length()<6){
        	// A password of five characters, such as "abc12", fails here.
        	showToast(R.string.reg_inputPwdLength,2000);
            XViewUtils.setTextSelect(pwdText);
        } else if (XUtil.checkNull(codeId) || codeId.length() != 4) {
        	// A code that is empty or not exactly four characters long shows a toast, and no field
        	// is selected.
        	showToast(R.string.reg_inputCheckingError,2000);
        } else {
            return true;
        }
        return false;
    }

    protected abstract void init();
}
