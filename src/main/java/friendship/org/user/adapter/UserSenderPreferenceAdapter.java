/*
 * Lists express companies for choosing preferred ones, grouped under title headers, each row
 * showing a name, a cover image and a checkbox. Whether a row is checked is read from the static
 * OverallOperate.selectPreferenceNameList, not from the adapter. After that list changes,
 * notifyDataSetChanged is needed to redraw the checkboxes. getListCompany hands out the live
 * backing list.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsania.mode.R;

import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;

import java.util.ArrayList;

public class UserSenderPreferenceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Handler handler;
	private ArrayList<ExpressCompanyEntity> listCompany;
	private Context context;
	DisplayImageOptions options;
	public UserSenderPreferenceAdapter(Context context,
			ArrayList<ExpressCompanyEntity> listCompany, Handler handler ) {
		this.context = context;
		this.listCompany = listCompany;
		this.handler = handler;
		// These are the same image options as the company query list: a stub while loading, an
		// empty-URI image and a failure image, with memory and disc caching. They are built once
		// and shared by all rows.
		options = new DisplayImageOptions.Builder()
		.showStubImage(friendship.org.main.R.drawable.shunfen)
		.showImageForEmptyUri(friendship.org.main.R.drawable.courier_examine_crema)
		.showImageOnFail(com.ralsania.mode.R.drawable.login_logo)
		.cacheInMemory(true) // 内存缓存
		.cacheOnDisc(true) // sd卡缓存
		.build();
	}
	
	public ArrayList<ExpressCompanyEntity> getListCompany() {
		return listCompany;
	}

	@Override
	public int getCount() {
		return listCompany.size();
	}

	@Override
	public Object getItem(int position) {
		return listCompany.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressCompanyEntity singleEnity = listCompany.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(friendship.org.main.R.layout.user_sender_preference_adapter_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String name = singleEnity.getName();
		viewHolder.userexpressagename.setText(name);
		viewHolder.title.setText(singleEnity.getTitle());
		// This list loads getCoverImg rather than the logo, appended directly to FRIEND_SHIP_URL.
		ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL+singleEnity.getCoverImg(), viewHolder.left,options);
	
		// Selection is matched by company name using equals, so two companies with the same name
		// share one checked state.
		if (OverallOperate.selectPreferenceNameList.contains(name)) {
			viewHolder.checkexpresscompanyimid.setBackgroundResource(friendship.org.main.R.drawable.checkbox);
		} else {
			viewHolder.checkexpresscompanyimid.setBackgroundResource(friendship.org.main.R.drawable.checkbox_empty);
		}
		
		// The header shows on row 0 and wherever the title differs from the previous row. With
		// titles A, B, B it shows on rows 0 and 1.
		if (position == 0) {
			viewHolder.title.setVisibility(View.VISIBLE);
		} else {
			if (position < getCount()
					&& !listCompany
							.get(position).getTitle()
							.equals(listCompany
									.get(position - 1).getTitle())) {
				viewHolder.title.setVisibility(View.VISIBLE);
			} else
				viewHolder.title.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	public class ViewHolder{
		
		public final TextView userexpressagename;
		public final ImageView checkexpresscompanyimid;
		public final View root;
		public final ImageView left;
		public final TextView title;
		/**
		 * All five view lookups are made once for each inflated row, mixing ids from
		 * friendship.org.main.R and com.ralsania.mode.R.
		 */
		public ViewHolder(View root){
			title = (TextView) root.findViewById(friendship.org.main.R.id.title_list_top);
			// The bare R here is com.ralsania.mode.R from the imports, so the "left" id must exist in
			// that library's resources.
			left=(ImageView) root.findViewById(R.id.left);
			this.userexpressagename=(TextView) root.findViewById(friendship.org.main.R.id.user_expressage_name);
			this.checkexpresscompanyimid=(ImageView) root.findViewById(friendship.org.main.R.id.check_express_company_im_id);
			this.root=root;
		}
	}
}
