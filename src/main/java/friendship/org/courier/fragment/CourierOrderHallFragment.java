/*
 * Shows the order hall, the list of orders a courier can grab. Two request kinds share send(),
 * which adds the stored courier token. A QUERY reply fills the list, and a successful GRAB reply
 * opens a CourierGrabDialog. The dialog's check button sets the shared status to TO_COLLECT and
 * checks the host activity's courier_mine_tab radio button. Its other button reloads the hall.
 */
package friendship.org.courier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.view.xlistview.XListView;

import java.util.List;

import friendship.org.courier.adapter.CourierOrderHallOnlineAdapter;
import friendship.org.courier.data.CourierOderListEntity;
import friendship.org.courier.listener.GrabOrderBack;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;
import friendship.org.view.CourierGrabDialog;

/**
 * 订单大厅:可抢的订单,抢到后在对话框里选择查看订单或继续抢单
 */
public class CourierOrderHallFragment extends AbstractBaseFragment implements GrabOrderBack, XListView.IXListViewListener {

    /**
     * Request type codes; onPostcAsync receives them back to tell the replies apart.
     */
    private static final int QUERY = 0;
    private static final int GRAB = 1;

    private XListView listView;
    private List<CourierOderListEntity> orderList;
    /**
     * Held in a field so the dialog's click listener can dismiss it; each successful grab replaces
     * it.
     */
    private CourierGrabDialog grabDialog;

    /**
     * Static accessor for other classes in the package; it returns null until the first successful
     * query.
     */
    static List<CourierOderListEntity> getOrderList(CourierOrderHallFragment fragment) {
        return fragment.orderList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courier_order_hall_layout, container, false);
        listView = (XListView) view.findViewById(R.id.courier_hall_list);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new OrderHallItemClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /** 切回本页时重新加载,列表跟上别处的改动 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Read fresh on each call; empty when no "courier_token" has been stored.
     */
    private String token() {
        return XPreferencesService.getInstance(getContext()).getString("courier_token", "");
    }

    /**
     * Every request passes through here, so each one carries the token; the given params object is
     * modified.
     */
    private void send(int type, String path, RequestParams params) {
        params.addBodyParameter("token", token());
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, type, false)
                .send(RequestPortConst.FRIEND_SHIP_URL + path, params);
    }

    @Override
    public void onRefresh() {
        send(QUERY, RequestPortConst.COURIER_QUERYPUSHORDER_REQUEST_NO, new RequestParams());
    }

    @Override
    public void onLoadMore() {
        // There is no paging: loading more reloads the whole hall.
        onRefresh();
    }

    /** 抢单:sessionNo是快递员的登录凭证 */
    @Override
    public void getRequestID(String sessionNo, String orderNo, CourierOderListEntity entity) {
        // The token sent with this request comes from preferences via send(), not from sessionNo.
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", orderNo);
        send(GRAB, RequestPortConst.COURIER_GRABORDER_REQUEST_NO, params);
    }

    @Override
    public void onPostcAsync(int type, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        switch (type) {
            case QUERY:
                // The refresh indicators stop whether or not the query succeeded.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (isSuccess) {
                    orderList = new Gson().fromJson(JsonParseUtil.getInstance().getArrayEntity(resultJsonString, "value"),
                            new OrderHallListTypeToken(this).getType());
                    // The adapter receives this fragment as its GrabOrderBack, along with the
                    // current token.
                    listView.setAdapter(new CourierOrderHallOnlineAdapter(getContext(), orderList, this, token()));
                }
                break;
            case GRAB:
                // A failed grab shows no dialog and leaves the list as it was.
                if (isSuccess) {
                    grabDialog = new CourierGrabDialog(getContext(), R.style.loadingDialog);
                    grabDialog.showDialog("抢单成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            grabDialog.dismiss();
                            if (v.getId() == R.id.courier_dialog_check) {
                                // The status is set before the tab switch, so any refresh of
                                // CourierMyExpressageFragment that the switch causes queries the
                                // to-collect list.
                                OverallOperate.courier_order_status = CourierMyExpressageFragment.TO_COLLECT;
                                ((RadioButton) getActivity().findViewById(R.id.courier_mine_tab)).setChecked(true);
                            } else {
                                // Continuing to grab reloads the hall so the list reflects the
                                // grab just made.
                                onRefresh();
                            }
                        }
                    });
                }
                break;
        }
    }
}
