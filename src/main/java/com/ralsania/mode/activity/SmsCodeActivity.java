package com.ralsania.mode.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;

import com.ralsania.mode.R;
import com.ralsania.mode.impl.SmsOperator;
import com.ralsania.mode.listener.SmsReceiverListener;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.utils.XViewUtils;

/***
 * 实现短信监听获取短信校验码， 定时获取校验码 后第断中使用倒计时功能的， 提供倒计时的处理函数
 * 注意：必须在权限列表中加入短信权限，短信监听才能够使用
 * 提供功能
 * 1： 短信验证码获取倒计时
 * 2： 短信验证码获取
 * 3：统一输入提交处理
 */
public abstract class SmsCodeActivity extends CompontUtilActivity implements
		SmsReceiverListener {
	/**手机*/
	protected EditText phoneText;
	/**校验码*/
	protected EditText checkKeyText;
	/**密码*/
	protected EditText pwdText;
	/**重复密码*/
	protected EditText rePwdText;
	/**按钮*/
	protected Button getCheckKeyBtn;
	/**默认*/
	String defaultText;
	/**
	 * Seconds left in the countdown. startTimer sets it and each tick lowers it by one.
	 */
	private long timeLeftInS = 0;//倒计时剩余秒数

	protected String phone , password , codeId;
	
	/**
	 * 短信工具
	 */
	protected SmsOperator smsOperator;
	/**
	 * 短信功能
	 */
	protected String smsName;
	/**
	 * Creates the SmsOperator and a Chronometer of no size, used only as a one-second tick source;
	 * it stays visible, because a hidden one does not tick.
	 * initViewParams does the same, so calling both adds two chronometers and keeps the last one.
	 */
	public void initSmsOperator(){
		smsOperator = SmsOperator.SmsOperatorFactory.getInstance(this);
		mReg_timer = new Chronometer(this);
		(( ViewGroup) getWindow().getDecorView()).addView(mReg_timer, 0, 0); 
	}
	@Override
	protected void initViewParams(View view) {
		super.initViewParams(view);
		smsName = getString(R.string.smsName);
		smsOperator = SmsOperator.SmsOperatorFactory.getInstance(this);
		mReg_timer = new Chronometer(this);
		(( ViewGroup) getWindow().getDecorView()).addView(mReg_timer, 0, 0); 
	}
	
	
	@Override
	public void onReceiverSms(String senderNumber, String body) {
		if (body != null) {
			// 短信名字
			if ((body.indexOf(smsName)) != -1) {
				// 校验码
				String str = body.replaceAll("\\D", "");
				// All digits in the body are joined and the first four are kept, so other digits
				// before the code shift the result. Example: "code 1234 valid 5 min" gives
				// "12345", which becomes "1234".
				if (str.length() >= 4) {
					String result = str.substring(0, 4);
					if (result != null) {
						showToast(R.string.sms_getPhoneKeySuccess);
						checkKeyText.setText(result);
					}
				}
			}
		}
	}


	/**
	 * 倒计时
	 */
	protected Chronometer mReg_timer;
	/**
	 * 停止计时器
	 */
	protected  void stopTimer() {
		if (mReg_timer != null) {
			mReg_timer.stop();
		}
		// Re-enables the button and gives back the text it had before the countdown.
		if (getCheckKeyBtn != null) {
			if (defaultText != null) {
				getCheckKeyBtn.setText(defaultText);
			}
			getCheckKeyBtn.setClickable(true);
		}
	}

	/**
	 * 开始等待
	 * 
	 * @param countDownSeconds
	 */
	protected void startTimer(long countDownSeconds) {
		// One extra second so the last value shown is 0. Example: 60 gives onWaitTimer(60) down to
		// onWaitTimer(0), and the next tick restores the text and stops.
		timeLeftInS = countDownSeconds + 1;
		if (mReg_timer != null) {
			// getCheckKeyBtn must be set here. Its current text is restored when the count runs
			// out.
			defaultText = getCheckKeyBtn.getText().toString();
			mReg_timer
					.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
						@Override
						public void onChronometerTick(Chronometer chronometer) {
							if (timeLeftInS <= 0) {
								getCheckKeyBtn.setText(defaultText);
								stopTimer();
								return;
							}
							onWaitTimer(--timeLeftInS);
						}

					});
			mReg_timer.start();
		}
	}

	@Override
	protected void onPause() {
		if (smsOperator != null) {
			smsOperator.unregisterReceiver(this);
		}
		// The countdown stops while paused and its button is reset; onResume does not restart it.
		stopTimer();
		super.onPause();
	}

	@Override
	protected void onResume() {

		if (smsOperator != null) {
			smsOperator.registerReceiver(this);
		}
		super.onResume();
	}

	/**
	 * Rules are checked in this order, and the first failure shows a toast. A password needs at
	 * least 6 characters, the code exactly 4, and the repeat must match exactly.
	 */
	protected boolean checkInput(boolean isRegister) {
		codeId = checkKeyText.getText().toString();
		phone = phoneText.getText().toString();
		password = pwdText.getText().toString();
		// rePwdText is read only when registering, so it may be null for login.
		String repassword = isRegister?rePwdText.getText().toString():"";
		if(XUtil.checkNull(phone)){
			showToast(R.string.reg_inputPhonenull);
			XViewUtils.setTextSelectWithSoft(phoneText);
		}else if(!XUtil.isPhoneNumber( phone)){
			showToast(R.string.reg_inputTureMobile);
			XViewUtils.setTextSelectWithSoft(phoneText);
		}else if(XUtil.checkNull(password)){
			showToast(R.string.login_input_pwdnull);
			XViewUtils.setTextSelectWithSoft(pwdText);
		}else if(isRegister&&XUtil.checkNull(repassword)){
			showToast(R.string.login_input_pwdnull);
			XViewUtils.setTextSelectWithSoft(rePwdText);
		}else if(isRegister&&!repassword.equals(password)){
			showToast(R.string.reg_inputPwdNotSame);
			XViewUtils.setTextSelectWithSoft(rePwdText);
		}else if(password.length() < 6){
			showToast(R.string.reg_inputPwdLength);
			XViewUtils.setTextSelectWithSoft(pwdText);
		}else if(XUtil.checkNull(codeId)||codeId.length() != 4){
			showToast(R.string.reg_inputCheckingError);
		}else{
			return true;
		}
		return false;
	}
	
	
	
}
