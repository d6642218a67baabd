/*
 * Shows the tracking details of one waybill. It reads a WaybillDetailEntity from "waybilldata" and
 * a trade list from "tradelist". From these it fills in the company logo (loaded by ImageLoader
 * from FRIEND_SHIP_URL plus the logo path), the company name and the waybill number. The current
 * time is shown as the query time, and the trade entries are listed when they are present. The
 * left title button closes the screen.
 */
package friendship.org.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.adapter.UserWaybillInfoClickDownItemAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.UserWaybillTradeInfoEntity;
import friendship.org.user.data.WaybillDetailEntity;

import java.util.ArrayList;

/**
 * 物流单号详情
 * 
 */
public class UserWaybillInfoDetailActivity extends Activity
{
	private CustomTitleBar title;
	ImageView waybillexpresageicon;
	TextView expressnametv;
	TextView querytimetv;
	TextView ordernumbertv;
	ListView trackdatelist;
	private UserWaybillInfoClickDownItemAdapter waybillAdapter;
	ArrayList<UserWaybillTradeInfoEntity> listEntity;
	private WaybillDetailEntity entity;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears the shared OverallOperate.isClickSingleItem flag whenever this screen opens. The
		// check only skips the write when the flag is already false.
		if(OverallOperate.isClickSingleItem){
			OverallOperate.isClickSingleItem=false;
		}
		setContentView(R.layout.user_waybill_info_detail_single_activity);
		// initView dereferences this entity without a check, so the extra must be present.
		entity = getIntent().getParcelableExtra("waybilldata");
		listEntity = getIntent().getParcelableArrayListExtra("tradelist");
		initView();
	}

	private void initView()
	{
		title =(CustomTitleBar) findViewById(R.id.title);
		findViewById(R.id.title_id_left).setOnClickListener(onClickListener);
		waybillexpresageicon = (ImageView) findViewById(R.id.waybill_expresage_icon);
		expressnametv = (TextView) findViewById(R.id.express_name_tv);
		querytimetv = (TextView) findViewById(R.id.query_time_tv);
		ordernumbertv = (TextView) findViewById(R.id.order_number_tv);
		trackdatelist = (ListView) findViewById(R.id.trackdate_list);
		ImageLoader.getInstance().displayImage(RequestPortConst.FRIEND_SHIP_URL + entity.getLgcLogo(), waybillexpresageicon);
		expressnametv.setText(entity.getLgcName());
		ordernumbertv.setText("运单号：" + entity.getLgcOrderNo());
		// The query time is the device clock when the screen is built, not a time taken from the
		// waybill data.
		querytimetv.setText("查询时间：" + XTimeUtil.convertTimeStringToFormatString(System.currentTimeMillis()));
		// Without a trade list, the list view gets no adapter and stays empty.
		if(listEntity!=null){
			// Besides the trade entries, the adapter is given the waybill's id.
			waybillAdapter = new UserWaybillInfoClickDownItemAdapter(this, listEntity, entity.getId());
			trackdatelist.setAdapter(waybillAdapter);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.title_id_left:
				finish();
				break;
			}
		}
	};
}
