/*
 * On click, starts CourierExamineActivity through the refuse fragment's qStartActivity helper.
 * Unlike CompleteClickListener, it leaves the current screen open.
 */
package friendship.org.courier.fragment;

import android.view.View;

import friendship.org.courier.activity.CourierExamineActivity;

class RefuseClickListener implements View.OnClickListener {
    CourierExmineRefuseFragment fragment;
    RefuseClickListener(CourierExmineRefuseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.qStartActivity(fragment.getContext(),
                CourierExamineActivity.class);
    }
}
