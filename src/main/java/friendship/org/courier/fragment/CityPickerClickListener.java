/*
 * Each click opens a new SelectAddressPopupWindow at the bottom of the clicked view's window,
 * wired to a CityPickListener that writes the choice back into this listener's fragment.
 */
package friendship.org.courier.fragment;

import android.view.Gravity;
import android.view.View;

import com.ralsania.mode.view.SelectAddressPopupWindow;

class CityPickerClickListener implements View.OnClickListener {
    CourierExamineSecondFragment fragment;
    CityPickerClickListener(CourierExamineSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new SelectAddressPopupWindow(fragment.getActivity(), new CityPickListener(this)).showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
