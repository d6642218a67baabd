/*
 * A form for adding or editing one contact address. The "title" extra picks the mode,
 * "address_single" optionally fills in the fields, and "index_select" carries the entry's position
 * in the caller's list. The area is chosen from a popup, which also looks up the province, city
 * and country IDs. Save checks the fields, shows a progress dialog and posts the address. A
 * response with isshowTost true returns result code 4 and closes. Delete returns result code 3
 * with the position, and leaves the removal to the caller. Taps outside the focused input hide the
 * soft keyboard.
 */
package friendship.org.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.StringInfoSelectListener;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.view.SelectAddressPopupWindow;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.DBOperateXutils;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;

public class UserAddNewAddressActivity extends CompontUtilActivity {


    private AddressManagerEntity entity;
    private FriendshipNetAsync friendshipNetAsync;
    private SelectAddressPopupWindow senderWindow;
    private RequestParams params;
    EditText addressname;
    PercentRelativeLayout re1;
    EditText addressnametel;
    PercentRelativeLayout re2;
    TextView userdetailaddressarea;
    PercentRelativeLayout re3;
    EditText userdetail;
    CustomTitleBar title;
    private int position;
    Button deletecontactsbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add_new_address);
        initView();
        addrDictDao = new AddressDirectoryDao(this);

        // The caller must set the "title" extra, because it is dereferenced directly. Any value
        // other than "add" puts the screen in edit mode.
        if( getIntent().getStringExtra("title").equals("add")){
            title.setCenterText("新增");
            // 新增时还没有可删除的联系人
            deletecontactsbutton.setVisibility(View.GONE);
        }else{
            title.setCenterText("编辑");
        }
        // This is null when the caller passes no address, and then the fields stay empty.
        entity = getIntent().getParcelableExtra("address_single");
        position=getIntent().getIntExtra("index_select",0);
        if(entity!=null){
            addressname.setText(entity.getName());
            addressnametel.setText(entity.getPhone());
            userdetailaddressarea.setText(entity.getAreaName());
            userdetail.setText(entity.getDetailed());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_id_left:
                finish();
                break;
            case R.id.title_id_right:
                // The progress dialog is closed only in onPostcAsync when isshowTost is true.
                if(checkIsNull()){
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    doRequestAddAddress();
                }
                break;
            case R.id.user_detail_address_area:
                //地址弹出框
                if(senderWindow==null){
                    senderWindow=new SelectAddressPopupWindow(this,new StringInfoSelectListener() {
                        @Override
                        public void onSelectSure(String responseText) {

                        }
                        @Override
                        public void onSelectSureSingle(String province, String city, String country) {
                            // The area text takes the form "province-city-country". Each name is
                            // turned into an ID through getIdCity, and those IDs replace the
                            // stored entity's IDs in the next save.
                            userdetailaddressarea.setText(province + "-" + city + "-" + country);
                            provinceID = DBOperateXutils.getInstance().getIdCity(province);
                            cityID = DBOperateXutils.getInstance().getIdCity(city);
                            countryID = DBOperateXutils.getInstance().getIdCity(country);
                        }

                    });

                }
                senderWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.delete_contacts_button:
                Intent intent=new Intent();
                // The position sent back is the "index_select" value, or 0 if that extra was
                // missing.
                intent.putExtra("index_delete",position);
                setResult(3,intent);
                finish();
                break;
        }
    }

    //拦截触摸屏事件来判断当前焦点在哪个输入框中
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if the focused view is an EditText and the touch
        // lands outside it. The event is then still dispatched normally, so the tapped view also
        // gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }




    /**
     * The input's window position is compared with the touch position. For an input at (40,200)
     * sized 300x60, the box is x 40–340 and y 200–260. A touch at (100,230) returns false, while
     * (100,300) returns true. The comparisons are strict, so a touch exactly at x=40 counts as
     * outside. A null focus or a focus that is not an EditText returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
              // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Empty means no area was picked in this session, so the save falls back to the IDs of the
     * passed-in entity.
     */
    private String provinceID = "";
    private String cityID = "";
    private String countryID = "";
    private AddressDirectoryDao addrDictDao;
    
    public void doRequestAddAddress(){
        // Action ID 0. onPostcAsync ignores action IDs and reacts only to isshowTost.
        friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login, R.string.dialog_fail_login, 0, false);
        params = new RequestParams();
        // The user ID and token come from the "user_id" and "user_token" preferences, or are empty
        // if none is stored. The "defaultz" value is always sent as "0".
        params.addBodyParameter("senderUserId", XPreferencesService.getInstance(getContext()).getString("user_id",""));
        params.addBodyParameter("name", addressname.getText().toString());
        params.addBodyParameter("phone", addressnametel.getText().toString());
        // The fallback reads entity, so it needs an entity whenever all three picked IDs are still
        // empty.
        if(provinceID.equals("")&&cityID.equals("")&&countryID.equals("")){
            params.addBodyParameter("provinceId", String.valueOf(entity.getProvinceId()));
            params.addBodyParameter("cityId", String.valueOf(entity.getCityId()));
            params.addBodyParameter("areaId", String.valueOf(entity.getAreaId()));
        }else{
            params.addBodyParameter("provinceId", provinceID);
            params.addBodyParameter("cityId", cityID);
            params.addBodyParameter("areaId", countryID);
        }
        params.addBodyParameter("areaName", userdetailaddressarea.getText().toString());
        params.addBodyParameter("detailed", userdetail.getText().toString());
        params.addBodyParameter("defaultz","0");
        params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("user_token",""));
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/addressBook/insertAddress", params);
        friendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL +"/api/senderUser/addressBook/insertAddress",params.getEntity());
    }

    /**
     * The checks run in this order: name, phone present, phone format, detailed address, then
     * area. The first failure shows its toast and returns false. True is returned only when every
     * field passes.
     */
    public boolean checkIsNull(){
        if(XUtil.checkNull(addressname)){
            showToast(R.string.please_input_sender_name_toast);
        } else {
            if(XUtil.checkNull(addressnametel)){
                showToast(R.string.please_input_sender_tel_toast);
            } else {
                if(!XUtil.isPhoneNumber(addressnametel.getText().toString())){
                    showToast(R.string.please_input_sender_tel_wrong_toast);
                }else {
                    if(XUtil.checkNull(userdetail)){
                        showToast(R.string.please_input_sender_addr_detail_toast);
                    }else {
                        if(XUtil.checkNull(userdetailaddressarea)){
                            showToast(R.string.please_input_sender_area_toast);
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Must run before the mode check in onCreate, which uses title and deletecontactsbutton.
     */
    private void initView() {
        findViewById(R.id.title_id_left).setOnClickListener(this);
        findViewById(R.id.title_id_right).setOnClickListener(this);
        title= (CustomTitleBar) findViewById(R.id.title);
        addressname = (EditText) findViewById(R.id.address_name);
        re1 = (PercentRelativeLayout) findViewById(R.id.re1);
        addressnametel = (EditText) findViewById(R.id.address_name_tel);
        re2 = (PercentRelativeLayout) findViewById(R.id.re2);
        userdetailaddressarea = (TextView) findViewById(R.id.user_detail_address_area);
        re3 = (PercentRelativeLayout) findViewById(R.id.re3);
        userdetail = (EditText) findViewById(R.id.user_detail);
        deletecontactsbutton= (Button) findViewById(R.id.delete_contacts_button);

        deletecontactsbutton.setOnClickListener(this);
        userdetailaddressarea.setOnClickListener(this);
    }

    public boolean isInput(){
        if(addressname.getText().toString().equals("") && addressnametel.getText().toString().equals("")
                && userdetailaddressarea.getText().toString().equals("") && userdetail.getText().toString().equals("")){
            return true;
        }
        return false;
    }

    @Override
    public void onPostcAsync(int actionId, BackMsg responMsg, boolean isshowTost, String resultJsonString) {
        // Any response with isshowTost true dismisses the dialog, returns code 4 with an empty
        // intent, and closes the screen. Otherwise the screen stays open.
        if(isshowTost){
            dialogCancel();
            Intent intent=new Intent();
            setResult(4,intent);
            finish();
        }
    }
}
