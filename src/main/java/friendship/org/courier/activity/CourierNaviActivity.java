/*
 * Shows a driving-navigation screen from the device's stored location to a location carried by the
 * launching intent. onCreate reads the start point from preferences and the end point from the
 * parcelable extra, then wires the text-to-speech controller as the navigation listener and
 * inflates the navigation view. Navigation begins only when both points were accepted. Otherwise a
 * toast asks for the missing point. The lifecycle overrides pass each Activity event on to the
 * navigation view.
 */
package friendship.org.courier.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.courier.data.CourierOrderDetailSingleEntity;
import friendship.org.main.R;
import friendship.org.map.TTSController;

import java.util.ArrayList;

public class CourierNaviActivity
  extends Activity
  implements AMapNaviViewListener
{
  /**
   * Taken from the intent extra "extra" and may be null, in which case the end point stays unset.
   */
  private CourierOrderDetailSingleEntity detailEntity;
  private AMapNaviView mAMapNaviView;
  private NaviLatLng mNaviEnd;
  private NaviLatLng mNaviStart;
  /**
   * Each list gets exactly one point in init, giving a route with one start and one destination.
   */
  private ArrayList<NaviLatLng> mStartPoints = new ArrayList<>();
  private ArrayList<NaviLatLng> mEndPoints = new ArrayList<>();
  
  /**
   * Called only once both endpoints are set.
   */
  private void init(Bundle savedInstanceState)
  {
    this.mAMapNaviView.setAMapNaviViewListener(this);
    TTSController.getInstance(this).startSpeaking();
    this.mStartPoints.add(this.mNaviStart);
    this.mEndPoints.add(this.mNaviEnd);
    // Runs in emulator mode at speed 100, so the route is simulated rather than tracked by real
    // position.
    AMapNavi.getInstance(this).setEmulatorNaviSpeed(100);
    AMapNavi.getInstance(this).startNavi(AMapNavi.EmulatorNaviMode);
    AMapNavi.getInstance(this).calculateDriveRoute(this.mStartPoints, this.mEndPoints, null, AMapNavi.DrivingDefault);
  }
  
  /**
   * The view-listener callbacks below are deliberately empty.
   */
  public void onLockMap(boolean locked) {}
  
  public void onNaviCancel() {}
  
  public void onNaviMapMode(int mode) {}
  
  public void onNaviSetting() {}
  
  public void onNaviTurnClick() {}
  
  public void onNextRoadClick() {}
  
  public void onScanViewButtonClick() {}
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.detailEntity = getIntent().getParcelableExtra("extra");
    // The default "0.0" means unset. Stored text that is not numeric makes parseDouble throw.
    double latS = Double.parseDouble(XPreferencesService.getInstance(this).getString("latitude", "0.0"));
    double lonS = Double.parseDouble(XPreferencesService.getInstance(this).getString("longitude", "0.0"));
    // The int cast truncates, so any value between -1 and 1 counts as unset. For example, 0.7
    // becomes 0 and is rejected, while 31.2 becomes 31 and is kept.
    if (((int)latS != 0) && ((int)lonS != 0)) {
      this.mNaviStart = new NaviLatLng(latS, lonS);
    }
    double latE = 0.0D;
    double lonE = 0.0D;
    if (this.detailEntity != null)
    {
      // A null coordinate stays 0.0 and is then rejected by the check below.
      if (this.detailEntity.getLat() != null) {
        latE = Double.parseDouble(this.detailEntity.getLat());
      }
      if (this.detailEntity.getLng() != null) {
        lonE = Double.parseDouble(this.detailEntity.getLng());
      }
    }
    if (((int)latE != 0) && ((int)lonE != 0)) {
      this.mNaviEnd = new NaviLatLng(latE, lonE);
    }
    TTSController ttsManager = TTSController.getInstance(this);
    ttsManager.init();
    // The speech controller becomes the navigation listener even when the route is never started.
    AMapNavi.getInstance(this).setAMapNaviListener(ttsManager);
    setContentView(R.layout.activity_navistander);
    this.mAMapNaviView = ((AMapNaviView)findViewById(R.id.standernavimap));
    // The view's lifecycle calls below need its onCreate, with or without navigation.
    this.mAMapNaviView.onCreate(savedInstanceState);
    // The start is checked first, so when both points are missing only the start-point toast
    // appears.
    if (this.mNaviStart == null) {
      Toast.makeText(this, "请初始化起点!", Toast.LENGTH_SHORT).show();
    } else if (this.mNaviEnd == null) {
      Toast.makeText(this, "请初始化终点!", Toast.LENGTH_SHORT).show();
    } else {
      init(savedInstanceState);
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    this.mAMapNaviView.onDestroy();
    TTSController.getInstance(this).stopSpeaking();
  }
  
  public void onPause()
  {
    super.onPause();
    this.mAMapNaviView.onPause();
  }
  
  public void onResume()
  {
    super.onResume();
    this.mAMapNaviView.onResume();
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    this.mAMapNaviView.onSaveInstanceState(outState);
  }
}
