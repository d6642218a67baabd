/*
 * Shows one order's location on an AMap 2D map and offers navigation. The order arrives under
 * "extra", and a marker is added and the camera zoomed only when it has non-empty latitude and
 * longitude strings. The activity's lifecycle methods are forwarded to the MapView, and the
 * navigation button passes the same entity on to CourierNaviActivity.
 */
package friendship.org.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.XL;

import friendship.org.courier.data.CourierOrderDetailSingleEntity;
import friendship.org.main.R;

/**
 * 订单位置的地图,可开始导航
 */
public class CourierMapOperateActivity extends CompontUtilActivity {

    private CourierOrderDetailSingleEntity orderEntity;
    private MapView mapView;

    /**
     * Static accessor through which NaviClickListener reads the order.
     */
    static CourierOrderDetailSingleEntity getOrderEntity(CourierMapOperateActivity activity) {
        return activity.orderEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_map_operate_layout);
        orderEntity = getIntent().getParcelableExtra("extra");
        findViewById(R.id.title_id_left).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.courier_map_navi).setOnClickListener(new NaviClickListener(this));
        mapView = (MapView) findViewById(R.id.map);
        // MapView must receive onCreate with the saved state before getMap is used, along with the
        // resume, pause and destroy calls forwarded below.
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        // A null entity or a null or empty coordinate leaves the map at its default view with no
        // marker.
        if (orderEntity != null && orderEntity.getLat() != null && orderEntity.getLng() != null
                && !orderEntity.getLat().isEmpty() && !orderEntity.getLng().isEmpty()) {
            // Coordinates are parsed as decimal degrees; text that is not a number throws
            // NumberFormatException.
            LatLng position = new LatLng(Double.parseDouble(orderEntity.getLat()), Double.parseDouble(orderEntity.getLng()));
            map.addMarker(new MarkerOptions().position(position).title(orderEntity.getName()).snippet(orderEntity.getDetailed()));
            // Centers on the order at zoom level 16.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and in onDestroy it is destroyed before the
        // activity.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }

    private static class BackClickListener implements View.OnClickListener {
        final CourierMapOperateActivity activity;

        BackClickListener(CourierMapOperateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // Closes the map screen without setting a result.
            this.activity.finish();
        }
    }

    private static class NaviClickListener implements View.OnClickListener {
        final CourierMapOperateActivity activity;

        NaviClickListener(CourierMapOperateActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            XL.d("导航开始");
            Intent intent = new Intent(this.activity, CourierNaviActivity.class);
            // CourierNaviActivity reads this entity back as a parcelable under the same "extra" key.
            intent.putExtra("extra", CourierMapOperateActivity.getOrderEntity(this.activity));
            // Uses the base activity's start helper with the prepared intent.
            this.activity.qStartActivity(intent);
        }
    }
}
