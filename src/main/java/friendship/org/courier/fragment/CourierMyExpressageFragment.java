/*
 * Lists the courier's orders under three tabs: to collect, in transit and done. The selected
 * status lives in the static OverallOperate.courier_order_status, which CourierOrderHallFragment
 * also sets. Each tab click, resume, return to view, pull-to-refresh or load-more posts a query
 * carrying the courier token and that status. onPostcAsync drops replies for a status that is no
 * longer selected. For the rest, it parses the "value" array, rebuilds the adapter and highlights
 * the matching tab.
 */
package friendship.org.courier.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.view.xlistview.XListView;

import java.util.List;

import friendship.org.courier.adapter.CourirerMyExpressOrderListAdapter;
import friendship.org.courier.data.CourierOderListEntity;
import friendship.org.courier.listener.CourierCallPhoneToUserInterface;
import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;

/**
 * 我的订单:待取件、运输中、已完成三个列表,点一行看订单详情,可给寄件人打电话
 */
public class CourierMyExpressageFragment extends AbstractBaseFragment implements CourierCallPhoneToUserInterface,
        XListView.IXListViewListener, View.OnClickListener {

    /** 三个列表对应的订单状态 */
    static final int TO_COLLECT = 2, IN_TRANSIT = 3, DONE = 4;

    private XListView listView;
    /**
     * Replaced as a whole on each accepted reply, and null until the first one arrives.
     */
    private List<CourierOderListEntity> orderList;
    /** 三个标签,依次对应TO_COLLECT、IN_TRANSIT、DONE */
    private View[] tabs;

    /**
     * Static accessor for other classes in the package; it returns null before the first
     * successful load.
     */
    static List<CourierOderListEntity> getOrderList(CourierMyExpressageFragment fragment) {
        return fragment.orderList;
    }

    /**
     * Ignores its argument and returns the shared global status.
     */
    static int getOrderStatus(CourierMyExpressageFragment fragment) {
        return OverallOperate.courier_order_status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courier_my_orders_layout, container, false);
        listView = (XListView) view.findViewById(R.id.courier_orders_list);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new ExpressageItemClickListener(this));
        // The order matters: onPostcAsync selects tabs[i] when TO_COLLECT + i equals the status,
        // so index 1 maps to 3 (IN_TRANSIT).
        tabs = new View[] {view.findViewById(R.id.courier_orders_collect_tab),
                view.findViewById(R.id.courier_orders_transit_tab), view.findViewById(R.id.courier_orders_done_tab)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // A zero status counts as unset and falls back to TO_COLLECT, while a nonzero value left
        // by an earlier visit or by the order hall is kept.
        if (OverallOperate.courier_order_status == 0) {
            OverallOperate.courier_order_status = TO_COLLECT;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows changes made on other screens.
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

    @Override
    public void onClick(View v) {
        // An unknown id leaves the status unchanged, but the refresh below still runs.
        switch (v.getId()) {
            case R.id.courier_orders_collect_tab:
                OverallOperate.courier_order_status = TO_COLLECT;
                break;
            case R.id.courier_orders_transit_tab:
                OverallOperate.courier_order_status = IN_TRANSIT;
                break;
            case R.id.courier_orders_done_tab:
                OverallOperate.courier_order_status = DONE;
                break;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        RequestParams params = new RequestParams();
        // Falls back to an empty token when no "courier_token" has been stored.
        params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("courier_token", ""));
        params.addBodyParameter("status", String.valueOf(OverallOperate.courier_order_status));
        // The status doubles as the request type, so onPostcAsync learns which tab a reply belongs
        // to.
        new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail,
                OverallOperate.courier_order_status, false)
                .send(RequestPortConst.FRIEND_SHIP_URL + RequestPortConst.COURIER_QUERYCOURIERORDERLIST_REQUEST_NO, params);
    }

    @Override
    public void onLoadMore() {
        // There is no paging: loading more reloads the whole list for the current status.
        onRefresh();
    }

    /** 拨打寄件人电话 */
    @Override
    public void getPhoneNumber(String telephone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        qStartActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
        // The refresh indicators stop before the checks below, so they end even on failure or for
        // a discarded reply.
        listView.stopRefresh();
        listView.stopLoadMore();
        // Say the user taps in transit (3) while a to-collect (2) request is pending; the late
        // reply has status 2 and is dropped, so the list never shows another tab's orders.
        if (!isSuccess || status != OverallOperate.courier_order_status) {
            return;
        }
        // All three tokens give the same list type, and any status other than 2 or 3 takes
        // DoneListTypeToken.
        TypeToken<List<CourierOderListEntity>> token = status == TO_COLLECT ? new ToCollectListTypeToken(this)
                : status == IN_TRANSIT ? new InTransitListTypeToken(this) : new DoneListTypeToken(this);
        orderList = new Gson().fromJson(JsonParseUtil.getInstance().getArrayEntity(resultJsonString, "value"), token.getType());
        listView.setAdapter(new CourirerMyExpressOrderListAdapter(getContext(), orderList, this));
        // For status 3, only tabs[1] becomes selected and the other two are cleared.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(TO_COLLECT + i == status);
        }
    }

    /**
     * Keeps the List<CourierOderListEntity> type for Gson despite erasure.
     */
    private static class ToCollectListTypeToken extends TypeToken<List<CourierOderListEntity>> {
        CourierMyExpressageFragment fragment;
        ToCollectListTypeToken(CourierMyExpressageFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Keeps the List<CourierOderListEntity> type for Gson despite erasure.
     */
    private static class InTransitListTypeToken extends TypeToken<List<CourierOderListEntity>> {
        CourierMyExpressageFragment fragment;
        InTransitListTypeToken(CourierMyExpressageFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Keeps the List<CourierOderListEntity> type for Gson despite erasure.
     */
    private static class DoneListTypeToken extends TypeToken<List<CourierOderListEntity>> {
        CourierMyExpressageFragment fragment;
        DoneListTypeToken(CourierMyExpressageFragment fragment) {
            this.fragment = fragment;
        }
    }
}
