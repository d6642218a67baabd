/*
 * Marks courier verification as finished when clicked, both in a static flag and in a stored
 * preference. It then opens the courier home screen and closes the current one.
 */
package friendship.org.courier.fragment;

import android.view.View;

import com.ralsania.mode.impl.XPreferencesService;

import friendship.org.courier.activity.CourierHomeActivity;
import friendship.org.user.common.OverallOperate;

class CompleteClickListener implements View.OnClickListener {
    CourierExmineCompleteFragment fragment;
    CompleteClickListener(CourierExmineCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This flag lives only in memory for the running process, while the preference written
        // next is saved through commit, which writes synchronously.
        OverallOperate.courierIsCompleteExamine = true;
        // 保存认证完成
        XPreferencesService.getInstance(fragment.getContext()).edit()
                .putString("courier_examine_complete", "complete").commit();

        // Home is started before activityFinish is called on the fragment.
        fragment.qStartActivity(fragment.getContext(), CourierHomeActivity.class);
        fragment.activityFinish();
    }
}
