/*
 * Binds the courier's own orders to rows showing sender name and phone, address and express
 * number, and gives each row a call button. A click passes only the bound entity's phone to the
 * CourierCallPhoneToUserInterface the caller supplied, which does the dialing. Rows are recycled
 * through convertView, and each bind resets every text and the listener.
 */
package friendship.org.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import friendship.org.courier.data.CourierOderListEntity;
import friendship.org.courier.listener.CourierCallPhoneToUserInterface;
import friendship.org.main.R;

/**
 * 快递员的订单行,每行一个给寄件人打电话的按钮
 */
public class CourirerMyExpressOrderListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CourierOderListEntity> dataList;
    /**
     * Receives the phone number on each click; supplied by whoever builds the list.
     */
    private final CourierCallPhoneToUserInterface phoneDialer;

    public CourirerMyExpressOrderListAdapter(Context context, List<CourierOderListEntity> dataList,
                                             CourierCallPhoneToUserInterface phoneDialer) {
        this.context = context;
        this.dataList = dataList;
        this.phoneDialer = phoneDialer;
    }

    /**
     * Static accessor through which the click listener reaches the dialer.
     */
    static CourierCallPhoneToUserInterface getPhoneDialer(CourirerMyExpressOrderListAdapter adapter) {
        return adapter.phoneDialer;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courier_order_item, parent, false);
        }
        CourierOderListEntity entity = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.courier_item_name)).setText(entity.getName() + " " + entity.getPhone());
        ((TextView) convertView.findViewById(R.id.courier_item_address)).setText(entity.getAreaName() + entity.getDetailed());
        ((TextView) convertView.findViewById(R.id.courier_item_status)).setText(entity.getExpressNumber());
        // Setting the listener again on each bind keeps a recycled row from dialing the previous
        // order's phone.
        convertView.findViewById(R.id.courier_item_call).setOnClickListener(new CallClickListener(this, entity));
        return convertView;
    }

    private static class CallClickListener implements View.OnClickListener {
        final CourirerMyExpressOrderListAdapter adapter;
        final CourierOderListEntity entity;

        CallClickListener(CourirerMyExpressOrderListAdapter adapter, CourierOderListEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }

        public void onClick(View v) {
            // Uses the phone of the entity captured when this row was bound, not a fresh list lookup.
            CourirerMyExpressOrderListAdapter.getPhoneDialer(this.adapter).getPhoneNumber(this.entity.getPhone());
        }
    }
}
