/*
 * Shows why a courier's examination was refused and offers a retry button. The reason text is read
 * from the shared static OverallOperate.courierExamineName each time the view is built, so it
 * shows whatever that field holds at that moment. Clicks on the retry button are handled by a
 * RefuseClickListener that receives this fragment.
 */
package friendship.org.courier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragment;

import friendship.org.main.R;
import friendship.org.user.common.OverallOperate;

/**
 * 审核未通过:显示原因,可重新审核
 */
public class CourierExmineRefuseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.courier_examine_refuse_layout, container, false);
        ((TextView) findViewById(R.id.courier_examine_reason)).setText(OverallOperate.courierExamineName);
        // Retry clicks bypass onClick below and go straight to this listener.
        findViewById(R.id.courier_examine_again).setOnClickListener(new RefuseClickListener(this));
        return view;
    }

    /**
     * Empty because the retry button's clicks go to RefuseClickListener instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Nothing here starts a request, so this callback stays empty.
     */
    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    }
}
