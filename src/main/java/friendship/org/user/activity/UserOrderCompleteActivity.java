/*
 * Shows a completed order's courier, amount and order count, and lets the user call the courier
 * and submit a star rating for them. onCreate binds the views and reads the "paytype" and
 * "orderdetail" extras, and it fills the views only for "arrive". Rating bar changes store a
 * whole-number score in gradeResult, which the grade button sends with the order id through
 * doRequestCourierGrade. A successful reply in onPostcAsync dismisses the progress dialog and
 * disables the button. The right title button returns to the home screen, and the feedback row
 * only shows a toast.
 */
package friendship.org.user.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.data.OrderInfoDetailEntity;

public class UserOrderCompleteActivity extends CompontUtilActivity{

    private ImageView couriericonid;

    private TextView completecouriernameid;

    private TextView completeexpressagecompanyid;

    private TextView moneynumberid;

    private ImageView tellphoneid;

    private TextView couriergetordernumber;

    private ImageView feedbackid;

    private ImageView shareid;

    private TextView payinfobuid;

    private LinearLayout feed;

    private LinearLayout share;

    /**
     * GRADE is passed as the request status, though onPostcAsync does not check it.
     */
    private final int GRADE = 1;

    private String fromArrivePay;

    private CustomTitleBar title;

    private Button gradeButton;

    private OrderInfoDetailEntity orderDetailEntity;

    private String courierPhone;//快递员的电话号码

    /**
     * A value of 0 means no rating has been chosen, and the grade button refuses to send in that
     * case.
     */
    private int gradeResult;//对快递员的评分数

    private FriendshipNetAsync netAsync;

    private String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_order_complete_activity);
        // initView must run before setListener, because setListener uses the share and feed
        // layouts that initView looks up.
        initView();
        setListener();
        feedbackid = (ImageView)findViewById(R.id.feedback_id);
        shareid = (ImageView)findViewById(R.id.share_id);
        payinfobuid = (TextView)findViewById(R.id.pay_info_bu_id);
        moneynumberid = (TextView)findViewById(R.id.money_number_id);
        tellphoneid = (ImageView)findViewById(R.id.tell_phone_id);
        couriergetordernumber = (TextView)findViewById(R.id.courier_get_order_number);
        completeexpressagecompanyid = (TextView)findViewById(R.id.complete_expressage_company_id);
        completecouriernameid = (TextView)findViewById(R.id.complete_courier_name_id);
        couriericonid = (ImageView)findViewById(R.id.courier_icon_id);
        gradeButton = (Button)findViewById(R.id.courier_grade_button);
        ratingBar = (RatingBar)findViewById(R.id.courier_grade);
        ratingBar.setOnRatingBarChangeListener(new RatingBarChangeListener());
        findViewById(R.id.title_id_right).setOnClickListener(this);
        tellphoneid.setOnClickListener(this);
        gradeButton.setOnClickListener(this);
        title = (CustomTitleBar)findViewById(R.id.title);
        title.setOnClickListener(this);
        fromArrivePay = getIntent().getStringExtra("paytype");
        // 评分要用订单,所以不论哪种付款方式都取
        orderDetailEntity = getIntent().getParcelableExtra("orderdetail");
        // The null check comes first, so a missing "paytype" is treated like any value other than
        // "arrive": the views keep their layout defaults and courierPhone stays null.
        if (fromArrivePay != null && fromArrivePay.equals("arrive")){
            iniViewData();
        }
    }

    /**
     * 设置分享和反馈的点击监听
     */
    private void setListener() {
        share.setOnClickListener(this);
        feed.setOnClickListener(this);
    }

    private void initView() {
        share = (LinearLayout)findViewById(R.id.user_order_complete_share);
        feed = (LinearLayout)findViewById(R.id.user_order_complete_feed);

    }


    /***
     * 初始化填充数据
     */
    public void iniViewData() {
        ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL + orderDetailEntity.getCoverImg(), couriericonid);
        completecouriernameid.setText(orderDetailEntity.getCourierName());
        completeexpressagecompanyid.setText(orderDetailEntity.getExpressCompanyName());
        // The money value is divided by 100.0 and printed with Double's default formatting; for
        // example, 1250 shows as "¥ 12.5".
        moneynumberid.setText("¥ " + Double.valueOf(orderDetailEntity.getMoney() / 100.0));
        courierPhone = orderDetailEntity.getCourierPhone();
        couriergetordernumber.setText(orderDetailEntity.getOrderCount());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_id_right:
                qStartActivity(UserOrderCompleteActivity.this,UserHomeActivity.class);
                finish();
                break;
            case R.id.user_order_complete_feed:
                showToast("该功能正在建设");
                break;
            case R.id.tell_phone_id://电话快递员
                // ACTION_DIAL opens the dialer with the courier's number filled in; it does not
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courierPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                qStartActivity(intent);
                break;
            case R.id.courier_grade_button://给快递员评分

                if (gradeResult == 0){
                    showToast("请给当前快递员评分");
                }else{
                    // The progress dialog shown here is dismissed by dialogCancel in onPostcAsync
                    // when the request succeeds.
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    doRequestCourierGrade();
                }
                break;
            default:
                break;
        }
    }

    /***
     * 给快递员评分接口
     */
    public void doRequestCourierGrade(){
        netAsync = new FriendshipNetAsync(UserOrderCompleteActivity.this,this, R.string.net_loading_toast, R.string.net_request_fail, GRADE, true);
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId",String.valueOf(orderDetailEntity.getId()));
        params.addBodyParameter("star",String.valueOf(gradeResult));
        // The token saved as "user_token" at login identifies the user to the comment endpoint.
        params.addBodyParameter("token", XPreferencesService.getInstance(UserOrderCompleteActivity.this).getString("user_token",""));
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/comment",params);
        FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/comment",params.getEntity());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
       if (isSuccess){
           dialogCancel();
           // Disabling and dimming the button keeps the same order from being rated twice.
           // setAlpha needs API level 11, which is why onPostcAsync carries the TargetApi
           // annotation.
           gradeButton.setClickable(false);
           gradeButton.setAlpha(0.5f);
           showToast("感谢评分");
       }

    }
    private RatingBar ratingBar;

    private class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener{

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // The cast drops any fraction; for example, 3.5 stars becomes 3, and 0.5 becomes 0,
            // which the grade button treats as no rating.
            gradeResult = (int) rating;
            XL.d("点击的分数是===="+rating);
        }
    }
}
