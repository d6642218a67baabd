/*
 * Backs a list of tracking entries for one waybill, one row per UserWaybillTradeInfoEntity,
 * showing its date, time and progress text. getView inflates the row layout only when no recycled
 * view is passed in, stores a ViewHolder as the view's tag and reads it back on reuse, so each
 * row's child views are looked up once. The constructor also keeps the order id, logs it and
 * creates a WaybillDetailEntityDao for the given context.
 */
package friendship.org.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.user.data.UserWaybillTradeInfoEntity;
import friendship.org.user.data.WaybillDetailEntityDao;

import java.util.ArrayList;

public class UserWaybillInfoClickDownItemAdapter extends BaseAdapter {
    private Context context;
    ArrayList<UserWaybillTradeInfoEntity> listEntity;
    private WaybillDetailEntityDao wayDao;
    private int orderId;

    public UserWaybillInfoClickDownItemAdapter(Context context, ArrayList<UserWaybillTradeInfoEntity> listEntity, int orderId) {
        this.context = context;
        this.listEntity = listEntity;
        this.orderId = orderId;
        wayDao = new WaybillDetailEntityDao(context);
        XL.d("UserWaybillInfoClickDownItemAdapter=== orderId ==" + orderId);
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public Object getItem(int i) {
        return listEntity.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        UserWaybillTradeInfoEntity entity = listEntity.get(i);
        ViewHolder viewHolder = null;

        if (view == null) {
            // The null parent means the row root's layout parameters from the XML are not applied
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.user_waybill_info_click_down_adapter_item, null);
            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getFtime must not return null, or length() throws; strings of 10 characters or fewer are
        // shown unchanged.
        String ftime = entity.getFtime();
        if (ftime.length() > 10) {
            // Keeps the first 11 characters, so a 19-character value such as a date, a space and a
            // time becomes the date plus its trailing space.
            ftime = ftime.substring(0, 11);
        }
        viewHolder.trackdate.setText(ftime);


        String time = entity.getTime();
        if (time.length() > 10) {
            // Keeps everything after the first space; with no space indexOf gives -1 and
            // substring(0) keeps the whole string, so a 19-character "date time" value shows only
            // its last 8 characters.
            time = time.substring(time.indexOf(" ") + 1);
        }
        viewHolder.tracktime.setText(time);

        viewHolder.trackprogress.setText(entity.getContext());

        return view;
    }

    /**
     * Finds all six child views once per inflated row; getView writes only the three text views.
     */
    public class ViewHolder {
        public final TextView trackdate, tracktime, trackprogress;
        public final View lineprogress, root;
        public final ImageView imgprogress;
        public final FrameLayout linearcailiao;

        public ViewHolder(View root) {
            trackdate = (TextView) root.findViewById(R.id.trackdate);
            tracktime = (TextView) root.findViewById(R.id.tracktime);
            lineprogress = root.findViewById(R.id.lineprogress);
            imgprogress = (ImageView) root.findViewById(R.id.imgprogress);
            linearcailiao = (FrameLayout) root.findViewById(R.id.linearcailiao);
            trackprogress = (TextView) root.findViewById(R.id.trackprogress);
            this.root = root;
        }
    }


}
