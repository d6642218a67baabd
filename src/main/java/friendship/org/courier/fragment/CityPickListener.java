/*
 * Receives the province, city and country chosen in the address popup and looks each name up
 * through DBOperateXutils.getIdCity. It then stores the three ids on the fragment, shows the
 * joined text and also saves it.
 */
package friendship.org.courier.fragment;

import com.ralsania.mode.listener.StringInfoSelectListener;

import friendship.org.user.common.DBOperateXutils;

class CityPickListener implements StringInfoSelectListener {
    CityPickerClickListener clickListener;
    CityPickListener(CityPickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Left empty: only the three-part callback below updates the fragment.
     */
    @Override
    public void onSelectSure(String result) {

    }

    @Override
    public void onSelectSureSingle(String province, String city, String country) {

        CourierExamineSecondFragment.setProvinceId(clickListener.fragment,DBOperateXutils.getInstance().getIdCity(province));
        CourierExamineSecondFragment.setCityId(clickListener.fragment,DBOperateXutils.getInstance().getIdCity(city));
        CourierExamineSecondFragment.setAreaId(clickListener.fragment,DBOperateXutils.getInstance().getIdCity(country));

        // Names are joined with hyphens; for example, province A, city B and country C become
        // "A-B-C", and the same string is both displayed and saved.
        CourierExamineSecondFragment.getAddressView(clickListener.fragment).setText(province+"-"+city+"-"+country);
        CourierExamineSecondFragment.setAddressText(clickListener.fragment,province+"-"+city+"-"+country);
    }
}
