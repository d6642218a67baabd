/*
 * Collects a sender's name, phone and pickup address, submits a send-package order to the server,
 * then waits for a courier to accept it. The address fields start from stored location
 * preferences. They can be replaced through a region popup or by picking a saved address in the
 * autocomplete fields, and express company preferences come from a server list shown on a separate
 * picker screen. Network replies arrive in onPostcAsync, keyed by request tag. A successful order
 * starts a background thread that polls flags set by a broadcast receiver and posts to the
 * main-thread handler either an acceptance message or, after about thirty seconds without one, a
 * timeout message; users with no stored login go through registration first, and the order is
 * submitted on their return.
 */
package friendship.org.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.percent.PercentRelativeLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.BaseActivityListener;
import com.ralsania.mode.listener.StringInfoSelectListener;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.receiver.MsgReceiver;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.view.SelectAddressPopupWindow;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.LocationService;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.AdvancedAutoCompleteTextView;
import friendship.org.user.adapter.UserSendAddrMatchingAdapter;
import friendship.org.user.common.DBOperateXutils;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;
import friendship.org.user.data.ExpressCompanyEntity;
import friendship.org.user.data.UserLoginResultEntity;
import friendship.org.view.ExpressShowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, for its views and for the result dialog, and its own
 * HTTP callback for both requests it sends.
 */
