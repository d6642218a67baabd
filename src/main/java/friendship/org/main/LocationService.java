/*
 * Background service that waits for a location fix and saves it to preferences. onCreate registers
 * the service as an AMap location listener, and onLocationChanged(AMapLocation) fills the
 * coordinate and address fields. Meanwhile onHandleIntent, on the IntentService worker thread,
 * polls those fields until a fix arrives and then writes them out. Once onHandleIntent returns,
 * the service stops and onDestroy unregisters and releases the proxy.
 */
package friendship.org.main;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;

public class LocationService extends IntentService implements AMapLocationListener{
	private volatile double longitude;// 经度,定位回调写,工作线程读
	private volatile double latitude;// 纬度
	private String area_addr;//区域地址
	private String detail_addr;//详细地址
	private LocationManagerProxy lMProxy;//高德

	public LocationService() {
		super("LocationService");
	}

	//定位请求初始化
	@Override
	public void onCreate() {
		super.onCreate();
		XL.e("LocationService-->onCreate()");
		if(lMProxy == null){
			lMProxy = LocationManagerProxy.getInstance(this);
		}
		lMProxy.setGpsEnable(true);
		// Requests network ("lbs") updates with a 3000 ms minimum interval and a 15 m minimum
		// distance.
		lMProxy.requestLocationData(
				"lbs", 3000, 15, this);
	}

	@SuppressWarnings("static-access")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lMProxy != null) {
			lMProxy.removeUpdates(this);
			lMProxy.destory();
		}
		lMProxy = null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		XL.e("LocationService-->onHandleIntent");
		// A fix counts as present once either coordinate has a non-zero whole part; for example,
		// latitude 31.2 casts to 31 and ends the wait. An interrupt is printed and the polling
		// goes on.
		while((int) latitude == 0 && (int) longitude == 0){//表示没有获取到
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		XL.e("LocationService-->定位完成");
		XPreferencesService.getInstance(this).edit().putString("latitude", (""+latitude)).commit();//将定位到的数据保存
		XPreferencesService.getInstance(this).edit().putString("longitude", (""+longitude)).commit();
		
		XPreferencesService.getInstance(this).edit().putString("current_addr", area_addr).commit();
		XPreferencesService.getInstance(this).edit().putString("current_address_area_name", detail_addr).commit();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		
		XL.e("LocationService-->正在定位");
		// Only fixes with error code 0 are taken, and others leave the previous values.
		if (aLocation != null
				&& aLocation.getAMapException().getErrorCode() == 0) {
			latitude = aLocation.getLatitude();
			longitude = aLocation.getLongitude();
			area_addr = aLocation.getProvince()+"-"+aLocation.getCity()+"-"+aLocation.getDistrict();
			detail_addr = aLocation.getStreet()+aLocation.getPoiName();
			XL.d("定位的地址为===="+aLocation.getProvince()+aLocation.getCity()+aLocation.getStreet());
		}
	}
}
