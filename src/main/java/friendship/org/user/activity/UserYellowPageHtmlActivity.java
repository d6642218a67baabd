/*
 * Shows express companies from the "companys" extra as a list sorted by initial. Tapping a company
 * opens the phone dialer with that company's contact number. initAdaperData must run before
 * initView, because it sets each company's title and sorts in place the same list the adapter then
 * displays. The scroll listener keeps a letter header in step with the first visible row. The left
 * title button closes the screen.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.PinYinUtil;

import friendship.org.main.R;
import friendship.org.uiutils.TitledListView;
import friendship.org.uiutils.WebViewCustom;
import friendship.org.user.adapter.UserYellowPageAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserYellowPageHtmlActivity extends CompontUtilActivity
{
	private WebViewCustom webView;
	private String loadUrl;
	private ListView companyList;
	private UserYellowPageAdapter yellowPageAdapter;
	private ArrayList<ExpressCompanyEntity> listCompany;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_yellow_page_html);
		findViewById(R.id.title_id_left).setOnClickListener(this);
		// Must be non-null, because initAdaperData calls size() on it at once.
		listCompany = getIntent().getParcelableArrayListExtra("companys");
		initAdaperData(listCompany);
		initView();
	}

	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString)
	{
	}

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
	public void initView()
	{
		companyList = (ListView) findViewById(R.id.companys_list);
		yellowPageAdapter = new UserYellowPageAdapter(this, listCompany);
		companyList.setAdapter(yellowPageAdapter);
		companyList.setOnItemClickListener(onItemClickListener);
		companyList.setOnScrollListener(onScrollListener);
	}
	public void initAdaperData(ArrayList<ExpressCompanyEntity> listCompany)
	{
		char[] headChineseWord;
		for (int i = 0; i < listCompany.size(); i++)
		{
			ExpressCompanyEntity e = listCompany.get(i);
			// Needs a non-empty name. A non-Chinese first character is upper-cased as it is, so
			// "ems" becomes "E". A Chinese first character becomes its pinyin first letter.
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
		// The sort is stable, so companies with the same initial keep their incoming order.
		Collections.sort(listCompany, new PinyinComparator());
	}
	/** 选择公司 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The position is used directly as an index into listCompany. This only works because
			// the adapter was built over the same sorted list.
			ExpressCompanyEntity entity = listCompany.get(position);
            // ACTION_DIAL only fills the number into the dialer, so the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, 
                Uri.parse("tel:" + entity.getContact()));
            // Starts the dialer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            qStartActivity(intent);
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
			// The last row has no following row to compare its title with, so nothing is updated.
			if (firstVisibleItem + 1 >= listCompany.size())
				return;
			// The cast expects the list in the layout to be a TitledListView, even though the
			// field is declared as a plain ListView. Different initials on the first two visible
			// rows call moveTitle; equal ones show that initial.
			if (!listCompany.get(firstVisibleItem).getTitle().equals(listCompany.get(firstVisibleItem + 1).getTitle()))
				((TitledListView) view).moveTitle();
			else
				((TitledListView) view).updateTitle((listCompany.get(firstVisibleItem).getTitle()));
		}
	};
	/**
	 * Same ordering as the picker screen. Empty titles sort first, and otherwise titles are
	 * compared as strings, so "A" comes before "B".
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
}
