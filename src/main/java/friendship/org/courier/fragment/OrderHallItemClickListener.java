/*
 * Opens the map-and-info screen for a tapped order in the order hall. The whole order object is
 * passed along, and taps are ignored while the fragment's order list is still null.
 */
package friendship.org.courier.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsania.mode.utils.XL;

import friendship.org.courier.activity.CourierInfoAndMapActivity;
import friendship.org.courier.data.CourierOderListEntity;

class OrderHallItemClickListener implements AdapterView.OnItemClickListener {
    CourierOrderHallFragment fragment;
    OrderHallItemClickListener(CourierOrderHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CourierOrderHallFragment.getOrderList(fragment) != null) {
            // Same one-row offset as the list indexes: row 1 is order 0, and row 0 would request
            // index -1 and throw.
            CourierOderListEntity order = CourierOrderHallFragment.getOrderList(fragment).get(position - 1);
            Intent it = new Intent(fragment.getContext(), CourierInfoAndMapActivity.class);
            XL.d("CourierOrderHallFragment===" + order.getId() + "---====" + order.getDetailed());
            // Passes the entity itself, not just its id, which requires CourierOderListEntity to
            // be Serializable or Parcelable for this putExtra call to compile.
            it.putExtra("orderInfo", order);
            fragment.qStartActivity(it);
        }
    }
}
