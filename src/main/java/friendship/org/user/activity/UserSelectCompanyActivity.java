/*
 * Lets the user pick an express company from a list passed in the intent and returns the choice to
 * the caller. Before display, each entry's title is set to the upper-case first letter of its
 * name, using the pinyin initial for a Chinese first character, and the list is sorted by that
 * title. While scrolling, the floating header of the TitledListView is moved or relabelled
 * depending on whether the top two visible items share a title. Tapping an entry returns it with
 * RESULT_OK. doRequestQuaryCompany can instead fetch companies from the server, and onPostcAsync
 * replaces the list and adapter with the entries as parsed.
 */
package friendship.org.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.utils.PinYinUtil;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XTimeUtil;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.TitledListView;
import friendship.org.user.adapter.UserQueryExpressageCompanyAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserSelectCompanyActivity extends CompontUtilActivity {

	private ListView selectcompanyid;
	private FriendshipNetAsync friendshipNetAsync;
	private RequestParams params;

	/**
	 * The adapter, the click listener and the scroll listener all index into this list, so their
	 * positions must refer to the same list object.
	 */
	private ArrayList<ExpressCompanyEntity> listCompany;
	private UserQueryExpressageCompanyAdapter queryExpressageCompanyAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_select_company_activity);
		selectcompanyid = (ListView) findViewById(R.id.select_company_id);
		selectcompanyid.setOnItemClickListener(onItemClickListener);

		findViewById(R.id.title_id_left).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// The caller must pass this list; it is titled and sorted in place before the adapter is
		// built, so the adapter shows the sorted order.
		listCompany = getIntent().getParcelableArrayListExtra("companys");
		initAdaperData(listCompany);
		queryExpressageCompanyAdapter = new UserQueryExpressageCompanyAdapter(this,listCompany);
		selectcompanyid.setAdapter(queryExpressageCompanyAdapter);
		selectcompanyid.setOnScrollListener(onScrollListener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position maps straight into listCompany because the adapter was built on that same
			// list.
			ExpressCompanyEntity entity = listCompany.get(position);
			// The intent serves only as result data for setResult; no activity is started from it.
			Intent intent = new Intent(UserSelectCompanyActivity.this,UserHomeActivity.class);
			intent.putExtra("selectcompany", entity);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			// 程序，取listCompany的第一个分组名 
			if (firstVisibleItem + 1 >= listCompany.size())
				return;
			// A title change between the top item and the next one means a group boundary is
			// reaching the top, so the header is pushed; e.g. titles A, A, B with firstVisibleItem
			// 1 compares A with B and calls moveTitle.
			if (!listCompany.get(firstVisibleItem).getTitle().equals(listCompany.get(firstVisibleItem + 1).getTitle())) {
				((TitledListView) view).moveTitle();
			} else {
				((TitledListView) view).updateTitle(listCompany.get(firstVisibleItem).getTitle());
			}

		}

	};

	public void initAdaperData(ArrayList<ExpressCompanyEntity> listCompany) {

		for (int i = 0; i < listCompany.size(); i++) {

			ExpressCompanyEntity e = listCompany.get(i);

			// Only the first character of the name is used, so every name must be non-empty.
			char[] head_chineseWord = e.getName().substring(0, 1).toCharArray(); //to CharArray
			
			// A non-Chinese first character is upper-cased as is, e.g. "sf" gets title "S"; digits
			// stay unchanged.
			if (!PinYinUtil.isChineseWord(head_chineseWord[0])) {
				String head = String.valueOf(head_chineseWord[0]);
				e.setTitle(head.toUpperCase());
			} else {
				char head = PinYinUtil.getFirstLetter(head_chineseWord[0]);
				String head_char = String.valueOf(head);
				e.setTitle(head_char.toUpperCase());
			}

		}

		// Sorts the given list in place.
		Collections.sort(listCompany, new PinyinComparator());

	}

	 /** 
     * 根据拼音首字母排序，标题为空的排在前面
     **/  
    public class PinyinComparator implements Comparator<ExpressCompanyEntity>{  
        @Override  
        public int compare(ExpressCompanyEntity lhs, ExpressCompanyEntity rhs) {  
              
            String py1 = lhs.getTitle();  
            String py2 = rhs.getTitle();  
              
            // Empty titles sort first, e.g. B, "", A becomes "", A, B; the others use
            // String.compareTo on the already upper-cased letters.
            if(OverallOperate.getInstance().isEmpty(py1)&&OverallOperate.getInstance().isEmpty(py2))  
            {  
                return 0;  
            }  
              
            if(OverallOperate.getInstance().isEmpty(py1))  
            {  
                return -1;  
            }  
            if(OverallOperate.getInstance().isEmpty(py2))  
            {  
                return 1;  
            }  
            return py1.compareTo(py2);  
        }  
         
    }  
    /**
     * Sends status 0 and asks for page 1 with up to 1000 entries.
     */
    public void doRequestQuaryCompany() {
		//查询快递公司
		friendshipNetAsync = new FriendshipNetAsync(this, this,R.string.net_loading_toast, R.string.net_request_fail,0, false);
		params = new RequestParams();
		params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
		params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
		params.addBodyParameter("appVersion","android.adll.1.0.0");
		params.addBodyParameter("pageNo","1");
		params.addBodyParameter("pageSize","1000");
		params.addBodyParameter("pro","dzzy");
		friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL+ "/lgc/list", params);
		FriendshipNetAsync.showParams(
				RequestPortConst.FRIEND_SHIP_URL+ "/lgc/list",
				params.getEntity());
    }
	@Override
	public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess,String resultJsonString) {
		// Failed replies are ignored and the current list stays on screen.
		if(isSuccess){
			XL.d("resultJsonString*******====="+resultJsonString);
			Gson json = new Gson();//解析json数据
			JsonParser parse = new JsonParser();
			// Expects a top-level object holding a "lgcList" array; Gson parse errors are
			// unchecked and are not caught here.
			JsonObject jsonObject = parse.parse(resultJsonString).getAsJsonObject();
			JsonArray datas = jsonObject.getAsJsonArray("lgcList");
			// Replacing the field makes later clicks and scrolls use the new list; these entries
			// are not passed through initAdaperData, so titles and order are as received.
			listCompany = json.fromJson(datas,new TypeToken<List<ExpressCompanyEntity>>() {}.getType());
			queryExpressageCompanyAdapter = new UserQueryExpressageCompanyAdapter(UserSelectCompanyActivity.this,listCompany);
			selectcompanyid.setAdapter(queryExpressageCompanyAdapter);
		}
	}
}