public class UserSendPackageActivity extends CompontUtilActivity implements
        View.OnClickListener, XHttpCallBack {
    private Button senderpackagebuttonid;
    private PercentRelativeLayout senderpreferencelayoutid;
    private PercentRelativeLayout senderpreferencelayoutidOver;
    private TextView preferenceTv;
    private TextView preferenceTvOver;
    private TextView sendpackagesenderlocaladdrid;
    private TextView sendpackagesenderdetailaddrid;
    private CustomTitleBar title;
    private AdvancedAutoCompleteTextView sendpackagesendertelid;
    private AdvancedAutoCompleteTextView sendpackagesendernameid;
    private FriendshipNetAsync friendshipNetAsync;
    private UserLoginResultEntity entity;
    private ArrayList<Parcelable> listCompany;
    /**
     * Each send method replaces this with a fresh instance before building its request.
     */
    private RequestParams params;
    private EditText note;
    /**
     * Order id parsed from the add-order reply; it is passed to the order detail screen when the
     * result dialog is confirmed.
     */
    private int orderId;
    private ExpressShowDialog dialog;
    /**
     * Request tags passed to FriendshipNetAsync and handed back as the status argument of
     * onPostcAsync, which switches on them.
     */
    private final int SENDPACKAGE = 0;
    private final int QUERYEXPRESSCOMPANY = 1;
    /**
     * Request code for the registration screen; an OK result from it resubmits the order.
     */
    public static final int FROMSEND = 3;
    /**
     * Area name sent as areaName and stored with saved addresses. It starts as the current_addr
     * preference and is overwritten by the region popup, as "Province-City-Area", or by a chosen
     * saved address.
     */
    private String appName;
    private String provinceID;
    private String cityID;
    private String countryID;
    /**
     * Companies returned by the preference picker; used only to map the selected ids to display
     * names.
     */
    private ArrayList<Parcelable> listdata;
    private SelectAddressPopupWindow senderWindow;
    private List<Map<String, Object>> select_logo_list;
    /**
     * Empty means no preference has been chosen yet, and doRequestSendPackage then fills it with a
     * serialised default before sending.
     */
    private String preferenceCompanyId = "";
    private Receiver receiver;
    private UserSendAddrMatchingAdapter matchingAdapter;
    private List<AddressManagerEntity> addressLibraryList;
    private AddressDirectoryDao addressManagerEntityDao;
    // read by the poll thread, set by the main thread
    private volatile int count = 30;
    /**
     * Set by the receiver when an acceptance broadcast arrives; the poll thread consumes it and
     * clears it again.
     */
    private volatile boolean isAcpt = false;
    /**
     * Cleared by the receiver so the poll thread skips the timeout message once the order has been
     * accepted.
     */
    private volatile boolean isContine = true;
    /** 接单的快递员,来自推送 */
    private String courierName = "";
    /**
     * Created on the main thread with no looper argument, so handleMessage runs there and may
     * touch views. What 0 shows the accepted state with the courier name, and what 1 the state for
     * a wait that ran out. Both are skipped when the activity is no longer in the foreground, and
     * both first hide any dialog already showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isForeground()) {
                        hideDialog();
                        dialog.showDialog(false, false, true, courierName,
                                UserSendPackageActivity.this);
                    }
                    break;
                case 1:
                    if (isForeground()) {
                        hideDialog();
                        dialog.showDialog(false, true, false, "",
                                UserSendPackageActivity.this);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_send_package_main_layout);
        // Parcelable login data supplied by the caller under "login_data".
        entity = (UserLoginResultEntity) getIntent().getParcelableExtra(
                "login_data");
        addressManagerEntityDao = new AddressDirectoryDao(this);
        // 寄件地址和经纬度来自定位
        startService(new Intent(this, LocationService.class));
        initView();
        initAotoEditText();
        // Must exist before any reply or result arrives, because onPostcAsync and onActivityResult
        // use it directly.
        dialog = new ExpressShowDialog(this, R.style.loadingDialog);
        // Registered here and unregistered in onDestroy, so acceptance broadcasts are seen only
        // while this activity exists.
        receiver = new Receiver();
        IntentFilter filter = new IntentFilter("com.send.package");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Binds the views and fills both address lines from the stored location preferences, with an
     * empty string when a preference is missing. It also routes clicks on the title, submit
     * button, region line and both preference rows to onClick.
     */
    public void initView() {
        senderpackagebuttonid = (Button) findViewById(R.id.sender_package_button_id);
        senderpreferencelayoutid = (PercentRelativeLayout) findViewById(R.id.sender_preference_layout_id);
        senderpreferencelayoutidOver = (PercentRelativeLayout) findViewById(R.id.sender_preference_layout_id_over);
        preferenceTv = (TextView) findViewById(R.id.preference_no_select_tv);
        preferenceTvOver = (TextView) findViewById(R.id.preference_no_select_tv_over);
        sendpackagesenderlocaladdrid = (TextView) findViewById(R.id.send_package_sender_local_addr_id);
        sendpackagesenderdetailaddrid = (TextView) findViewById(R.id.send_package_sender_detail_addr_id);
        sendpackagesendertelid = (AdvancedAutoCompleteTextView) findViewById(R.id.send_package_sender_tel_id);
        sendpackagesendernameid = (AdvancedAutoCompleteTextView) findViewById(R.id.send_package_sender_name_id);
        note = (EditText) findViewById(R.id.remark_edit_id);
        title = (CustomTitleBar) findViewById(R.id.title);
        sendpackagesenderlocaladdrid.setText(XPreferencesService.getInstance(this).getString("current_addr",""));
        sendpackagesenderdetailaddrid.setText(XPreferencesService.getInstance(this).getString("current_address_area_name",""));
        title.setOnClickListener(this);
        senderpackagebuttonid.setOnClickListener(this);
        sendpackagesenderlocaladdrid.setOnClickListener(this);
        senderpreferencelayoutid.setOnClickListener(this);
        senderpreferencelayoutidOver.setOnClickListener(this);
        senderpreferencelayoutid.setFocusable(true);
        appName = XPreferencesService.getInstance(this).getString(
                "current_addr", "");
    }

    /**
     * Limits the phone field to 11 characters with a numeric keyboard. When the local address
     * directory has entries, the name and phone fields share one suggestion adapter over them, and
     * with threshold 0 suggestions may show before anything is typed. With no saved entries no
     * adapter is set, so no list appears.
     */
    public void initAotoEditText() {
        sendpackagesendertelid.getAutoCompleteTextView().setFilters(
                new InputFilter[] { new InputFilter.LengthFilter(11) });
        sendpackagesendertelid.getAutoCompleteTextView().setInputType(InputType.TYPE_CLASS_NUMBER);
        AddressManagerEntity entity = new AddressManagerEntity();
        addressLibraryList = addressManagerEntityDao.queryAll();
        if (addressLibraryList != null && addressLibraryList.size() > 0) {
            for (int i = 0; i < addressLibraryList.size(); i++) {
                XL.d("initAotoEditText=="
                        + addressLibraryList.get(i).getName()
                        + addressLibraryList.get(i).getPhone()
                        + addressLibraryList.get(i).getAreaName()
                        + addressLibraryList.get(i).getDetailed());
            }
            matchingAdapter = new UserSendAddrMatchingAdapter(
                    UserSendPackageActivity.this, addressLibraryList);
            sendpackagesendernameid.setAdapter(matchingAdapter);
            sendpackagesendertelid.setAdapter(matchingAdapter);
        }
        sendpackagesendernameid.setThreshold(0);
        sendpackagesendertelid.setThreshold(0);
        sendpackagesendernameid.getAutoCompleteTextView().setHint(
                R.string.send_package_sender_name);
        sendpackagesendertelid.getAutoCompleteTextView().setHint(
                R.string.send_package_sender_tel);
        sendpackagesendernameid.getAutoCompleteTextView()
                .setOnItemClickListener(onItemClickListener);
        sendpackagesendertelid.getAutoCompleteTextView()
                .setOnItemClickListener(onItemClickListener);
    }

    /**
     * position indexes the adapter's filtered list rather than addressLibraryList, which is why
     * the entry comes from getFilterList. Picking a suggestion fills name, phone and both address
     * lines, and replaces the area name and the three region ids sent with the order.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            AddressManagerEntity addressLibrary = (AddressManagerEntity) matchingAdapter
                    .getFilterList().get(position);
            sendpackagesendernameid.getAutoCompleteTextView().setText(
                    addressLibrary.getName());
            sendpackagesendertelid.getAutoCompleteTextView().setText(
                    addressLibrary.getPhone());
            sendpackagesenderlocaladdrid.setText(addressLibrary.getAreaName());
            sendpackagesenderdetailaddrid.setText(addressLibrary.getDetailed());
            // 寄件地区随所选地址一起换掉
            appName = addressLibrary.getAreaName();
            // Region ids are kept as strings because they travel as request body parameters.
            provinceID = String.valueOf(addressLibrary.getProvinceId());
            cityID = String.valueOf(addressLibrary.getCityId());
            countryID = String.valueOf(addressLibrary.getAreaId());
        }
    };

    @Override
    public void appCancel(BaseActivityListener exceptForAct) {
    }

    /**
     * Builds the add-order request from the form, the stored user id, token, latitude and
     * longitude, and the region ids, then posts it. The reply reaches onPostcAsync with status
     * SENDPACKAGE. Callers show the progress or result dialog before calling this.
     */
    public void doRequestSendPackage() {
        friendshipNetAsync = new FriendshipNetAsync(this, this,
                R.string.send_package_net_toast, R.string.net_request_fail,
                SENDPACKAGE, false);
        params = new RequestParams();
        params.addBodyParameter("senderUserId", XPreferencesService
                .getInstance(this).getString("user_id", ""));
        params.addBodyParameter("name", sendpackagesendernameid
                .getAutoCompleteTextView().getText().toString());
        params.addBodyParameter("phone", sendpackagesendertelid
                .getAutoCompleteTextView().getText().toString());
        // These three IDs are set by the address popup on this screen or by picking a saved
        // address. If the user does neither, they are still null here.
        params.addBodyParameter("proviceId", provinceID);
        params.addBodyParameter("cityId", cityID);
        params.addBodyParameter("areaId", countryID);
        params.addBodyParameter("areaName", appName);
        // With no preference chosen, a map from key "0" to an empty list is serialised, so
        // expressPreference is never sent empty. The result is kept in the field, so later
        // submissions reuse it until the picker returns a new choice.
        if (preferenceCompanyId.equals("")) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("0", new ArrayList<Integer>());
            preferenceCompanyId = JsonParseUtil.getInstance()
                    .transferMapStringToJsonString(map);
        }
        params.addBodyParameter("expressPreference", preferenceCompanyId);
        params.addBodyParameter("detailed", sendpackagesenderdetailaddrid
                .getText().toString());
        params.addBodyParameter("lat", XPreferencesService.getInstance(
                UserSendPackageActivity.this).getString("latitude", ""));
        params.addBodyParameter("lng", XPreferencesService.getInstance(
                UserSendPackageActivity.this).getString("longitude", ""));
        // The remark is added only when XUtil.checkNull does not flag the field.
        if (!XUtil.checkNull(note)) {
            params.addBodyParameter("note", note.getText().toString());
        }
        params.addBodyParameter("token", XPreferencesService.getInstance(this)
                .getString("user_token", ""));
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
                + "/api/senderUser/order/addOrder", params);
        // Logs the same URL and request body after the request is sent.
        FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL
                + "/api/senderUser/order/addOrder", params.getEntity());
    }

    /**
     * Saves the submitted sender as a new local directory entry with name, phone, area name and
     * detail address. The entry then appears among the suggestions loaded when this screen is next
     * created.
     */
    public void insertData() {
        AddressManagerEntity addressLibrary = new AddressManagerEntity();
        addressLibrary.setName(sendpackagesendernameid
                .getAutoCompleteTextView().getText().toString());
        addressLibrary.setPhone(sendpackagesendertelid
                .getAutoCompleteTextView().getText().toString());
        addressLibrary.setAreaName(appName);
        addressLibrary.setDetailed(sendpackagesenderdetailaddrid.getText()
                .toString());
        addressManagerEntityDao.add(addressLibrary);
    }

    /**
     * Fetches the express company list with an empty body; the reply arrives with status
     * QUERYEXPRESSCOMPANY and opens the picker.
     */
    public void doRequestQuaryExpressCompany() {
        friendshipNetAsync = new FriendshipNetAsync(this, this,
                R.string.preferrence_company_net_toast,
                R.string.net_request_fail, QUERYEXPRESSCOMPANY, false);
        params = new RequestParams();
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
                + "/lgc/list", params);
    }

    /**
     * On a press (ACTION_DOWN) outside the focused text field, the soft keyboard is hidden before
     * normal dispatch. Other actions go to the window first and fall back to onTouchEvent when the
     * window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window; a touch on an edge counts as outside because the comparisons are strict.
     * Example: a field at left 40, top 200, 300 wide and 60 high spans x 40–340 and y 200–260. A
     * touch at (100, 230) keeps the keyboard, and one at (100, 300) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses hide rather than dismiss, so the same dialog instance can be shown again later.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // express_show_sure belongs to the result dialog, which was given this activity as its
        // click listener.
        switch (v.getId()) {
            case R.id.title:
                activityFinish();
                XL.d("UserSendPackageActivity");
                break;
            case R.id.express_show_sure:
                hideDialog();
                Intent orderIntent = new Intent();
                orderIntent.setClass(this, UserOrderInfoActivity.class);
                orderIntent.putExtra("single_id", orderId);
                qStartActivity(orderIntent);
                // Finishing after starting the detail screen takes this form off the back stack.
                finish();
                break;
            case R.id.sender_package_button_id:
                // A form that passes checkIsNull is either sent straight away or, when the
                // user_is_login preference is blank, routed to registration with the typed phone.
                // In the second case onActivityResult submits after an OK result.
                if (checkIsNull()) {
                        if (XPreferencesService.getInstance(getContext())
                                .getString("user_is_login","") == null || "".equals(XPreferencesService.getInstance(getContext())
                                .getString("user_is_login","").toString())) {
                            Intent intent = new Intent(
                                    UserSendPackageActivity.this,
                                    UserRegisterActivity.class);
                            intent.putExtra("phone", sendpackagesendertelid
                                    .getAutoCompleteTextView().getText()
                                    .toString());
                            qStartActivityForResult(intent, FROMSEND);
                        } else {
                            showProgressDialog(R.string.request_net_progress_tv,
                                    false, null);
                            doRequestSendPackage();
                        }
                }
                break;
            case R.id.sender_preference_layout_id:
                // Both preference rows clear the shared static selection lists before the query,
                // discarding any earlier choice. Only this row shows a progress dialog while the
                // query runs.
                showProgressDialog(R.string.request_net_progress_tv, false, null);
                if (OverallOperate.selectPreferenceNameList.size() > 0) {
                    OverallOperate.selectPreferenceNameList.clear();
                }
                if (OverallOperate.selectPreferenceList.size() > 0) {
                    OverallOperate.selectPreferenceList.clear();
                }
                doRequestQuaryExpressCompany();
                break;
            case R.id.sender_preference_layout_id_over:
                if (OverallOperate.selectPreferenceNameList.size() > 0) {
                    OverallOperate.selectPreferenceNameList.clear();
                }
                if (OverallOperate.selectPreferenceList.size() > 0) {
                    OverallOperate.selectPreferenceList.clear();
                }
                doRequestQuaryExpressCompany();
                break;
            case R.id.send_package_sender_local_addr_id:
                XL.d("弹出地址选择框   ===");
                // The popup is built on the first tap and reused on later taps.
                if (null == senderWindow) {
                    senderWindow = new SelectAddressPopupWindow(
                            UserSendPackageActivity.this,
                            new StringInfoSelectListener() {
                                @Override
                                public void onSelectSure(String responseText) {
                                }

                                @Override
                                public void onSelectSureSingle(
                                        String Province, String City,
                                        String Country) {
                                    sendpackagesenderlocaladdrid
                                            .setText(Province + "-" + City
                                                    + "-" + Country);
                                    appName = Province + "-" + City + "-"
                                            + Country;
                                    // Each region name is turned into its id through
                                    // DBOperateXutils.getIdCity, replacing any ids set by a chosen
                                    // saved address.
                                    provinceID = DBOperateXutils.getInstance()
                                            .getIdCity(Province);
                                    cityID = DBOperateXutils.getInstance()
                                            .getIdCity(City);
                                    countryID = DBOperateXutils.getInstance()
                                            .getIdCity(Country);
                                }
                            });
                }
                senderWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Checks name, phone presence, phone format via XUtil.isPhoneNumber and then the detail
     * address, in that order. Only the first failure shows a toast, and true is returned only when
     * all checks pass.
     */
    public boolean checkIsNull() {
        if (XUtil.checkNull(sendpackagesendernameid
                .getAutoCompleteTextView())) {
            showToast(R.string.please_input_sender_name_toast);
        } else if (XUtil.checkNull(sendpackagesendertelid
                .getAutoCompleteTextView())) {
            showToast(R.string.please_input_sender_tel_toast);
        } else if (!XUtil.isPhoneNumber(sendpackagesendertelid
                .getAutoCompleteTextView().getText().toString())) {
            showToast(R.string.please_input_sender_tel_wrong_toast);
        } else if (XUtil.checkNull(sendpackagesenderdetailaddrid.getText())) {
            showToast(R.string.please_input_sender_addr_detail_toast);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The three-argument callback does nothing; replies are handled by the four-argument one
     * below.
     */
    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess) {

    }

    /**
     * Acts only on successful replies; a failed reply does nothing here.
     */
    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess,
            String resultJsonString) {
        if (isSuccess) {
            switch (status) {
                case SENDPACKAGE:
                    if (isSuccess) {
                        // dialogCancel closes the progress dialog opened before the request, and
                        // then the submitted state of the result dialog is shown.
                        dialogCancel();
                        if (!dialog.isShowing()) {
                            dialog.showDialog(true, false, false, "", this);
                        }
                        insertData();
                        Gson gson = new Gson();
                        // The order id is read as the id field of the reply's value object.
                        orderId = Integer.valueOf(JsonParseUtil.getInstance()
                                .getSingleEntity(resultJsonString, "value")
                                .get("id").toString());
                        // Clears the shared selection list once the order has been accepted by the
                        // server.
                        OverallOperate.selectPreferenceList.clear();
                        OverallOperate.isShowUserMyExpress = true;
                        // Wait up to count seconds for the acceptance broadcast; each order
                        // waits afresh
                        count = 30;
                        isContine = true;
                        // Checks isAcpt once a second for up to 30 seconds. An acceptance posts
                        // message 0, and the loop keeps running until count reaches zero, but
                        // isContine has been cleared, so no timeout message follows. With no
                        // acceptance, message 1 is posted after about 30 seconds. An interrupt
                        // skips that second's decrement, and the loop goes round again.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                while (count > 0) {
                                    if (isAcpt) {
                                        isAcpt = false;
                                        handler.sendEmptyMessage(0);
                                    }
                                    try {
                                        sleep(1000);
                                        count--;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (isContine) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        };
                        thread.start();
                    }
                    break;
                case QUERYEXPRESSCOMPANY:
                    if (isSuccess) {
                        dialogCancel();
                        // The empty entity tells parseJsonToList which type to build for each
                        // element.
                        ExpressCompanyEntity entity = new ExpressCompanyEntity();
                        listCompany = JsonParseUtil.getInstance()
                                .parseJsonToList(resultJsonString, entity);
                        Intent intent = new Intent(
                                UserSendPackageActivity.this,
                                UserSendPreferenceActivity.class);
                        intent.putParcelableArrayListExtra("company",
                                listCompany);
                        // Request code 2 is matched in onActivityResult.
                        qStartActivityForResult(intent, 2);
                    }
                    break;
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or registration leaves the form as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                listdata = data.getParcelableArrayListExtra("companyresult");
                // The preference id is built from the shared selection list, not from the returned
                // companies, which only supply the names shown.
                preferenceCompanyId = JsonParseUtil.getInstance()
                        .transferStringToJsonString(
                                OverallOperate.selectPreferenceList);
                changePreferenceUI(listdata);
                XL.d("JsonParseUtil  v==="
                        + JsonParseUtil.getInstance().transferStringToJsonString(
                        OverallOperate.selectPreferenceList));
            } else if (requestCode == FROMSEND) {
                // After registration the form is checked again, and the order is sent with the
                // result dialog showing instead of the progress dialog.
                if (checkIsNull()) {
                    dialog.showDialog(true, false, false, "", this);
                    doRequestSendPackage();
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of the chosen company names, in the order they appear in
     * listdata, and shows it in the normal row, or in the overflow row when more than five are
     * chosen. Example: selected ids [3, 7] and listdata ids 1, 3, 5, 7 give "name3,name7". j
     * counts the names written with a trailing comma, so the last selected name gets none.
     */
    public void changePreferenceUI(ArrayList<Parcelable> listdata) {
        // This local count shadows the polling field; here it holds the number of selected ids.
        int count = OverallOperate.selectPreferenceList.size();
        StringBuffer buff = new StringBuffer();
        if (count == 1) {
            for (int i = 0; i < listdata.size(); i++) {
                ExpressCompanyEntity  entity = (ExpressCompanyEntity) listdata.get(i);
                if (OverallOperate.selectPreferenceList.contains(entity.getId())) {
                    buff.append(entity.getName());
                }
            }
        } else {
            int listdatas = listdata.size();
            int j = 0;
            int selects = OverallOperate.selectPreferenceList.size();
            for (int i = 0; i < listdatas; i++) {
                ExpressCompanyEntity  entity = (ExpressCompanyEntity) listdata.get(i);
                if (OverallOperate.selectPreferenceList.contains(entity.getId())) {
                    if (j < selects - 1) {
                        buff.append(entity.getName()).append(",");
                        j++;
                    } else {
                        buff.append(entity.getName());
                    }
                }
            }
        }
        String tempdata = buff.toString();
        if (tempdata.endsWith(",")) {

        }
        // More than five selections switch to the overflow layout, which receives the name text;
        // otherwise the normal row shows it.
        if (count > 5) {
            senderpreferencelayoutid.setVisibility(View.GONE);
            preferenceTv.setVisibility(View.GONE);
            senderpreferencelayoutidOver.setVisibility(View.VISIBLE);
            preferenceTvOver.setVisibility(View.VISIBLE);
            preferenceTvOver.setText(buff.toString());
        } else {
            senderpreferencelayoutid.setVisibility(View.VISIBLE);
            preferenceTv.setVisibility(View.VISIBLE);
            senderpreferencelayoutidOver.setVisibility(View.GONE);
            preferenceTvOver.setVisibility(View.GONE);
            preferenceTv.setText(buff.toString());
        }
    }

    /**
     * Runs on the main thread for the "com.send.package" action. Message 0 is handled on the main
     * thread after this method returns, so the courier name is already in place when the dialog
     * reads it.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.send.package".equals(action)) {
                isAcpt = true;
                // The courier name is read from the JSON payload stored under
                // MsgReceiver.EXTRA_BROADCAST_DATA.
                courierName = JsonParseUtil.getInstance().getjsonString(
                        intent.getStringExtra(MsgReceiver.EXTRA_BROADCAST_DATA), "courierName");
                isContine = false;
            }
        }
    }
}
