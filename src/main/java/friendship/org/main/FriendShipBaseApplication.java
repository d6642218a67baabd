/*
 * Application entry point that runs FIR.init before the base setup and starts DatabaseInitThread
 * to prepare address and database data in the background. It then stores a per-device id under
 * "only_id", using the device ID and falling back to the Android ID when the device ID is null or
 * empty.
 */
package friendship.org.main;

import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XSystemUtil;

import friendship.org.user.common.DBManager;

import im.fir.sdk.FIR;

/**
 * 程序的Application类
 */
public class FriendShipBaseApplication extends BaseApplication {
	DBManager dbManager;// 数据库操作类
	private final String DB_FILE_NAME = "city.txt";// 数据库文件名

	@Override
	public void onCreate() {
		FIR.init(this);
		super.onCreate();
		new DatabaseInitThread(this).start();
		
		String deviceId = XSystemUtil.getDeviceId(this);
		String appId = XSystemUtil.getAndroidId(this);
		if(deviceId != null && !("".equals(deviceId))){
			XPreferencesService.getInstance(this).edit().putString("only_id", deviceId).commit();
		} else {
			XL.d("appId===" + appId);
			XPreferencesService.getInstance(this).edit().putString("only_id", appId).commit();
		}
	}
}
