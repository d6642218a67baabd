/*
 * Lists express companies, one row per ExpressCompanyEntity, showing its group title, name and
 * contact and a logo loaded by Universal Image Loader. The logo URI is the server base URL from
 * RequestPortConst followed by the entity's logo path, displayed with the placeholder and cache
 * options built in the constructor. The title acts as a section header: it is visible on the first
 * row and on every row whose title differs from the row above. Headers therefore appear once per
 * group only when the list is already ordered by title. Rows are recycled through a ViewHolder
 * kept in the view's tag.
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

public class UserYellowPageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ExpressCompanyEntity> listCompany;
    DisplayImageOptions options;


    public UserYellowPageAdapter(Context context, ArrayList<ExpressCompanyEntity> listCompany) {
        this.context = context;
        this.listCompany = listCompany;

        // An empty logo URI shows courier_examine_crema from the app resources. A failed load
        // shows login_logo from the com.ralsania.mode resources. Images are cached in memory and on
        // disc.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(friendship.org.main.R.drawable.courier_examine_crema)
                .showImageOnFail(R.drawable.login_logo)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    @Override
    public int getCount() {
        return listCompany.size();
    }

    @Override
    public Object getItem(int i) {
        return listCompany.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The item is read before the view is reused, so a position outside the list throws here.
        ExpressCompanyEntity extity = listCompany.get(i);
        ViewHolder viewHolder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(friendship.org.main.R.layout.user_yellow_adapter_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.title.setText(extity.getTitle());
        viewHolder.userexpressagecompanyname.setText(extity.getName());
        viewHolder.userphone.setText(extity.getContact());

        // Every call starts a new load for the reused ImageView, so a recycled row gets the
        // current company's logo rather than the previous one.
        ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL + extity.getLogo(), viewHolder.leftlogo, options);

        // Visibility is set on every path because a recycled row keeps whatever visibility its
        // last position left. Example with titles A, A, B: row 0 is visible, row 1 is gone (same
        // as row 0) and row 2 is visible.
        if (i == 0) {
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            if (i < getCount()) {
                // Both titles must be non-null, since equals is called on the current row's title
                // and compares it with the title at i - 1.
                if (!(listCompany.get(i).getTitle().equals(listCompany.get(i - 1).getTitle()))) {
                    viewHolder.title.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.title.setVisibility(View.GONE);
                }
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Looks up the title, logo, name and phone views once per inflated row so getView can fill
     * them without further searches.
     */
    public class ViewHolder {
        public final TextView title, userexpressagecompanyname, userphone;
        public final ImageView leftlogo;
        public final View root;

        public ViewHolder(View root) {
            title = (TextView) root.findViewById(friendship.org.main.R.id.title_list_top_list);
            leftlogo = (ImageView) root.findViewById(friendship.org.main.R.id.left_logo);
            userexpressagecompanyname = (TextView) root.findViewById(friendship.org.main.R.id.user_expressage_company_name);
            userphone = (TextView) root.findViewById(friendship.org.main.R.id.company_phone);
            this.root = root;

        }
    }

}
