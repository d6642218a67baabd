/*
 * Shows the user's waybill query history, one row per WaybillDetailEntity, with the courier logo,
 * the company name and waybill number, the latest tracking tip and the order time. getView
 * inflates a row only when no recycled view is supplied and keeps its child views in a ViewHolder
 * stored as the view's tag. Backgrounds alternate by position and are reset on every call, so a
 * recycled row never keeps the color of its earlier position. The logo is loaded through Universal
 * Image Loader from the server base URL plus the entity's logo path.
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

import com.nostra13.universalimageloader.core.ImageLoader;

import friendship.org.main.R;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.data.WaybillDetailEntity;

import java.util.List;

public class UserqueryWaybillHistotyAdapter extends BaseAdapter {
    private Context context;
    private List<WaybillDetailEntity> listWaybill;

    public UserqueryWaybillHistotyAdapter(Context context, List<WaybillDetailEntity> listWaybill) {
        this.context = context;
        this.listWaybill = listWaybill;
    }

    @Override
    public int getCount() {
        return listWaybill.size();
    }

    @Override
    public Object getItem(int i) {
        return listWaybill.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        WaybillDetailEntity waybill = listWaybill.get(i);
        ViewHolder viewHolder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.user_query_histoty_item, null);
            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Even positions (0, 2, 4, …) get white and odd positions get item_gray; a remainder of 2
        // cannot occur, so only the second test decides.
        if (i % 2 == 2 || i % 2 == 0) {
            view.setBackgroundResource(com.ralsania.mode.R.color.white);
        } else {
            view.setBackgroundResource(com.ralsania.mode.R.color.item_gray);

        }

        // No DisplayImageOptions are passed, so the loader's configured defaults apply for
        // placeholders and caching.
        ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL + waybill.getLgcLogo(), viewHolder.waybillexpresageicon);
        // Four spaces separate the two values; a company "X" with order number "123" shows "X
        // 123".
        viewHolder.expresscompanyandwaybillnumber.setText(waybill.getLgcName() + "    " + waybill.getLgcOrderNo());
        viewHolder.contexttv.setText(waybill.getLastTips());
        viewHolder.timetv.setText(waybill.getOrderTime());

        return view;
    }

    public class ViewHolder {
        public final ImageView waybillexpresageicon;
        public final TextView expresscompanyandwaybillnumber, contexttv, timetv;
        public final LinearLayout linearLayout;
        public final View root;

        /**
         * Also finds the linearLayout child, which getView does not use.
         */
        public ViewHolder(View root) {
            waybillexpresageicon = (ImageView) root.findViewById(R.id.waybill_expresage_icon);
            expresscompanyandwaybillnumber = (TextView) root.findViewById(R.id.express_company_and_waybill_number);
            contexttv = (TextView) root.findViewById(R.id.context_tv);
            timetv = (TextView) root.findViewById(R.id.time_tv);
            linearLayout = (LinearLayout) root.findViewById(R.id.linearLayout);
            this.root = root;

        }
    }

}
