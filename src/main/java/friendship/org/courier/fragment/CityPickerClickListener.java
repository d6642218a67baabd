package friendship.org.courier.fragment;

import android.view.View;

class CityPickerClickListener implements View.OnClickListener {
    CourierExamineSecondFragment fragment;
    /**
     * Keeps the fragment so a CityPickListener built on this listener can reach the fragment's
     * fields.
     */
    CityPickerClickListener(CourierExamineSecondFragment mcl) {
        fragment=mcl;
    }

    @Override
    public void onClick(View v) {
    }
}
