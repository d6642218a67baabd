/*
 * Lays out a screen for entering a confirmation code and binds its views; only the order-detail
 * button gets a click listener. The three-argument onPostcAsync tells results apart by the status
 * constants DELETEWAYBILL (0) and WAYBILLDETAILINFO (1) and logs the package name for each
 * successful one.
 */
package friendship.org.user.activity;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;

/***
 * 用户购物流程订单信息指导获取运单详情的商品信息获取界面
 *
 */
public class UserOrderInfoWaybillDetailInfoActivity extends CompontUtilActivity {
    private Button usergetorderbutton;

    private PercentRelativeLayout userordergetrelative;

    private ImageView scanordernumberim;

    private EditText inputconfirmcode;

    private CustomTitleBar title;

    /**
     * The two status codes let the shared result callback tell a waybill deletion apart from a
     * waybill detail request.
     */
    private final int DELETEWAYBILL = 0;

    private final int WAYBILLDETAILINFO = 1;

    private FriendshipNetAsync friendshipNetAsync;

    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.user_order_info_waybill_detail_info_activity_main_layout);
        usergetorderbutton = (Button)findViewById(R.id.user_get_order_detail_button);
        userordergetrelative = (PercentRelativeLayout)findViewById(R.id.user_order_get_relative);
        scanordernumberim = (ImageView)findViewById(R.id.scan_order_number_im);
        inputconfirmcode = (EditText)findViewById(R.id.input_confirm_code);
        title = (CustomTitleBar)findViewById(R.id.title);
        // The scan icon, the code input and the title are looked up, but none of them is given a
        // listener here.
        usergetorderbutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.user_get_order_detail_button://确定填写的单号信息
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostcAsync(int status, BackMsg msg, boolean isSuccess) {
        switch (status){
            case DELETEWAYBILL:
                if (isSuccess){
                    XL.d(getActivity().getPackageName()+"++DELETEWAYBILL");
                }
                break;
            case WAYBILLDETAILINFO:
                if (isSuccess){
                    XL.d(getActivity().getPackageName()+"++WAYBILLDETAILINFO");
                }
                break;
        }
    }

    @Override
    public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {

    }
}
