package friendship.org.courier.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsania.mode.utils.XL;

import friendship.org.courier.activity.CourierInfoAndMapActivity;
import friendship.org.courier.data.CourierOderListEntity;

class OrderHallItemClickListener implements AdapterView.OnItemClickListener {
    CourierOrderHallFragment fragment;
    OrderHallItemClickListener(CourierOrderHallFragment mcl) {
        fragment=mcl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null list ignores the click. A non-null list is still read at position minus one.
        if (CourierOrderHallFragment.getOrderList(fragment) != null) {
            CourierOderListEntity c = CourierOrderHallFragment.getOrderList(fragment).get(position - 1);
            Intent it = new Intent(fragment.getContext(), CourierInfoAndMapActivity.class);
            XL.d("CourierOrderHallFragment===" + c.getId() + "---====" + c.getDetailed());
            // Passing the entity as an extra requires CourierOderListEntity to be Serializable or
            // Parcelable.
            it.putExtra("orderInfo", c);
            fragment.qStartActivity(it);
        }
    }
}
