/*
 * Role selection screen whose user button records role "user" and sets "is_first" to "not_first",
 * the same values the guide's user button writes, then opens the user home and closes itself.
 */
package friendship.org.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.user.activity.UserHomeActivity;

public class MainRoleSelectActivity extends CompontUtilActivity {

	TextView isUser,isCourier;
	LinearLayout selectlinear;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.role_select_activity_main);
		initView();
	}

	private void initView() {
		isUser = (TextView) findViewById(R.id.isUser);
		isCourier = (TextView) findViewById(R.id.isCourier);
		selectlinear = (LinearLayout) findViewById(R.id.select_linear);
		// The activity itself is the listener, so taps arrive in its onClick override.
		isUser.setOnClickListener(this);
		isCourier.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by id, and any id other than isUser goes to default with no action.
		switch (v.getId()) {
		case R.id.isUser:
			XPreferencesService.getInstance(this).edit().putString("select_role", "user").commit();
			XPreferencesService.getInstance(this).edit().putString("is_first", "not_first").commit();
			qStartActivity(this, UserHomeActivity.class);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPostcAsync(int nRequestType, BackMsg responMsg,
			boolean state, String result) {
		
	}

}
