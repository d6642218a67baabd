/*
 * Shows the courier's wallet. On each resume it posts the stored token to the purse endpoint, and
 * the reply's 'value' object supplies the balance in fen and a 'data' array of transactions. yuan
 * turns the amounts into yuan strings, and each transaction becomes a two-line text row in a plain
 * ArrayAdapter list. The right title button opens the cash withdrawal screen, and coming back from
 * it runs onResume, which reloads the wallet.
 */
package friendship.org.courier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import friendship.org.courier.data.CourierPurseEntity;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;

/**
 * 我的钱包:余额和交易记录,右上角提现
 */
public class CourierPurseActivity extends CompontUtilActivity {

    /**
     * Replaced on each successful reply; null until the first one.
     */
    private List<CourierPurseEntity> records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_purse_layout);
        findViewById(R.id.title_id_left).setOnClickListener(this);
        findViewById(R.id.title_id_right).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("courier_token", ""));
        // There is only one kind of request, so type 0 is passed and onPostcAsync does not check
        // it.
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, 0, false)
                .send(RequestPortConst.FRIEND_SHIP_URL + RequestPortConst.COURIER_PURSE_MONEY, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.title_id_right:
                qStartActivity(this, CourierCashActivity.class);
                break;
        }
    }

    /** 分转成元 */
    static String yuan(int fen) {
        // Dividing by 100.0 gives a double, so the fen are kept as decimals: 12345 gives 123.45, 5
        // gives 0.05 and -250 gives -2.50. Locale.US keeps a dot as the decimal mark whatever the
        // device locale is.
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        if (!isSuccess) {
            return;
        }
        JsonObject value = JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value");
        ((TextView) findViewById(R.id.courier_purse_balance)).setText("¥ " + yuan(value.get("money").getAsInt()));
        // Gson maps the 'data' array into entities through the token's captured list type.
        records = new Gson().fromJson(value.getAsJsonArray("data"), new RecordListTypeToken(this).getType());
        List<String> rows = new ArrayList<String>();
        for (CourierPurseEntity record : records) {
            // Each row is the type name, two spaces, the amount in yuan, the balance after it, a
            // newline and then the creation time. Long.decode also accepts 0x and leading-zero
            // octal forms, and it throws NumberFormatException on text that is not a number.
            rows.add(record.getTypeName() + "  " + yuan(record.getCourierMoney()) + "元  余额" + yuan(record.getBalanceMoney())
                    + "元\n" + XTimeUtil.convertTimeStringToFormatString(Long.decode(record.getCreateTime())));
        }
        ((ListView) findViewById(R.id.courier_purse_records)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Captures List<CourierPurseEntity> for Gson despite generic erasure.
     */
    private static class RecordListTypeToken extends TypeToken<List<CourierPurseEntity>> {
        final CourierPurseActivity activity;

        RecordListTypeToken(CourierPurseActivity activity) {
            this.activity = activity;
        }
    }
}
