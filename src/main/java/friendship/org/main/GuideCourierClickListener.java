/*
 * Click handler for the guide's courier button. It stores role "courier" and sets "is_first" to
 * "not_first", which MainActivity.homeClass reads so the guide is skipped on later launches. It
 * then opens courier registration and closes the guide.
 */
package friendship.org.main;

import android.view.View;

import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.courier.activity.CourierRegisterActivity;

class GuideCourierClickListener implements View.OnClickListener{
	final GuidePageActivity activity;

	GuideCourierClickListener(GuidePageActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		XPreferencesService.getInstance(activity).edit().putString("select_role", "courier").commit();//标识骑手
		XPreferencesService.getInstance(activity).edit().putString("is_first", "not_first").commit();//不第一次登录
		activity.qStartActivity(activity, CourierRegisterActivity.class);//跳转到骑手注册页面
		activity.finish();
	}
	
}
