package friendship.org.courier.fragment;

import com.ralsania.mode.listener.StringInfoSelectListener;

import friendship.org.user.common.DBOperateXutils;

class CityPickListener implements StringInfoSelectListener {
    CityPickerClickListener fragment;
    CityPickListener(CityPickerClickListener mcl) {
        fragment=mcl;
    }

    @Override
    public void onSelectSure(String result) {

    }

    @Override
    public void onSelectSureSingle(String province, String city, String country) {

        // All three names, including country, are turned into ids through the same getIdCity
        // lookup.
        CourierExamineSecondFragment.setProvinceId(fragment.fragment,DBOperateXutils.getInstance().getIdCity(province));
        CourierExamineSecondFragment.setCityId(fragment.fragment,DBOperateXutils.getInstance().getIdCity(city));
        CourierExamineSecondFragment.setAreaId(fragment.fragment,DBOperateXutils.getInstance().getIdCity(country));

        // The same text, for example "A-B-C" for province A, city B and country C, is shown in the
        // view and stored on the fragment.
        CourierExamineSecondFragment.getAddressView(fragment.fragment).setText(province+"-"+city+"-"+country);
        CourierExamineSecondFragment.setAddressText(fragment.fragment,province+"-"+city+"-"+country);
    }
}
