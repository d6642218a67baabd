/*
 * Drives address suggestions for the sender: the full address list is kept, while the rows shown
 * come from a separate list that only the filter replaces. The visible list starts empty, so no
 * rows appear until getFilter().filter(...) has published a result. getView and getFilterList both
 * read that visible list, casting its entries back to AddressManagerEntity.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import friendship.org.main.R;
import friendship.org.user.data.AddressManagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户发件人地址检索
 */
public class UserSendAddrMatchingAdapter extends BaseAdapter implements Filterable {
	/**
	 * The full source list. The adapter only reads it, both on every filter run and when the query
	 * is empty.
	 */
	private List<AddressManagerEntity> addressLibraryListAll;
	private Context context;
	private PersonFilter person;
	/**
	 * Empty until the first publish. After that it holds either a new list of matches or the very
	 * same object as the full list.
	 */
	private List<Object> addressLibraryList = new ArrayList<>();
	
	public UserSendAddrMatchingAdapter(Context context,
			List<AddressManagerEntity> addressLibraryList) {
		this.addressLibraryListAll = addressLibraryList;
		this.context = context;
	}
	@Override
	public int getCount() {
		return addressLibraryList.size();
	}
	@Override
	public Object getItem(int position) {
		return addressLibraryList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because both filter paths put only AddressManagerEntity objects into the
		// visible list.
		AddressManagerEntity library = (AddressManagerEntity) addressLibraryList.get(position);
		ViewHolder viewHolder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.matching_addr_list_adapter_item,null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.matchingname.setText(library.getName());
		viewHolder.matchingphone.setText(library.getPhone());
		viewHolder.matchingaddrdetail.setText(library.getDetailed());
		return convertView;
	}
	
	public class ViewHolder{
		public final TextView matchingname;
		public final TextView matchingphone;
		public final TextView matchingaddrdetail;
		public final View root;
		public ViewHolder(View root){
			 this.matchingname=(TextView) root.findViewById(R.id.matching_name);
			 this.matchingphone=(TextView) root.findViewById(R.id.matching_phone);
			 this.matchingaddrdetail=(TextView)root.findViewById(R.id.matching_addr_detail);
			 this.root=root;
		}
	}
	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards, so every filter run shares one
		// PersonFilter and its results object.
		if(person==null){
			person = new PersonFilter();
		}
		return person;
	}
	// 当前过滤后的列表
	public  List<Object> getFilterList() {
		// Returns the live visible list, not a copy, so position i here matches row i on screen.
		return addressLibraryList;
	}
	public class PersonFilter extends Filter{	
		/**
		 * A single FilterResults object is refilled on every run. Android's Filter runs
		 * performFiltering off the UI thread and publishResults on it.
		 */
		Filter.FilterResults results = new Filter.FilterResults();
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {//constraint查询条件
			// Prefix match on name, phone or detailed address, all lowercased like the query, so
			// "bo" matches "Bob". "13" matches phone "13800". All three getters must be non-null.
			if (constraint != null && constraint.length() != 0) {
				List<Object> mList = new ArrayList<Object>();
				String prefixString = constraint.toString().toLowerCase();
				int count = addressLibraryListAll.size();
				for (int i = 0; i < count; i++) {
					AddressManagerEntity p = addressLibraryListAll.get(i);
					if (p.getName().toLowerCase().startsWith(prefixString)
							|| p.getPhone().toLowerCase()
									.startsWith(prefixString)
							|| p.getDetailed().toLowerCase().startsWith(prefixString)) {
						mList.add(p);
					}
				}
				this.results.values = mList;
				this.results.count = mList.size();
				return this.results;
			}
			// A null or empty query returns the full list object itself, so all addresses show and
			// the visible list aliases the source.
			this.results.values = addressLibraryListAll;
			this.results.count = addressLibraryListAll.size();
			return this.results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// The list starts non-null, so this check passes on the first publish. Zero matches
			// calls notifyDataSetInvalidated instead of notifyDataSetChanged.
			if (addressLibraryList != null) {
				addressLibraryList = (List<Object>) results.values;
				if (addressLibraryList.size() > 0)
					notifyDataSetChanged();
				else
					notifyDataSetInvalidated();
			}
		}
	}
}
