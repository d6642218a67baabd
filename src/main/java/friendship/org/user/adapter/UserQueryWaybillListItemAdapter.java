/*
 * Shows the tracking entries of a waybill, one row per entry, with its descriptive text and two
 * time strings.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import friendship.org.main.R;
import friendship.org.user.data.UserWaybillTradeInfoEntity;

import java.util.List;

/**
 * The list is read by getCount, getItem and getView; rows are inflated with the list view's
 * context. Each constructor sets only one of the two fields, and without a list there are no rows.
 */
public class UserQueryWaybillListItemAdapter extends BaseAdapter {
	private Context context;
	private List<UserWaybillTradeInfoEntity> detailEntityList;

	/**
	 * This constructor alone supplies rows. The Context constructor leaves the list null, so
	 * getCount reports 0 and getView is never asked for a row.
	 */
	public UserQueryWaybillListItemAdapter(
			List<UserWaybillTradeInfoEntity> detailEntityList) {
		this.detailEntityList = detailEntityList;
	}

	public UserQueryWaybillListItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return detailEntityList == null ? 0 : detailEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return detailEntityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserWaybillTradeInfoEntity waybillDetailEntity = detailEntityList
				.get(position);

		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflation uses the parent's context, so rows work when the adapter was built with
			// the list-only constructor and the context field is null.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.user_waybill_info_or_expre_company_adaptert_item,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The entity's getContext text fills companyDetail, ftime fills the view named
		// statusDetail, and time fills timeDetail. Keep this mapping in mind when changing the
		// layout.
		viewHolder.companyDetail.setText(waybillDetailEntity.getContext());
		viewHolder.statusDetail.setText(waybillDetailEntity.getFtime());
		viewHolder.timeDetail.setText(waybillDetailEntity.getTime());
		return convertView;
	}

	public class ViewHolder {
		public final ImageView waybillexpresageicon;// 快递列表显示logo
		public final LinearLayout linearLayout;
		public final ImageView waybillitemselectarrows;
		public final TextView companyDetail;// 物流详情
		public final TextView statusDetail;
		public final TextView timeDetail;// 运单时间
		public final View root;

		/**
		 * Caches six view lookups once for each inflated row. The layout must contain all six ids.
		 */
		public ViewHolder(View root) {
			this.waybillexpresageicon = (ImageView) root
					.findViewById(R.id.waybill_expresage_icon);
			this.linearLayout = (LinearLayout) root
					.findViewById(R.id.linearLayout);
			this.waybillitemselectarrows = (ImageView) root
					.findViewById(R.id.waybill_item_select_arrows);
			this.companyDetail = (TextView) root
					.findViewById(R.id.express_detail_tv);
			this.statusDetail = (TextView) root.findViewById(R.id.status_tv);
			this.timeDetail = (TextView) root.findViewById(R.id.time_tv);
			this.root = root;
		}
	}
}
