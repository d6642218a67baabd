/*
 * Lets the user pick express companies from the list passed in the "company" extra, shown under
 * upper-case letter headings. Before the adapter is built, onCreate tags each company with an
 * initial, adds every company to the shared OverallOperate id and name lists, and sorts the list
 * by initial. As a result, the screen opens with all companies selected. Item taps toggle one
 * company in both shared lists and post the new count through the handler to the "已选(n)" label.
 * The right title button toggles select-all. The complete button returns the adapter's list as
 * "companyresult" with RESULT_OK, and shows a toast instead when nothing is selected.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.PinYinUtil;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.view.title.CustomTitleBar;

import friendship.org.main.R;
import friendship.org.uiutils.TitledListView;
import friendship.org.user.adapter.UserSenderPreferenceAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 快递公司列表
 * 
 */
public class UserSendPreferenceActivity extends CompontUtilActivity
{
	private TitledListView titlelistView;
	private UserSenderPreferenceAdapter preferenceAdapter;
	private ArrayList<ExpressCompanyEntity> listCompany;
	private CustomTitleBar title;
	private TextView totalselectnumber,title_right_tv;
	private LinearLayout sendercompletebutton;
	/**
	 * Number of companies at load time. It is shown as the first selected count because
	 * initAdaperData selects them all.
	 */
	private int counts;
	/**
	 * Full list size. The right title button compares the selection size against it to decide
	 * whether everything is already selected.
	 */
	private int companyNum;

