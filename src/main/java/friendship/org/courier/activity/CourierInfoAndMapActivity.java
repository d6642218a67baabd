/*
 * Reads the order passed under "orderInfo", fills in the sender, address and note views, then
 * shows ExpressMapFragment in fragment_center.
 */
package friendship.org.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragmentActivity;

import friendship.org.courier.data.CourierOderListEntity;
import friendship.org.main.R;
import friendship.org.map.ExpressMapFragment;

/**
 * 订单大厅里一个订单的信息,下面是当前位置的地图
 */
public class CourierInfoAndMapActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_info_map_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        // The extra must be present, since a null order fails at the first getter below.
        CourierOderListEntity order = getIntent().getParcelableExtra("orderInfo");
        ((TextView) findViewById(R.id.courier_info_sender)).setText(order.getName() + " " + order.getPhone());
        ((TextView) findViewById(R.id.courier_info_address)).setText(order.getAreaName() + order.getDetailed());
        ((TextView) findViewById(R.id.courier_info_note)).setText(order.getNote());
        onNextFragment(R.id.fragment_center, ExpressMapFragment.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_id_left) {
            finish();
        } else {
            // All other clicks go to the base activity's handling.
            super.onClick(v);
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
