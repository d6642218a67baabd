/*
 * Withdrawal screen. When the card number field loses focus, the card is queried (QUERY_CARD). A
 * successful reply stores bankName and chains a sub-branch query (QUERY_SUBBRANCH) whose reply
 * fills the spinner, and the submit button sends a WITHDRAW request. All replies come back to
 * onPostcAsync keyed by the type constant given to FriendshipNetAsync. bankName is the shared
 * state that gates submission, and the static accessors let the nested static focus listener reach
 * the activity's fields.
 */
package friendship.org.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XUtil;

import java.util.ArrayList;
import java.util.List;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;

/**
 * 提现:输入银行卡号,离开输入框时匹配开户行并列出支行,再输入金额提现
 */
public class CourierCashActivity extends CompontUtilActivity {

    /**
     * Request type codes returned to onPostcAsync as type, so they must stay distinct.
     */
    private static final int QUERY_CARD = 289;
    private static final int QUERY_SUBBRANCH = 290;
    private static final int WITHDRAW = 291;

    private EditText cardNumber;
    private FriendshipNetAsync netAsync;
    /**
     * Used only by the card query path; each focus loss replaces both this field and netAsync.
     */
    private RequestParams requestParams;
    /**
     * Null until a card query succeeds and cleared again when one fails; submission is refused
     * while it is null.
     */
    private String bankName;

    /**
     * Package-level static accessors through which CardNumberFocusListener reads and writes this
     * activity's fields.
     */
    static EditText getCardNumberView(CourierCashActivity activity) {
        return activity.cardNumber;
    }

    static void setNetAsync(CourierCashActivity activity, FriendshipNetAsync netAsync) {
        activity.netAsync = netAsync;
    }

    static FriendshipNetAsync getNetAsync(CourierCashActivity activity) {
        return activity.netAsync;
    }

    static void setRequestParams(CourierCashActivity activity, RequestParams params) {
        activity.requestParams = params;
    }

    static RequestParams getRequestParams(CourierCashActivity activity) {
        return activity.requestParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_cash_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        findViewById(R.id.courier_cash_button).setOnClickListener(this);
        cardNumber = (EditText) findViewById(R.id.courier_cash_card);
        // The listener keeps a reference to this activity for as long as the field holds it.
        cardNumber.setOnFocusChangeListener(new CardNumberFocusListener(this));
    }

    private void send(int type, String path, RequestParams params) {
        // Every request sent through this method carries the stored courier token, or an empty
        // string when none is stored.
        params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("courier_token", ""));
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, type, false)
                .send(RequestPortConst.FRIEND_SHIP_URL + path, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.courier_cash_button:
                EditText amount = (EditText) findViewById(R.id.courier_cash_amount);
                Spinner subbranch = (Spinner) findViewById(R.id.courier_cash_subbranch);
                // Checks run in order: a matched bank first, then the amount format.
                if (bankName == null) {
                    showToast("请输入银行卡号并匹配开户行");
                } else if (!amount.getText().toString().trim().matches("\\d+(\\.\\d{1,2})?")) {
                    showToast("请输入提现金额");
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("cardNumber", cardNumber.getText().toString().trim());
                    params.addBodyParameter("bankName", bankName);
                    params.addBodyParameter("subbranch", String.valueOf(subbranch.getSelectedItem()));
                    // Converted to cents with rounding: 12.35*100 is 1234.9999999999998 as a
                    // double, and Math.round turns it into 1235.
                    params.addBodyParameter("money", String.valueOf(Math.round(Double.parseDouble(amount.getText().toString().trim()) * 100)));
                    send(WITHDRAW, RequestPortConst.COURIER_CASH, params);
                }
                break;
        }
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        if (!isSuccess) {
            // Only a failed card query resets state; failures of the other two requests leave the
            // screen unchanged.
            if (type == QUERY_CARD) {
                // 卡号认不出时不留上一张卡的银行和支行
                bankName = null;
                ((TextView) findViewById(R.id.courier_cash_bank)).setText("");
                ((Spinner) findViewById(R.id.courier_cash_subbranch)).setAdapter(null);
            }
            return;
        }
        // Every successful reply is read from its "value" object.
        JsonObject value = JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value");
        switch (type) {
            case QUERY_CARD:
                // Replaces any earlier bank, so the withdrawal uses the most recently matched
                // card.
                bankName = value.get("bankName").getAsString();
                ((TextView) findViewById(R.id.courier_cash_bank)).setText(bankName);
                RequestParams params = new RequestParams();
                params.addBodyParameter("bankName", bankName);
                // The spinner is filled only when this second reply arrives.
                send(QUERY_SUBBRANCH, RequestPortConst.COURIER_SEARCH_BANK, params);
                break;
            case QUERY_SUBBRANCH:
                List<String> names = new ArrayList<String>();
                // "data" is an array of strings, one per sub-branch name.
                for (JsonElement name : value.getAsJsonArray("data")) {
                    names.add(name.getAsString());
                }
                ((Spinner) findViewById(R.id.courier_cash_subbranch)).setAdapter(
                        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
                break;
            case WITHDRAW:
                showToast("提现申请已提交,余额" + CourierPurseActivity.yuan(value.get("money").getAsInt()) + "元");
                // The screen closes only after a successful withdrawal reply.
                finish();
                break;
        }
    }

    /** 离开卡号输入框时匹配开户行 */
    private static class CardNumberFocusListener implements View.OnFocusChangeListener {
        /**
         * Strong reference to the owning activity, used for every field access.
         */
        final CourierCashActivity activity;

        CardNumberFocusListener(CourierCashActivity activity) {
            this.activity = activity;
        }

        public void onFocusChange(View v, boolean hasFocus) {
            // Look up the issuing bank once the card number field loses focus
            if (!hasFocus) {
                // Trimmed first, so a field holding only spaces counts as empty and sends no request.
                String content = CourierCashActivity.getCardNumberView(this.activity).getText().toString().trim();
                if (!"".equals(content)) {
                    // Each focus loss replaces the activity's async and params, so a request carries only this
                    // card number.
                    CourierCashActivity.setNetAsync(this.activity, new FriendshipNetAsync(this.activity, this.activity, "正在匹配开户行,请稍等...", "配备失败,请重试!", QUERY_CARD, true));
                    CourierCashActivity.setRequestParams(this.activity, new RequestParams());
                    CourierCashActivity.getRequestParams(this.activity).addBodyParameter("cardNumber", content);
                    // An empty token is sent when none is stored.
                    CourierCashActivity.getRequestParams(this.activity).addBodyParameter("token", XPreferencesService.getInstance(this.activity.getContext()).getString("courier_token", ""));
                    // The reply comes back to onPostcAsync with type QUERY_CARD.
                    CourierCashActivity.getNetAsync(this.activity).send(RequestPortConst.FRIEND_SHIP_URL + "/api/courier/unionpay/queryCard", CourierCashActivity.getRequestParams(this.activity));
                    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/courier/unionpay/queryCard", CourierCashActivity.getRequestParams(this.activity).getEntity());
                }
            }
        }
    }
}
