/*
 * Shows the screen a courier sees once their examination is approved. It inflates the layout and
 * stores it in the inherited view field. The home button's clicks go to a CompleteClickListener
 * built with this fragment, so the fragment's own callbacks have nothing to do.
 */
package friendship.org.courier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragment;

import friendship.org.main.R;

/**
 * 审核通过:进入快递员首页
 */
public class CourierExmineCompleteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.courier_examine_complete_layout, container, false);
        findViewById(R.id.courier_examine_home).setOnClickListener(new CompleteClickListener(this));
        return view;
    }

    /**
     * Left empty because the only clickable view here has its own listener.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * No request is sent from this class, so no reply ever needs handling here.
     */
    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
