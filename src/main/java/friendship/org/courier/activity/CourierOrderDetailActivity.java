/*
 * Shows one order for the courier and offers only the actions its status allows. Every request
 * goes through send, which adds the order id from the launching intent and the stored courier
 * token, and each reply comes back to onPostcAsync tagged with its request type constant. onResume
 * always fetches the detail, which fills the text fields, the status list and the action buttons.
 * A successful collect, complete or cancel fetches the detail again so the screen follows the new
 * status, while a successful cancel-grab closes the screen. The map button passes on the last
 * loaded detail, so it does nothing until a detail has arrived.
 */
package friendship.org.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XUtil;

import java.util.List;

import friendship.org.courier.data.CourierOrderDetailSingleEntity;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.adapter.UserOrderInfoDetailListAdapter;
import friendship.org.user.data.SingleOrderDetailStatusEntity;

/**
 * 快递员的订单详情:状态记录;待取件时揽件或取消接单,运输中时完成订单,寄件人申请取消时确认取消;查看地图并导航
 */
public class CourierOrderDetailActivity extends CompontUtilActivity {

    /**
     * Request type tags that come back unchanged in onPostcAsync, which branches on them, so each
     * value must stay distinct.
     */
    private static final int DETAIL = 0, COLLECT = 1, COMPLETE = 2, CANCEL = 3, CANCEL_GRAB = 4;

    /**
     * Read once in onCreate and sent with every request; it is null when the intent carries no
     * such extra.
     */
    private String orderId;
    /**
     * Set only by a successful DETAIL reply and null before the first one, which is why the map
     * click checks it.
     */
    private CourierOrderDetailSingleEntity detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courier_order_detail_layout);
        orderId = getIntent().getStringExtra("detail_orderid");
        // This activity is the one listener for all six buttons; onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.title_id_left, R.id.courier_detail_collect, R.id.courier_detail_complete,
                R.id.courier_detail_cancel, R.id.courier_detail_cancel_grab, R.id.courier_detail_map}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the order each time the screen comes back to the front,
        // for example on return from the map screen.
        send(DETAIL, RequestPortConst.USER_DETAILORDER_REQUEST_NO, new RequestParams());
    }

    /**
     * Adds to the caller's params, so per-action fields such as the express number go in one body
     * together with orderId and token; the type is handed to the net task and returned to
     * onPostcAsync.
     */
    private void send(int type, String path, RequestParams params) {
        params.addBodyParameter("orderId", orderId);
        // The token falls back to an empty string when none is stored.
        params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("courier_token", ""));
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, type, false)
                .send(RequestPortConst.FRIEND_SHIP_URL + path, params);
    }

    @Override
    public void onClick(View v) {
        RequestParams params = new RequestParams();
        switch (v.getId()) {
            case R.id.title_id_left:
                finish();
                break;
            case R.id.courier_detail_collect:
                EditText number = (EditText) findViewById(R.id.courier_detail_number);
                // An empty waybill field only shows a toast, and no request is sent.
                if (XUtil.checkNull(number)) {
                    showToast("请输入运单号");
                } else {
                    params.addBodyParameter("expressNumber", number.getText().toString().trim());
                    send(COLLECT, RequestPortConst.COURIER_COLLECTCOURIERORDER_REQUEST_NO, params);
                }
                break;
            case R.id.courier_detail_complete:
                EditText money = (EditText) findViewById(R.id.courier_detail_money);
                // The fare must pass the number check; the toast asks for it in fen, and the
                // trimmed text is sent as is.
                if (!XUtil.isNumber(money.getText().toString().trim())) {
                    showToast("请输入运费(分)");
                } else {
                    params.addBodyParameter("money", money.getText().toString().trim());
                    send(COMPLETE, RequestPortConst.COURIER_COMPLETECOURIERORDER_REQUEST_NO, params);
                }
                break;
            case R.id.courier_detail_cancel:
                send(CANCEL, RequestPortConst.COURIER_COURIERCANCELORDER_REQUEST_NO, params);
                break;
            case R.id.courier_detail_cancel_grab:
                send(CANCEL_GRAB, RequestPortConst.COURIER_CANCELGRABORDER_REQUEST_NO, params);
                break;
            case R.id.courier_detail_map:
                if (detail != null) {
                    qStartActivity(new Intent(this, CourierMapOperateActivity.class).putExtra("extra", detail));
                }
                break;
        }
    }

    /** 按状态显示能做的操作 */
    private void showActions(int status) {
        // Status 2 shows the collect row and cancel-grab, 3 shows the complete row and 5 the
        // cancel button; any other status, for example 4, hides all four, so the screen only shows
        // the order.
        findViewById(R.id.courier_detail_collect_row).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.courier_detail_cancel_grab).setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        findViewById(R.id.courier_detail_complete_row).setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        findViewById(R.id.courier_detail_cancel).setVisibility(status == 5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // A failed request leaves the screen as it was.
        if (!isSuccess) {
            return;
        }
        if (type == CANCEL_GRAB) {
            // 订单已交回大厅,不再是本快递员的,不再重新加载
            finish();
            return;
        }
        // Collect, complete and cancel replies are not parsed; a fresh DETAIL request is sent and
        // the screen is rebuilt from that reply.
        if (type != DETAIL) {
            send(DETAIL, RequestPortConst.USER_DETAILORDER_REQUEST_NO, new RequestParams());
            return;
        }
        Gson gson = new Gson();
        // The reply's 'value' object becomes the detail, and its nested 'statusList' array becomes
        // the history list.
        detail = gson.fromJson(JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value"),
                CourierOrderDetailSingleEntity.class);
        List<SingleOrderDetailStatusEntity> statusList = gson.fromJson(
                JsonParseUtil.getInstance().getSingleArrayEntity(resultJsonString, "value", "statusList"),
                new StatusListTypeToken(this).getType());
        // 最后一行显示运单号
        SingleOrderDetailStatusEntity number = new SingleOrderDetailStatusEntity();
        number.setStatusName(detail.getExpressNumber());
        statusList.add(number);
        ((TextView) findViewById(R.id.courier_detail_sender)).setText(detail.getName() + " " + detail.getPhone());
        ((TextView) findViewById(R.id.courier_detail_address)).setText(detail.getAreaName() + detail.getDetailed());
        ((TextView) findViewById(R.id.courier_detail_status)).setText(detail.getStatusName());
        ((ListView) findViewById(R.id.courier_detail_status_list)).setAdapter(new UserOrderInfoDetailListAdapter(this, statusList, 1));
        // The buttons are chosen last, from the freshly parsed status.
        showActions(detail.getStatus());
    }

    /**
     * TypeToken subclass so Gson keeps List<SingleOrderDetailStatusEntity> at runtime.
     */
    private static class StatusListTypeToken extends TypeToken<List<SingleOrderDetailStatusEntity>> {
        final CourierOrderDetailActivity activity;

        StatusListTypeToken(CourierOrderDetailActivity activity) {
            this.activity = activity;
        }
    }
}
