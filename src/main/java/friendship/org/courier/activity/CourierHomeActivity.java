/*
 * Courier home screen. Two fragments, the order hall at index 0 and my orders at index 1, are
 * managed by MapFragmentAdapter inside courier_home_content and switched by the tab radio group.
 * The right title button opens the purse screen, and onCreate starts LocationService.
 */
package friendship.org.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.CompontUtilFragmentActivity;

import java.util.ArrayList;

import friendship.org.courier.fragment.CourierMyExpressageFragment;
import friendship.org.courier.fragment.CourierOrderHallFragment;
import friendship.org.main.LocationService;
import friendship.org.main.R;
import friendship.org.view.MapFragmentAdapter;

/**
 * 快递员首页:订单大厅和我的订单两个页签,右上角进入钱包
 */
public class CourierHomeActivity extends CompontUtilFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private MapFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_home_layout);
        // The order of adding sets the indexes used by onCheckedChanged.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new CourierOrderHallFragment());
        fragments.add(new CourierMyExpressageFragment());
        adapter = new MapFragmentAdapter(this, fragments, R.id.courier_home_content);
        ((RadioGroup) findViewById(R.id.courier_tab_menu)).setOnCheckedChangeListener(this);
        // This activity handles the click itself in onClick below.
        findViewById(R.id.title_id_right).setOnClickListener(this);
        // 导航需要当前位置
        startService(new Intent(this, LocationService.class));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than courier_mine_tab selects index 0, the order hall.
        adapter.check(checkedId == R.id.courier_mine_tab ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_id_right) {
            qStartActivity(this, CourierPurseActivity.class);
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
