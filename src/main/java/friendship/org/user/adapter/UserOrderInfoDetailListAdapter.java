/*
 * Lists the status history of one order, one row per status entity. Every row except the last
 * shows the formatted update time next to the status name. The last row is handled as a
 * waybill-number entry: it shows a "新增运单号:" label with the status name as the number, or stays
 * blank.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsania.mode.utils.XTimeUtil;

import friendship.org.main.R;
import friendship.org.user.data.SingleOrderDetailStatusEntity;

import java.util.List;

public class UserOrderInfoDetailListAdapter extends BaseAdapter {
	private Context context;
	private List<SingleOrderDetailStatusEntity> listStatus;
	private int sourceSize;
	
	public UserOrderInfoDetailListAdapter(Context context,
			List<SingleOrderDetailStatusEntity> listStatus,int sourceSize) {
		this.context = context;
		this.listStatus = listStatus;
		this.sourceSize = sourceSize;
	}

	@Override
	public int getCount() {

		return listStatus.size();
	}

	@Override
	public Object getItem(int position) {

		return listStatus.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleOrderDetailStatusEntity entity = listStatus.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_info_detail_simple_list_adapter, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// With three entries, position 2 takes this branch. A status name "SF123" shows the label
		// and "SF123". A null or "" name clears both views, which matters because a recycled row
		// may still hold another row's text.
		if (position == listStatus.size() - 1) {
			if(entity.getStatusName()!=null && !entity.getStatusName().equals("")){
				viewHolder.listitemtimetv.setText("新增运单号:");
				viewHolder.listitemtv.setText(entity.getStatusName());
			}else{
				viewHolder.listitemtimetv.setText("");
				viewHolder.listitemtv.setText("");
			}
		} else {
			// Only non-last rows parse updateTime, so the last entity needs no valid time. Here
			// the string must be numeric for Long.decode, or the bind throws.
			viewHolder.listitemtimetv.setText(XTimeUtil.convertTimeStringToFormatString(Long
					.decode(entity.getUpdateTime())));
			viewHolder.listitemtv.setText(entity.getStatusName());
		}
		return convertView;
	}

	public class ViewHolder {
		public final TextView listitemtimetv;// 时间
		public final TextView listitemtv;// 状态值
		public final View root;

		public ViewHolder(View root) {
			listitemtimetv = (TextView) root.findViewById(R.id.list_item_time_tv);
			listitemtv = (TextView) root.findViewById(R.id.list_item_tv);
			this.root = root;
		}
	}
}
