/*
 * Shows one sender order's details and lets the user cancel it, urge the courier, phone the
 * courier or pick a payment method. The order id comes from the launching intent, and every
 * onResume sends a detail request. The reply, handled in onPostcAsync, fills orderInfoSingleData
 * and the status list adapter, then initViewData switches on the status code to decide which rows
 * show and which are greyed. Cancel, urge and pay requests all read that entity, so they depend on
 * a finished detail load. Each request carries an integer code that onPostcAsync switches on, and
 * the isCancle and isurge flags block repeat taps while a request is pending.
 */
package friendship.org.user.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.adapter.UserOrderInfoDetailListAdapter;
import friendship.org.user.data.OrderInfoDetailEntity;
import friendship.org.user.data.SingleOrderDetailStatusEntity;

import java.util.List;

/**
 * Receives view clicks through its overridden onClick, which also passes each click to the parent,
 * and network replies through onPostcAsync.
 */
public class UserOrderInfoActivity extends CompontUtilActivity {

    /**
     * Replaced by a new instance for every request, so it only refers to the most recent one.
     */
    private FriendshipNetAsync friendshipNetAsync;
    /**
     * Rebuilt for each request with that request's body fields, so nothing carries over between
     * calls.
     */
    private RequestParams params;
    /**
     * Null until the first detail reply is parsed. Every view-filling method and the cancel, urge
     * and pay requests dereference it.
     */
    private OrderInfoDetailEntity orderInfoSingleData;
    /**
     * 订单的ID属性
     */
    private int orderId;
    private PercentRelativeLayout userorderdetailrelaytive;
    /**
     * Cancel row for the waiting-for-acceptance state, status 1. It is the only view whose
     * listener is set in initView, before any order data exists.
     */
    private LinearLayout loadingLinear;
    /**
     * Its clickable state is the enabled flag checked when the cancel icon is tapped. Greying
     * always pairs setClickable(false) with alpha 0.5.
     */
    private LinearLayout cancleLinear;
    /**
     * Enabled and greyed by urgerOperate and alreadyUrger, and its clickable state gates the urge
     * icon in onClick.
     */
    private LinearLayout urgeLinear;
    private LinearLayout callLinear;
    private ImageView userinfomiddletel;
    private ListView userorderdetaillist;
    private UserOrderInfoDetailListAdapter orderInfoDetailAdaptert;
    private TextView user_detail_address;
    private TextView usercouriername;
    private TextView usercouriercompany;
    private Button usergetorderbutton;
    private PercentRelativeLayout userbuyordertime;
    private ImageView rightphoto;
    private TextView userinfotel;
    private ImageView middlephoto;
    private TextView userinfoname;
    private ImageView leftnamephoto;
    private ImageView userinfocancelorder;
    private ImageView userinfourgeorder;
    private List<String> listInfoData;
    private ImageView usercouriericonid;
    /**
     * Request codes passed to FriendshipNetAsync and matched again by the switch in onPostcAsync.
     */
    private final int GETORDERINFO = 0;
    private final int CANCELORDER = 1;
    private final int URGEORDER = 2;
    private final int GETWAYBILLINFO = 3;
    private TextView getTime;
    DisplayImageOptions options;
    private CustomTitleBar title;
    private LinearLayout noteLinear;
    private TextView areaName;
    private TextView note;
    /**
     * Starts empty so the dial click does nothing until a detail reply supplies the courier's
     * phone.
     */
    private String callPhoneWithCourier = "";
    /**
     * Set before a cancel request goes out, or when the loaded order already has status 6. It is
     * cleared only when a cancel request fails.
     */
    private boolean isCancle = false;
    /**
     * Set when an urge request is sent and cleared only when that request fails, so one screen
     * instance allows one successful urge.
     */
    private boolean isurge = false;
    private ImageView userorderstatusim;
    private boolean isComplete;
    private RelativeLayout paySuccessLayout;
    private ImageView payOvericon;
    private TextView payOverCompany;
    private TextView payOverName;
    private RatingBar payOverRating;
    private TextView payMoney;
    private final int SELECTPAYTYPE = 33;
    /**
     * 底部弹出
     */
    PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_order_info_activity_main_layout);
        // A missing extra yields 0, and that 0 is still sent as the order id.
        orderId = getIntent().getIntExtra("single_id", 0);
        initView();
        // Avatar options: one drawable while loading, another for an empty URI, a third on
        // failure, with memory and disk caching. They are used only after a detail reply, so
        // building them after initView is early enough.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.shunfen)
                .showImageForEmptyUri(R.drawable.courier_examine_crema)
                .showImageOnFail(com.ralsania.mode.R.drawable.login_logo).cacheInMemory(true).cacheOnDisc(true).build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the order each time the screen comes
        // back to the front, for example after the dialer or the payment screen, so status changes
        // made elsewhere are shown.
        doRequestOrderInfo();
    }

    /**
     * 方法描述：找布局控件
     */
    public void initView() {
        // Only this row gets its listener here. The other clickable views are wired in
        // initViewData once an order has loaded.
        loadingLinear = (LinearLayout) findViewById(R.id.cancle_order_linear_loading);
        loadingLinear.setFocusable(true);
        loadingLinear.setOnClickListener(this);
        cancleLinear = (LinearLayout) findViewById(R.id.cancle_order_linear);
        urgeLinear = (LinearLayout) findViewById(R.id.urger_order_linear);
        callLinear = (LinearLayout) findViewById(R.id.call_order_linear);
        userinfomiddletel = (ImageView) findViewById(R.id.user_info_middle_tel);
        // 取消和催单按钮
        userinfourgeorder = (ImageView) findViewById(R.id.user_info_urge_order);
        userinfocancelorder = (ImageView) findViewById(R.id.user_info_cancel_order);
        userorderdetaillist = (ListView) findViewById(R.id.user_order_detail_list);
        userorderdetailrelaytive = (PercentRelativeLayout) findViewById(R.id.user_order_detail_relaytive);
        usergetorderbutton = (Button) findViewById(R.id.user_get_order_button);
        usercouriername = (TextView) findViewById(R.id.user_courier_name);
        usercouriercompany = (TextView) findViewById(R.id.user_courier_company);
        usercouriericonid = (ImageView) findViewById(R.id.user_courier_icon_id);
        userbuyordertime = (PercentRelativeLayout) findViewById(R.id.user_buy_order_time);
        user_detail_address = (TextView) findViewById(R.id.user_detail_address);
        rightphoto = (ImageView) findViewById(R.id.right_photo);
        userinfotel = (TextView) findViewById(R.id.user_info_tel);
        middlephoto = (ImageView) findViewById(R.id.middle_photo);
        userinfoname = (TextView) findViewById(R.id.user_info_name);
        leftnamephoto = (ImageView) findViewById(R.id.left_name_photo);
        title = (CustomTitleBar) findViewById(R.id.title);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        getTime = (TextView) findViewById(R.id.tv_get_time);
        noteLinear = (LinearLayout) findViewById(R.id.llnote);
        areaName = (TextView) findViewById(R.id.user_detail_address_area);
        note = (TextView) findViewById(R.id.user_detail_address_note);
        userorderstatusim = (ImageView) findViewById(R.id.user_order_status_im);
        paySuccessLayout = (RelativeLayout) findViewById(R.id.user_order_detail_pay_over_relative);
        payOvericon = (ImageView) findViewById(R.id.user_courier_icon_id_pay_over);
        payOverCompany = (TextView) findViewById(R.id.user_courier_company_pay_over);
        payOverName = (TextView) findViewById(R.id.user_courier_name_pay_over);
        payOverRating = (RatingBar) findViewById(R.id.order_grade);
        payMoney = (TextView) findViewById(R.id.pay_over_money);
    }

    /**
     * 在获取到数据后，完善view上的数据
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initViewData() {
        userinfoname.setText(orderInfoSingleData.getName());
        userinfotel.setText(orderInfoSingleData.getPhone());
        user_detail_address.setText(orderInfoSingleData.getDetailed());
        usercouriercompany.setText(orderInfoSingleData.getExpressCompanyName());
        usercouriername.setText(orderInfoSingleData.getCourierName());
        // Listeners are registered before the status switch because View.setOnClickListener also
        // makes a view clickable. Registering them after the switch would undo the
        // setClickable(false) calls on the get-order button below.
        userinfocancelorder.setOnClickListener(this);
        userinfourgeorder.setOnClickListener(this);
        userinfomiddletel.setOnClickListener(this);
        usergetorderbutton.setOnClickListener(this);
        areaName.setText(orderInfoSingleData.getAreaName());
        // 备注不为空时才显示备注
        if (orderInfoSingleData.getNote() != null && !"".equals(orderInfoSingleData.getNote())) {
            noteLinear.setVisibility(View.VISIBLE);
            note.setText(orderInfoSingleData.getNote());
        }
            /** 订单状态一共分以下几种状态：
            1:表示待接单：
            2：表示待取件: 
            3：表示在途中：
            4：表示已完成：
            5:表示待取消
            6:表示已取消
            7:已付款*/
        switch (orderInfoSingleData.getStatus()) {
            case 1:// 表示待接单
                // Before a courier accepts, only the loading cancel row stays, and the detail
                // panel is not made visible.
                loadingLinear.setVisibility(View.VISIBLE);
                cancleLinear.setVisibility(View.GONE);
                urgeLinear.setVisibility(View.GONE);
                callLinear.setVisibility(View.GONE);
                break;
            case 2:// 表示待取件
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                // The urge row's state comes from urgerOperate alone here. Its result is ignored,
                // so no reminder-time check applies.
                showGetOrderTimeLayout();
                loadCourireIcon();
                urgerOperate();
                break;
            case 3:// 表示在途中
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                showGetOrderTimeLayout();
                loadCourireIcon();
                // 不能让用户一直进行催单操作
                if (urgerOperate()) {
                    // Runs only when the accept time is over 30, so a recent reminder can grey a
                    // row that urgerOperate just enabled. For example, accepted 50 ago and
                    // reminded 10 ago leaves the row greyed.
                    alreadyUrger();
                }
                break;
            case 4:// 表示已完成
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                userbuyordertime.setVisibility(View.GONE);
                userorderstatusim.setBackgroundResource(R.drawable.complete_right_top);
                userorderstatusim.setVisibility(View.VISIBLE);
                // 所有的按钮都变成灰色
                cancleLinear.setClickable(false);
                cancleLinear.setAlpha(0.5F);
                urgeLinear.setAlpha(0.5F);
                urgeLinear.setClickable(false);
                usergetorderbutton.setAlpha(0.5F);
                usergetorderbutton.setClickable(false);
                loadCourireIcon();
                // This call comes after the greying, so an accept time over 30 makes the urge row
                // clickable and opaque again. Statuses 6 to 9 use the same order.
                urgerOperate();
                break;
            case 5:// 表示待取消
                userbuyordertime.setVisibility(View.GONE);
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                userorderstatusim.setBackgroundResource(R.drawable.underway_cancle);
                userorderstatusim.setVisibility(View.VISIBLE);
                // 我们不改变取消/催单这两个按钮的状态
                // 把找快递员的按钮改为不可点击状态
                usergetorderbutton.setAlpha(0.5F);
                usergetorderbutton.setClickable(false);
                loadCourireIcon();
                urgerOperate();
                break;
            case 6:// 表示已取消
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                XL.d("订单已经取消===" + orderInfoSingleData.getStatus());
                userbuyordertime.setVisibility(View.GONE);
                usergetorderbutton.setAlpha(0.5F);
                usergetorderbutton.setClickable(false);
                userorderstatusim.setVisibility(View.VISIBLE);
                userorderstatusim.setBackgroundResource(R.drawable.cancle_right_top);
                // Marks the order as cancelled, so both cancel taps only show the toast from now
                // on.
                isCancle = true;
                cancleLinear.setClickable(false);
                cancleLinear.setAlpha(0.5F);
                urgeLinear.setAlpha(0.5F);
                urgeLinear.setClickable(false);
                loadCourireIcon();
                urgerOperate();
                break;
            case 7:// 表示已交款
                // Status 7 is the one state where the get-order button is left active. Tapping it
                // opens the payment popup in onClick.
                userbuyordertime.setVisibility(View.GONE);
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                cancleLinear.setClickable(false);
                cancleLinear.setAlpha(0.5F);
                urgeLinear.setAlpha(0.5F);
                urgeLinear.setClickable(false);
                userorderstatusim.setBackgroundResource(R.drawable.complete_right_top);
                userorderstatusim.setVisibility(View.VISIBLE);
                loadCourireIcon();
                urgerOperate();
                break;
            case 8:// 待评价
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                userorderstatusim.setBackgroundResource(R.drawable.complete_right_top);
                userorderstatusim.setVisibility(View.VISIBLE);
                // paySuccessOperate hides the detail panel made visible just above and shows the
                // paid panel instead, so these two calls must stay in this order.
                paySuccessOperate();
                cancleLinear.setClickable(false);
                cancleLinear.setAlpha(0.5F);
                urgeLinear.setAlpha(0.5F);
                urgeLinear.setClickable(false);
                loadCourireIcon();
                urgerOperate();
                break;
            case 9:// 已评价
                userorderdetailrelaytive.setVisibility(View.VISIBLE);
                paySuccessOperate();
                cancleLinear.setClickable(false);
                cancleLinear.setAlpha(0.5F);
                urgeLinear.setAlpha(0.5F);
                urgeLinear.setClickable(false);
                userorderstatusim.setBackgroundResource(R.drawable.complete_right_top);
                userorderstatusim.setVisibility(View.VISIBLE);
                loadCourireIcon();
                urgerOperate();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the detail panel with the paid summary: avatar, company, courier name, amount and
     * star rating.
     */
    public void paySuccessOperate() {
        userorderdetailrelaytive.setVisibility(View.GONE);
        paySuccessLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(
                RequestPortConst.FRIEND_SHIP_URL + orderInfoSingleData.getCoverImg(), payOvericon,
                options);
        payOverCompany.setText(orderInfoSingleData.getExpressCompanyName());
        payOverName.setText(orderInfoSingleData.getCourierName());
        // The stored amount is divided by 100.0 for display. For example, 1250 gives "¥ 12.5" and
        // 1200 gives "¥ 12.0", because Double's string form keeps at least one decimal and drops
        // trailing zeros beyond it.
        payMoney.setText("¥ " + Double.valueOf(orderInfoSingleData.getMoney() / 100.0));
        // The rating bar shows the order's star rating.
        payOverRating.setRating(orderInfoSingleData.getStar());
    }

    /**
     * 加载快递员头像
     */
    public void loadCourireIcon() {
        // The image URL is the service base URL joined with the entity's cover image path. The
        // options built in onCreate supply the placeholder images.
        ImageLoader.getInstance().displayImage(
                RequestPortConst.FRIEND_SHIP_URL + orderInfoSingleData.getCoverImg(), usercouriericonid,
                options);
        usercouriercompany.setText(orderInfoSingleData.getExpressCompanyName());
        usercouriername.setText(orderInfoSingleData.getCourierName());
    }

    /**
     * 当订单进入到接单或者以后的时候，显示接单时间界面
     */
    public void showGetOrderTimeLayout() {
        // The row is made visible before the null check, so a missing accept time leaves it
        // showing whatever text the layout holds.
        userbuyordertime.setVisibility(View.VISIBLE);
        if (orderInfoSingleData.getAcceptTime() != null) {
            // Long.decode accepts plain decimal, 0x or # hex, and leading-zero octal strings, and
            // throws NumberFormatException on anything else. The decoded value goes to XTimeUtil
            // to build the text.
            getTime.setText(XTimeUtil.twoDateStringSubtractResult(Long
                    .decode(orderInfoSingleData.getAcceptTime())));
        }
    }

    /**
     * 接单超过30分钟后才可以进行催单的操作，返回是否可以催单
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean urgerOperate() {
        // With no accept time the urge row is left as it is and false is returned.
        if (orderInfoSingleData.getAcceptTime() != null) {
            XL.d("用户端接单后的时间差是====="
                    + XTimeUtil.twoDateStringSubtractResultMin(Long.decode(orderInfoSingleData
                    .getAcceptTime())));
            // The comparison is strictly greater than 30, so exactly 30 still greys the row and
            // returns false. A value of 31 enables it and returns true.
            if (XTimeUtil.twoDateStringSubtractResultMin(Long.decode(orderInfoSingleData
                    .getAcceptTime())) > 30L) {
                urgeLinear.setClickable(true);
                urgeLinear.setAlpha(1.0F);
            } else {
                urgeLinear.setClickable(false);
                urgeLinear.setAlpha(0.5F);
                return false;
            }
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void alreadyUrger() {
        if (orderInfoSingleData.getReminderTime() != null) { // 催单时间不为空
            if (XTimeUtil.twoDateStringSubtractResultMin(Long.decode(orderInfoSingleData
                    .getReminderTime())) < 30L) {
                urgeLinear.setClickable(false);
                urgeLinear.setAlpha(0.5F);
            } else {
                urgeLinear.setClickable(true);
                urgeLinear.setAlpha(1.0F);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        // The parent's click handling runs first for every view before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.user_info_cancel_order:// 当订单取消使用这两个按钮实现
                // The icon follows its row: a greyed cancel row ignores the tap.
                if (isCancle) {
                    showToast("该订单已取消，不能再次操作");
                } else if (cancleLinear.isClickable()) {
                    // Flags and greys both cancel rows before sending, so repeated taps cannot
                    // queue duplicate requests. onPostcAsync restores them only when the request
                    // fails.
                    isCancle = true;
                    loadingLinear.setClickable(false);
                    cancleLinear.setClickable(false);
                    loadingLinear.setAlpha(0.5F);
                    cancleLinear.setAlpha(0.5F);
                    /**
                     * 请求取消订单
                     */
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    doRequestCancelOrder();
                }
                break;
            case R.id.user_info_urge_order:// 当订单催单使用这两个按钮实现
                // The icon follows its row: a greyed urge row ignores the tap.
                if (isurge) {
                    // isurge stays true after a successful urge, so every later tap in this screen
                    // instance shows the wait toast. onResume does not reset it.
                    showToast("30分钟后可催单");
                } else if (urgeLinear.isClickable()) {
                    isurge = true;
                    urgeLinear.setClickable(false);
                    urgeLinear.setAlpha(0.5F);
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    /**
                     * 请求催单
                     */
                    doRequestUrgeOrder();
                }
                break;
            case R.id.user_info_middle_tel:// 和快递员的手机号进行通信
                if (!callPhoneWithCourier.equals("")) {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + callPhoneWithCourier));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    qStartActivity(phoneIntent);
                }
                break;
            case R.id.cancle_order_linear_loading:
                // Same sequence as the cancel icon. The row's own clickable state is not checked,
                // because greying it with setClickable(false) already stops its taps.
                if (isCancle) {
                    showToast("该订单已取消，不能再次操作");
                } else {
                    isCancle = true;
                    loadingLinear.setClickable(false);
                    cancleLinear.setClickable(false);
                    loadingLinear.setAlpha(0.5F);
                    cancleLinear.setAlpha(0.5F);
                    /**
                     * 请求取消订单
                     */
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    doRequestCancelOrder();
                }
                break;
            case R.id.user_get_order_button:
                // Only status 7 opens the payment popup. In every other status this tap does
                // nothing.
                if (orderInfoSingleData.getStatus() == 7) {
                    if (!usergetorderbutton.isClickable()) {
                        usergetorderbutton.setClickable(true);
                        usergetorderbutton.setAlpha(1.0F);
                    }
                    initPopWindow(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户取消订单
     */
    public void doRequestCancelOrder() {
        // CANCELORDER routes the reply to onPostcAsync. The order id comes from the loaded entity
        // rather than the intent extra. The user id and token come from preferences, with empty
        // strings when missing.
        friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,
                R.string.dialog_fail_login, CANCELORDER, false);
        params = new RequestParams();
        params.addBodyParameter("orderId", String.valueOf(orderInfoSingleData.getId()));
        params.addBodyParameter("senderUserId",
                (XPreferencesService.getInstance(this)).getString("user_id", ""));
        params.addBodyParameter("token", (XPreferencesService.getInstance(this)).getString("user_token", ""));
        // The same URL and body entity are also handed to FriendshipNetAsync.showParams after
        // sending.
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL
                + "/api/senderUser/order/cancelOrder", params);
        FriendshipNetAsync.showParams(
                RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/cancelOrder", params.getEntity());
    }

    /**
     * 用户请求催单
     */
    public void doRequestUrgeOrder() {
        // Same body as the cancel request, with a different endpoint and failure message.
        // URGEORDER routes the reply.
        friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,
                R.string.net_request_fail, URGEORDER, false);
        params = new RequestParams();
        params.addBodyParameter("orderId", String.valueOf(orderInfoSingleData.getId()));
        params.addBodyParameter("senderUserId",
                (XPreferencesService.getInstance(this)).getString("user_id", ""));
        params.addBodyParameter("token", (XPreferencesService.getInstance(this)).getString("user_token", ""));
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/reminderOrder",
                params);
        FriendshipNetAsync.showParams(
                RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/reminderOrder", params.getEntity());
    }

    /**
     * 根据Id请求订单的详情的相关状态
     */
    public void doRequestOrderInfo() {
        // Uses literal wait and failure texts instead of string resources. Only the order id and
        // token are sent, without the user id.
        friendshipNetAsync = new FriendshipNetAsync(this, this, "正在获取订单详情,请稍等...",
                "获取订单详情失败,请重试", GETORDERINFO, true);
        params = new RequestParams();
        XL.d("UserOrderInfoActivity====" + orderId);
        // This is the intent extra, not the entity's id, because no entity exists yet on the first
        // call.
        params.addBodyParameter("orderId", String.valueOf(orderId));
        params.addBodyParameter("token", (XPreferencesService.getInstance(this)).getString("user_token", ""));
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/detailOrder",
                params);
        FriendshipNetAsync.showParams(
                RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/detailOrder", params.getEntity());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // The dialog is dismissed for every reply before the switch on the request code.
        dialogCancel();
        switch (status) {
            case GETORDERINFO:
                if (isSuccess) {
                    dialogCancel();
                    Gson json = new Gson();
                    // The "value" object becomes the order entity and its "statusList" array
                    // becomes the status list. Both are read from the same response string.
                    orderInfoSingleData = json.fromJson(
                            JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value"),
                            OrderInfoDetailEntity.class);
                    JsonArray jsonArray = JsonParseUtil.getInstance().getSingleArrayEntity(resultJsonString,
                            "value", "statusList");
                    List<SingleOrderDetailStatusEntity> listStatus = json.fromJson(jsonArray,
                            new TypeToken<List<SingleOrderDetailStatusEntity>>() {
                            }.getType());
                    // 设置可以拨打快递员的电话号码
                    callPhoneWithCourier = orderInfoSingleData.getCourierPhone();
                    // An extra entry whose status name is the express number is appended after the
                    // server's statuses, so it is the last element given to the adapter.
                    SingleOrderDetailStatusEntity statusEntity = new SingleOrderDetailStatusEntity();
                    statusEntity.setStatusName(orderInfoSingleData.getExpressNumber());
                    listStatus.add(statusEntity);
                    // A new adapter is created for each reply, so every onResume rebuilds the list
                    // instead of updating it.
                    orderInfoDetailAdaptert = new UserOrderInfoDetailListAdapter(this, listStatus, 1);
                    userorderdetaillist.setAdapter(orderInfoDetailAdaptert);
                    // Runs last because its status switch and every view it fills read the entity
                    // parsed above.
                    initViewData();
                }
                break;
            case CANCELORDER:
                if (isSuccess) {
                    dialogCancel();
                    showToast("您的取消申请已提交");
                } else {// 请求失败时恢复按钮可点击
                    // On failure the flag and both rows are restored so the user can tap again. On
                    // success isCancle stays true and the rows stay grey.
                    isCancle = false;
                    if (!cancleLinear.isClickable()) {
                        cancleLinear.setClickable(true);
                        cancleLinear.setAlpha(1.0F);
                    }
                    if (!loadingLinear.isClickable()) {
                        loadingLinear.setClickable(true);
                        loadingLinear.setAlpha(1.0F);
                    }
                }
                break;
            case URGEORDER:
                if (isSuccess) {
                    dialogCancel();
                    showToast("您的催单请求已提交");
                    XL.d("isSuccess ===" + getActivity().getPackageName() + "++"
                            + "URGEORDER");
                } else {
                    // isurge is reset only inside this check. A tap always greys the row before
                    // sending, so a failed urge normally passes the check.
                    if (!urgeLinear.isClickable()) {
                        urgeLinear.setClickable(true);
                        urgeLinear.setAlpha(1.0F);
                        isurge = false;
                    }
                }
                break;
            case GETWAYBILLINFO:
                if (isSuccess) {
                    dialogCancel();
                    XL.d("isSuccess ===" + getActivity().getPackageName() + "++" + "GETWAYBILLINFO");
                    // On success the waybill screen is opened with no extras.
                    qStartActivity(this, UserOrderInfoWaybillDetailInfoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every view in the payment popup. It closes the popup first, so the cancel button,
     * the title text and any id without a case only dismiss it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (pop != null) {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
            switch (v.getId()) {
                case R.id.wechat_pay_way_id:
                    // The wechat icon sends payType "2" to the server through
                    // doRequestSelectPayType.
                    doRequestSelectPayType("2");
                    break;
                case R.id.crash_pay_way_id:
                    XL.d("现金");
                    // 现金当面付给快递员,直接去评价页
                    Intent arrive = new Intent(UserOrderInfoActivity.this, UserOrderCompleteActivity.class);
                    arrive.putExtra("paytype", "arrive");
                    arrive.putExtra("orderdetail", orderInfoSingleData);
                    qStartActivity(arrive);
                    break;
            }
        }
    };

    /**
     * 方法描述：弹出选择支付方式
     */
    public void initPopWindow(View v) {
        // Inflated with a null parent, so the root's own layout params are dropped and the
        // PopupWindow's size arguments apply.
        View view = LayoutInflater.from(this).inflate(R.layout.select_pay_way_pop_view, null);
        Button cancelpaybu = (Button) view.findViewById(R.id.cancel_pay_bu);
        ImageView zhifubaopaywayid = (ImageView) view.findViewById(R.id.zhifubao_pay_way_id);
        ImageView wechatpaywayid = (ImageView) view.findViewById(R.id.wechat_pay_way_id);
        ImageView crashpaywayid = (ImageView) view.findViewById(R.id.crash_pay_way_id);
        TextView tv = (TextView) view.findViewById(R.id.select_pay_way_tv);
        cancelpaybu.setOnClickListener(onClickListener);
        zhifubaopaywayid.setOnClickListener(onClickListener);
        wechatpaywayid.setOnClickListener(onClickListener);
        crashpaywayid.setOnClickListener(onClickListener);
        tv.setOnClickListener(onClickListener);
        // A new popup is built on every tap. The pop field keeps only the latest one so the shared
        // listener can dismiss it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.AnimBottom);
        // A non-null background drawable, even one wrapping a null bitmap, is what lets outside
        // touches and the back key dismiss the popup on older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown on v's window at the bottom edge, full width, with no offset.
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 方法描述：通知服务器支付方式
     */
    public void doRequestSelectPayType(String type) {
        // Uses the SELECTPAYTYPE code. The express number from the loaded entity goes with the
        // order id, the amount is sent as an empty string, and payType is passed through
        // unchanged.
        friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.dialog_wait_login,
                R.string.net_request_fail, SELECTPAYTYPE, true);
        params = new RequestParams();
        params.addBodyParameter("orderId", String.valueOf(orderInfoSingleData.getId()));
        params.addBodyParameter("senderUserId",
                (XPreferencesService.getInstance(this)).getString("user_id", ""));
        params.addBodyParameter("expressNumber", orderInfoSingleData.getExpressNumber());
        params.addBodyParameter("money","");
        params.addBodyParameter("payType", type);
        params.addBodyParameter("token", (XPreferencesService.getInstance(this)).getString("user_token", ""));
        friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/cashMoney",
                params);
        FriendshipNetAsync.showParams(
                RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/cashMoney", params.getEntity());
    }
}
