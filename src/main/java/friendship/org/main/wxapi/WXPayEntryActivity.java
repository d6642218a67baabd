/*
 * Shows the result of a payment from intent extras and lets the sender rate the courier. The
 * rating bar's listener stores whole stars in score. The grade button refuses a zero score;
 * otherwise it shows a progress dialog and posts orderId, star and the user_token to the comment
 * endpoint. A successful GRADE reply closes the dialog, disables the button and thanks the user.
 */
package friendship.org.main.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;

/**
 * 微信支付结果页:显示微信交回的支付结果(extData为订单号),并给快递员评分
 */
public class WXPayEntryActivity extends CompontUtilActivity {

    /** 微信交回的结果码,0为支付成功 */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    /** 发起支付时带上的订单号 */
    public static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";
    /**
     * Request type for the rating request, checked in onPostcAsync.
     */
    private static final int GRADE = 1;

    /**
     * Package-private so the nested listener can write it; 0 means no rating yet and blocks
     * submission.
     */
    int score;
    /**
     * Null when the intent carries no order number extra.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        findViewById(R.id.pay_grade_button).setOnClickListener(this);
        ((RatingBar) findViewById(R.id.pay_grade)).setOnRatingBarChangeListener(new RatingBarChangeListener(this));
        orderId = getIntent().getStringExtra(EXTRA_EXT_DATA);
        // A missing result code defaults to -1, so it counts as unpaid, as does any nonzero code.
        boolean paid = getIntent().getIntExtra(EXTRA_ERR_CODE, -1) == 0;
        ((TextView) findViewById(R.id.pay_result_tv)).setText(paid ? "支付成功" : "支付未完成");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.pay_grade_button:
                // A zero score covers both an untouched bar and a rating under one star, since the
                // listener truncates 0.5 to 0.
                if (score == 0) {
                    showToast("请给当前快递员评分");
                } else {
                    // This progress dialog is closed by dialogCancel in onPostcAsync.
                    showProgressDialog(R.string.request_net_progress_tv, false, null);
                    FriendshipNetAsync netAsync = new FriendshipNetAsync(this, this, R.string.net_loading_toast,
                            R.string.net_request_fail, GRADE, true);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("orderId", orderId);
                    params.addBodyParameter("star", String.valueOf(score));
                    // Uses the sender's "user_token", not the courier token, and falls back to
                    // empty.
                    params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("user_token", ""));
                    netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/order/comment", params);
                }
                break;
        }
    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // On failure the button stays enabled, so the user can submit again.
        if (status == GRADE && isSuccess) {
            dialogCancel();
            // Disabling the button stops a second rating for the same order.
            findViewById(R.id.pay_grade_button).setEnabled(false);
            showToast("感谢评分");
        }
    }

    private static class RatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {

        private final WXPayEntryActivity activity;

        RatingBarChangeListener(WXPayEntryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Casting truncates half stars: a rating of 3.5 is stored as 3.
            activity.score = (int) rating;
            XL.d("点击的分数是===="+rating);
        }
    }
}
