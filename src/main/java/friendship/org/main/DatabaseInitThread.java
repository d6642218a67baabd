/*
 * Thread that loads address data from the city.txt asset, then creates the application's DBManager
 * and opens and closes it once, all off the main thread.
 */
package friendship.org.main;

import com.ralsania.mode.utils.AddressInitUtil;

import friendship.org.user.common.DBManager;

/**
 * 初始化数据库操作的线程
 */
class DatabaseInitThread extends Thread {

	final FriendShipBaseApplication application;

	DatabaseInitThread(FriendShipBaseApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		try {
			AddressInitUtil.initAddressData(application.getAssets().open("city.txt"));
			 application.dbManager = new DBManager(application);
			 application.dbManager.openDatabase();
			 application.dbManager.closeDatabase();
		} catch (Exception e) {
			// Failures are only printed, and the steps after the failing one are skipped.
			e.printStackTrace();
		}
	}
}
