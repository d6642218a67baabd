/*
 * Opens the order detail screen for a tapped row in the courier's own order list. The row's order
 * id, a fixed "from" value and the fragment's current status filter go along as extras.
 */
package friendship.org.courier.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import friendship.org.courier.activity.CourierOrderDetailActivity;
import friendship.org.courier.data.CourierOderListEntity;

class ExpressageItemClickListener implements AdapterView.OnItemClickListener {
    CourierMyExpressageFragment fragment;
    ExpressageItemClickListener(CourierMyExpressageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are offset by one from list indexes, so row 1 maps to order 0. A tap on
        // row 0 would ask for index -1, and List.get throws for a negative index.
        CourierOderListEntity order = CourierMyExpressageFragment.getOrderList(fragment).get(position - 1);
        Intent it = new Intent();
        // The id is sent as a String, not an int, so the receiving screen must read it as a
        // String.
        it.putExtra("detail_orderid", String.valueOf(order.getId()));
        it.putExtra("from", 4);
        it.putExtra("status", CourierMyExpressageFragment.getOrderStatus(fragment));
        it.setClass(fragment.getContext(), CourierOrderDetailActivity.class);
        fragment.qStartActivity(it);
    }
}