	/**
	 * Expects an Integer selection count in msg.obj. The same handler is also passed to the
	 * adapter.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int num = (Integer) msg.obj;
			totalselectnumber.setText("已选(" + num + ")");
		}
	};

	/** 选择公司 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			String idList = listCompany.get(position).getName();
			int cId = listCompany.get(position).getId();
			// A company counts as selected only when both its name and its id are in the shared
			// lists; otherwise it is added to both. The two parallel lists must always change
			// together.
			if (OverallOperate.selectPreferenceNameList != null && OverallOperate.selectPreferenceNameList.size() > 0 && OverallOperate.selectPreferenceNameList.contains(idList)
					&& OverallOperate.selectPreferenceList.size() > 0 && OverallOperate.selectPreferenceList.contains(cId))
			{
				OverallOperate.selectPreferenceNameList.remove(idList);
				// Integer.valueOf makes remove drop the element equal to the id. remove(int) would
				// treat cId as an index instead. For example, with 5 companies selected, tapping
				// one selected company removes it and the label shows 已选(4).
				OverallOperate.selectPreferenceList.remove(Integer.valueOf(cId));
				Message msg = new Message();
				msg.obj = OverallOperate.selectPreferenceNameList.size();
				handler.sendMessage(msg);
				preferenceAdapter.notifyDataSetChanged();
			}
			else
			{
				OverallOperate.selectPreferenceNameList.add(idList);
				OverallOperate.selectPreferenceList.add(cId);
				Message msg = new Message();
				msg.obj = OverallOperate.selectPreferenceNameList.size();
				handler.sendMessage(msg);
				preferenceAdapter.notifyDataSetChanged();
			}
		}
	};

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// no following item to compare the title with
			if (firstVisibleItem + 1 >= listCompany.size())
				return;
			// When the first visible row and the next row have different initials, moveTitle
			// pushes the header out. Otherwise the header shows the first visible row's initial.
			// For example, with rows A, A, B and firstVisibleItem 1, A differs from B, so
			// moveTitle runs.
			if (!listCompany.get(firstVisibleItem).getTitle().equals(listCompany.get(firstVisibleItem + 1).getTitle()))
				((TitledListView) view).moveTitle();
			else
				((TitledListView) view).updateTitle((listCompany.get(firstVisibleItem).getTitle()));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_sender_preference_main_layout);
		// The extra must be present, because size() is called on the result right away.
		listCompany = getIntent().getParcelableArrayListExtra("company");
		companyNum = listCompany.size();
		initAdaperData(listCompany);
		initView();
	}

	public void initAdaperData(ArrayList<ExpressCompanyEntity> listCompany)
	{
		char[] headChineseWord;
		counts = listCompany.size();
		for (int i = 0; i < listCompany.size(); i++)
		{
			ExpressCompanyEntity e = listCompany.get(i);
			// Every incoming company is appended to both shared selection lists here. This is what
			// makes the screen start fully selected.
			OverallOperate.selectPreferenceList.add(e.getId());
			OverallOperate.selectPreferenceNameList.add(e.getName());
			// Needs a non-empty name. A non-Chinese first character is upper-cased as it is, so
			// "ems" becomes "E". A Chinese first character is replaced by its pinyin first letter
			// from PinYinUtil.
			headChineseWord = e.getName().substring(0, 1).toCharArray();
			if (!PinYinUtil.isChineseWord(headChineseWord[0]))
			{
				String h = String.valueOf(headChineseWord[0]);
				e.setTitle(h.toUpperCase());
			}
			else
			{
				char head = PinYinUtil.getFirstLetter(headChineseWord[0]);

				String h = String.valueOf(head);
				e.setTitle(h.toUpperCase());
			}
		}
		// Sorting has to come after the titles are set, because the comparator reads only the
		// title. Collections.sort is stable, so companies that share an initial keep their
		// incoming order.
		Collections.sort(listCompany, new PinyinComparator());
	}

	private void initView()
	{
		this.sendercompletebutton = (LinearLayout) findViewById(R.id.sender_complete_button);
		this.sendercompletebutton.setOnClickListener(this);
		this.sendercompletebutton = (LinearLayout) findViewById(R.id.sender_complete_button);
		totalselectnumber = (TextView) findViewById(R.id.total_select_number);
		titlelistView = (TitledListView) findViewById(R.id.title_listView);
		title = (CustomTitleBar) findViewById(R.id.title);
		title_right_tv=(TextView)findViewById(R.id.title_id_right);
		totalselectnumber.setText("已选(" + counts + ")");
		title.setTitleClickListener(this);
		preferenceAdapter = new UserSenderPreferenceAdapter(this, listCompany, handler);
		titlelistView.setAdapter(preferenceAdapter);
		titlelistView.setOnScrollListener(onScrollListener);
		titlelistView.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		Intent in;
		switch (v.getId())
		{
		case R.id.title_id_left:
			XL.d("左边");
			finish();
			break;
		case R.id.title_id_right:
			// A selection whose size equals the full list size is treated as everything selected,
			// and both lists are cleared. Otherwise both lists are rebuilt from the adapter's
			// list. For example, with 3 of 5 selected, the else branch refills both lists to 5
			// entries and shows 已选(5).
			if(OverallOperate.selectPreferenceNameList.size()==companyNum){
				OverallOperate.selectPreferenceNameList.clear();
				OverallOperate.selectPreferenceList.clear();
				title_right_tv.setText("全选");
				totalselectnumber.setText("已选(0)");
			}
			else{
				OverallOperate.selectPreferenceNameList.clear();
				for(int i=0;i<preferenceAdapter.getListCompany().size();i++){
					OverallOperate.selectPreferenceNameList.add(preferenceAdapter.getListCompany().get(i).getName());
				}
				if(OverallOperate.selectPreferenceList.size()>0){
					OverallOperate.selectPreferenceList.clear();	
				}
				for(int i=0;i<preferenceAdapter.getListCompany().size();i++){
					OverallOperate.selectPreferenceList.add(preferenceAdapter.getListCompany().get(i).getId());
				}
				title_right_tv.setText("全选");
				totalselectnumber.setText("已选(" + OverallOperate.selectPreferenceNameList.size() + ")");
			}
			preferenceAdapter.notifyDataSetChanged();
			break;
		case R.id.sender_complete_button:
			if (OverallOperate.selectPreferenceNameList.size() == 0)
				showToast(R.string.please_select_express_company_toast);
			else
			{
				in = new Intent();
				// The result carries the adapter's whole company list. The chosen subset lives
				// only in the shared OverallOperate lists.
				in.putParcelableArrayListExtra("companyresult", preferenceAdapter.getListCompany());
				setResult(RESULT_OK, in);
				finish();
			}

			break;
		}
	}

	/**
	 * Filters the adapter's list down to companies whose id is in the shared id list, keeping the
	 * list order. getSelectExpressCompany returns a new list each time.
	 */
	public ArrayList<ExpressCompanyEntity> getSelectExpressCompany()
	{
		ArrayList<ExpressCompanyEntity> listdata = preferenceAdapter.getListCompany();
		ArrayList<ExpressCompanyEntity> listdataAdd = new ArrayList<ExpressCompanyEntity>();
		for (int i = 0; i < listdata.size(); i++)
		{
			ExpressCompanyEntity e = listdata.get(i);
			if (OverallOperate.selectPreferenceList.contains(e.getId()))
				listdataAdd.add(e);
		}
		return listdataAdd;
	}

	/**
	 * Orders companies by title string. Titles that OverallOperate.isEmpty reports as empty sort
	 * first, and two empty titles compare equal. For example, comparing "B" with "" returns 1, so
	 * the empty one comes first.
	 */
	public class PinyinComparator implements Comparator<ExpressCompanyEntity>
	{
		@Override
		public int compare(ExpressCompanyEntity lhs, ExpressCompanyEntity rhs)
		{
			String py1 = lhs.getTitle();
			String py2 = rhs.getTitle();
			if (OverallOperate.getInstance().isEmpty(py1) && OverallOperate.getInstance().isEmpty(py2))
				return 0;
			if (OverallOperate.getInstance().isEmpty(py1))
				return -1;
			if (OverallOperate.getInstance().isEmpty(py2))
				return 1;

			return py1.compareTo(py2);
		}
	}

	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString)
	{
	}
}
