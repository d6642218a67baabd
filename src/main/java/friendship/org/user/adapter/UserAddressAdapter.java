/*
 * Shows saved addresses as list rows, each with a name, a phone and a one-line address built from
 * the area name plus the detailed address. Rows are grouped under header titles: a header shows on
 * a row only when its title differs from the title of the row before it, so the list must already
 * be ordered by title. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import friendship.org.main.R;
import friendship.org.user.data.AddressManagerEntity;

import java.util.List;

public class UserAddressAdapter extends BaseAdapter {
	private List<AddressManagerEntity> entityList;
	private Context context;

	public UserAddressAdapter(Context context, List<AddressManagerEntity> entityList) {
		this.entityList = entityList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return entityList.size();
	}

	@Override
	public Object getItem(int position) {
		return entityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressManagerEntity entity = entityList.get(position);
		ViewHolder viewHolder;
		// A new row is inflated and its view lookups are cached in the tag once. A recycled row
		// gets its holder back from the tag, and every field is then set again so that no text
		// from an earlier item stays behind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.user_address_manager_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.userexpressagenameaddress.setText(entity.getName());
		viewHolder.userexpressageteladdress.setText(entity.getPhone());
		
		if(entity.getAreaName()!=null&&!entity.getAreaName().equals("")){
			// Hyphens are dropped from the area and the detailed address is appended with no
			// separator. For example, area "Guangdong-Shenzhen" with detailed "Road 1" shows
			// "GuangdongShenzhenRoad 1". A null or empty area shows only the detailed part.
			String areaSplit = entity.getAreaName().replaceAll("-", "");
			viewHolder.usermanegeraddress.setText(areaSplit + entity.getDetailed());
		}else{
			viewHolder.usermanegeraddress.setText(entity.getDetailed());
		}
		// With titles A, A, B the header shows on rows 0 and 2 only. GONE must be set explicitly
		// because a recycled row may still be VISIBLE. The current row's title must be non-null,
		// since equals is called on it.
		if (position == 0) {
			viewHolder.title.setVisibility(View.VISIBLE);
		} else {
			if (position < getCount() && !entityList.get(position).getTitle().equals(entityList.get(position - 1).getTitle())) {
				viewHolder.title.setVisibility(View.VISIBLE);
			} else
				viewHolder.title.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public final TextView userexpressagenameaddress;
		public final TextView userexpressageteladdress;
		public final TextView title;
		public final TextView usermanegeraddress;
		public final View root;
		public ViewHolder(View root) {
			title = (TextView) root.findViewById(R.id.title_list_top);
			userexpressagenameaddress = (TextView) root.findViewById(R.id.user_expressage_name_address);
			userexpressageteladdress = (TextView) root.findViewById(R.id.user_expressage_tel_address);
			usermanegeraddress = (TextView) root.findViewById(R.id.user_maneger_address);
			this.root = root;
		}
	}
}
