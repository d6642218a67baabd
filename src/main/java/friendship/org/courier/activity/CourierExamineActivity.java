/*
 * Hosts the courier examination flow in a single fragment container. onCreate sets the layout and
 * shows CourierExamineSecondFragment in fragment_center, and network callbacks are ignored here.
 */
package friendship.org.courier.activity;

import android.os.Bundle;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragmentActivity;

import friendship.org.courier.fragment.CourierExamineSecondFragment;
import friendship.org.main.R;

/**
 * 快递员资格审核:填写资料,审核通过或被拒绝后换到对应的页面
 */
public class CourierExamineActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        // The flow opens directly on the second fragment.
        onNextFragment(R.id.fragment_center, CourierExamineSecondFragment.class);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
