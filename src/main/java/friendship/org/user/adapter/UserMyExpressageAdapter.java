/*
 * Lists orders, one row per order. Each row shows the creation time formatted through XTimeUtil,
 * the status name, and the order's name, phone and detailed address. The backing list is typed as
 * Parcelable, and each row casts its element to OrderInfoListEntity.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsania.mode.utils.XTimeUtil;

import friendship.org.main.R;
import friendship.org.user.data.OrderInfoListEntity;

import java.util.ArrayList;

public class UserMyExpressageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every element must be an OrderInfoListEntity, or the cast in getView throws
	 * ClassCastException when that row is drawn.
	 */
	private ArrayList<Parcelable> listOrderInfo;

	public UserMyExpressageAdapter(Context context, ArrayList<Parcelable> listOrderInfo) {
		this.listOrderInfo = listOrderInfo;
		this.context = context;
	}

	@Override
	public int getCount() {
		return listOrderInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return listOrderInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns the same uncast Parcelable, so callers need the same cast.
		OrderInfoListEntity orderSingle=(OrderInfoListEntity) listOrderInfo.get(position);
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.user_my_expressage_item,null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// Long.decode parses the creation time string, for example "1500000000000". A leading "0x"
		// or "#" is read as hex and a leading 0 as octal. A null or non-numeric value throws
		// before XTimeUtil turns the parsed number into display text.
		viewHolder.usermyexpressagebuytime.setText(XTimeUtil.convertTimeStringToFormatString(Long.decode(orderSingle.getCreateTime())));
		// The status name is written into the view whose id names an urge-order button, so that
		// widget carries text rather than a fixed label.
		viewHolder.alreadyurgeorderbuttonid.setText(orderSingle.getStatusName());
		viewHolder.userexpressagename.setText(orderSingle.getName());
		viewHolder.userexpressagetel.setText(orderSingle.getPhone());
		viewHolder.userexpressageaddress.setText(orderSingle.getDetailed());
		return convertView;
	}
	/**
	 * Caches the five lookups so that findViewById runs only once for each inflated row, not on
	 * every bind.
	 */
	public class ViewHolder{
			public final TextView usermyexpressagebuytime;
			public final TextView alreadyurgeorderbuttonid;
			public final TextView userexpressagename;
			public final TextView userexpressagetel;
			public final TextView userexpressageaddress;
			public final View root;
			public ViewHolder(View root){
					usermyexpressagebuytime=(TextView) root.findViewById(R.id.user_my_expressage_buy_time);
					alreadyurgeorderbuttonid=(TextView) root.findViewById(R.id.already_urge_order_button_id);
					userexpressagename=(TextView) root.findViewById(R.id.user_expressage_name);
					userexpressagetel=(TextView) root.findViewById(R.id.user_expressage_tel);
					userexpressageaddress=(TextView) root.findViewById(R.id.user_expressage_address);
					this.root=root;
			}
	}
}
