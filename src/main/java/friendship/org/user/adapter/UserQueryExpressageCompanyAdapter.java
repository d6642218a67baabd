/*
 * Lists express companies under section headers, each row showing a name and a logo. The logo is
 * loaded asynchronously by Universal Image Loader from the service base URL plus the entity's logo
 * path. One DisplayImageOptions is built in the constructor and shared by every row. Headers
 * appear only where the title changes from the previous row, so the list must be ordered by title.
 */
package friendship.org.user.adapter;

import android.content.Context;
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
import friendship.org.user.data.ExpressCompanyEntity;

import java.util.ArrayList;

public class UserQueryExpressageCompanyAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ExpressCompanyEntity> listCompany;
	DisplayImageOptions options;

	public UserQueryExpressageCompanyAdapter(Context context,
			ArrayList<ExpressCompanyEntity> listCompany) {
		this.context = context;
		this.listCompany = listCompany;
		// The options set a placeholder image while loading, a separate image for an empty URI,
		// and a failure image from the com.ralsania.mode resources. Images are cached in memory
		// and on disc, so scrolling back to a row does not download the logo again.
		options = new DisplayImageOptions.Builder()
		.showStubImage(friendship.org.main.R.drawable.shunfen)
		.showImageForEmptyUri(friendship.org.main.R.drawable.courier_examine_crema)
		.showImageOnFail(com.ralsania.mode.R.drawable.login_logo)
		.cacheInMemory(true) // 内存缓存
		.cacheOnDisc(true) // sd卡缓存
		.build();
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
		ExpressCompanyEntity entity = listCompany.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					friendship.org.main.R.layout.user_query_express_company_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(entity.getTitle());
		viewHolder.userexpressagecompanyname.setText(entity.getName());
		// The URL is FRIEND_SHIP_URL with the logo path appended directly, so the two must join
		// without an added slash. ImageLoader must be initialised before this call, or the library
		// throws.
		ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL+entity.getLogo(),viewHolder.leftlogo,options);
		// For titles X, Y, Y the header shows on rows 0 and 1 and is hidden on row 2. Hiding it
		// explicitly keeps a recycled row from showing a stale header.
		if (position == 0) {
			viewHolder.title.setVisibility(View.VISIBLE);
		} else {
			if (position < getCount() && !listCompany.get(position).getTitle().equals(listCompany.get(position - 1).getTitle())) {
				viewHolder.title.setVisibility(View.VISIBLE);
			} else
				viewHolder.title.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public final TextView userexpressagecompanyname;
		public final ImageView leftlogo;
		public final View root;
		public final TextView title;

		/**
		 * The title view uses the title_list_top_query_company id. All four lookups are made once
		 * for each inflated row.
		 */
		public ViewHolder(View root) {
			leftlogo = (ImageView) root.findViewById(friendship.org.main.R.id.left_logo);
			userexpressagecompanyname = (TextView) root
					.findViewById(friendship.org.main.R.id.user_expressage_company_name);
			this.root = root;
			title = (TextView) root
					.findViewById(friendship.org.main.R.id.title_list_top_query_company);
		}
	}
}
