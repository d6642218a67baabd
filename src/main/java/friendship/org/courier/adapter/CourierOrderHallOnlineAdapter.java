/*
 * Binds order-hall entries to rows that show sender name, phone and address, and gives each row's
 * grab button its own listener. A click hands the session string, the order id and the bound
 * entity to the GrabOrderBack given to the constructor, so the caller decides what grabbing does.
 * The list is the caller's own list, not a copy, so changes to it show on the next redraw.
 */
package friendship.org.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsania.mode.utils.XL;

import java.util.List;

import friendship.org.courier.data.CourierOderListEntity;
import friendship.org.courier.listener.GrabOrderBack;
import friendship.org.main.R;

/**
 * 订单大厅的订单行,每行一个抢单按钮
 */
public class CourierOrderHallOnlineAdapter extends BaseAdapter {

    /**
     * Context is used only to inflate row layouts.
     */
    private final Context context;
    private final List<CourierOderListEntity> dataList;
    private final GrabOrderBack requestPresenter;
    /** 快递员的会话(登录凭证),抢单时交给presenter */
    private final String sessionNo;

    public CourierOrderHallOnlineAdapter(Context context, List<CourierOderListEntity> dataList, GrabOrderBack requestPresenter,
                                         String sessionNo) {
        this.context = context;
        this.dataList = dataList;
        this.requestPresenter = requestPresenter;
        this.sessionNo = sessionNo;
    }

    /**
     * Static accessors through which the click listener reads the adapter's fields.
     */
    static List<CourierOderListEntity> getDataList(CourierOrderHallOnlineAdapter adapter) {
        return adapter.dataList;
    }

    static GrabOrderBack getRequestPresenter(CourierOrderHallOnlineAdapter adapter) {
        return adapter.requestPresenter;
    }

    static String getSessionNo(CourierOrderHallOnlineAdapter adapter) {
        return adapter.sessionNo;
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
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; both texts and the listener are set again on every bind, so a
        // reused row shows and grabs only its current order.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.courier_hall_item, parent, false);
        }
        CourierOderListEntity entity = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.courier_item_name)).setText(entity.getName() + " " + entity.getPhone());
        ((TextView) convertView.findViewById(R.id.courier_item_address)).setText(entity.getAreaName() + entity.getDetailed());
        // A new listener on each bind captures this position and entity.
        convertView.findViewById(R.id.courier_hall_grab).setOnClickListener(new GrabClickListener(this, position, entity));
        return convertView;
    }

    private static class GrabClickListener implements View.OnClickListener {
        final CourierOrderHallOnlineAdapter adapter;
        final int index;
        final CourierOderListEntity entity;

        GrabClickListener(CourierOrderHallOnlineAdapter adapter, int index, CourierOderListEntity entity) {
            this.adapter = adapter;
            this.index = index;
            this.entity = entity;
        }

        public void onClick(View v) {
            XL.d("在线状态列表适配器==orderId ====" + CourierOrderHallOnlineAdapter.getDataList(this.adapter).get(this.index).getId());
            // The id is reread from the list at the captured index on click, while the entity is the one
            // captured at bind time; they match only if the list is unchanged.
            CourierOrderHallOnlineAdapter.getRequestPresenter(this.adapter).getRequestID(CourierOrderHallOnlineAdapter.getSessionNo(this.adapter), String.valueOf(CourierOrderHallOnlineAdapter.getDataList(this.adapter).get(this.index).getId()), this.entity);
        }
    }
}
