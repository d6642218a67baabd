/*
 * Shows the sender's address book as a list grouped under first-letter headers. Contacts passed in
 * the "address" extra are written to the local database, and then the whole table is read back.
 * Each entry gets a header letter, the list is sorted, and it is bound to the adapter; with no
 * stored contacts the list is hidden. Tapping a row opens the edit screen and the right title
 * button opens the add screen, both with request code 2. A long press or result code 3 deletes the
 * contact from both the database and the list. Result code 4 pulls the list from the server and
 * rebuilds it.
 */
package friendship.org.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.PinYinUtil;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.TitledListView;
import friendship.org.user.adapter.UserAddressAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//用户通讯录列表获取显示数据
public class UserAddressManagerActivity extends CompontUtilActivity {
	/**所有联系人列表**/
	private TitledListView titlelistView;
	private RequestParams params;
	/***网络请求**/
	private FriendshipNetAsync netAsync;
	private List<AddressManagerEntity> listEntity;
	private UserAddressAdapter userAddressAdapter;
	/**
	 * Every list shown is re-read from this DAO, so the screen reflects what is stored locally
	 * rather than only what was passed in.
	 */
	private AddressDirectoryDao addrDictDao;
	/***传递过来的对象***/
	private ArrayList<AddressManagerEntity> entityList;
	/**数据库获取所有联系人****/
	private ArrayList<AddressManagerEntity> entityListDB;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_address_manager);
		//数据库工具类
		addrDictDao=new AddressDirectoryDao(this);
		// getParcelableArrayListExtra returns null when the extra is absent, so callers must
		// always put an "address" list, even an empty one.
		entityList=getIntent().getParcelableArrayListExtra("address");
		//此界面传递有对象过来，说明本地存在数据但是为了解决本地和服务器更能同步，而从服务器拉取数据
		if(entityList.size()>0){
			//数据库中添加数据
			addrDictDao.addList(entityList);
			//从数据库查询哪些联系人
			entityListDB=(ArrayList<AddressManagerEntity>) addrDictDao.queryAll();
			//初始化adapter
			if(entityListDB!=null&&entityListDB.size()>0){
				initAdaperData(entityListDB);
				///初始化控件
				initViewAndAdapter();
			}
		}else{
			//此界面没有传递对象过来，说明本地没有数据，但是要从本地数据库获取所有人
			entityListDB=(ArrayList<AddressManagerEntity>) addrDictDao.queryAll();
			if(entityListDB!=null&&entityListDB.size()>0){
				initAdaperData(entityListDB);
				///初始化控件
				initViewAndAdapter();
			}else{
				// With nothing stored only the title buttons are wired, and userAddressAdapter
				// stays null.
				initView();
			}
		}
	}

	// 根据首字母排序
		public void initAdaperData(ArrayList<AddressManagerEntity> entityList) {
			//初始化对象中的标题头
			for (int i = 0; i < entityList.size(); i++) {
				// The title is the first character of the name: a non-Chinese character is
				// upper-cased as is, and a Chinese one is replaced by its upper-cased pinyin
				// initial. For example "alice" gets "A" and "3rd" gets "3". The name must be
				// non-null and non-empty, because substring(0,1) throws on "".
				AddressManagerEntity e=entityList.get(i);
					char[] headChineseWord = e.getName().substring(0,1).toCharArray();
					//判断是否是中文字符
					if(!PinYinUtil.isChineseWord(headChineseWord[0])){
						String h=String.valueOf(headChineseWord[0]);
						e.setTitle(h.toUpperCase());
					}else{
						//得到汉字拼音的首字母
						char head = PinYinUtil.getFirstLetter(headChineseWord[0]);
						String h=String.valueOf(head);
						//设置标题头
						e.setTitle(h.toUpperCase());
					}
				}
			//按照首字母排序
			Collections.sort(entityList, new PinyinComparator());
		}
		/**
		 * Orders entries by title. Empty titles come first, and the rest compare with
		 * String.compareTo, so digits sort before A–Z. Collections.sort is stable, so contacts
		 * sharing a letter keep their database order.
		 */
		public class PinyinComparator implements Comparator<AddressManagerEntity> {
			public int compare(AddressManagerEntity o1, AddressManagerEntity o2) {
				String py1 = o1.getTitle();
				String py2 = o2.getTitle();
				// 判断是否为空""
				if (OverallOperate.getInstance().isEmpty(py1) && OverallOperate.getInstance().isEmpty(py2)) {
					return 0;
				} else if (OverallOperate.getInstance().isEmpty(py1))
					return -1;
				else if (OverallOperate.getInstance().isEmpty(py2))
					return 1;
				else
					// 比较两个拼音的大小
					return py1.compareTo(py2);
			}
		}
	/***没有联系人时只初始化标题栏并隐藏列表**/
	public void initView(){
		findViewById(R.id.title_id_left).setOnClickListener(this);
		findViewById(R.id.title_id_right).setOnClickListener(this);
		titlelistView=(TitledListView) findViewById(R.id.address_title_listView);
		titlelistView.setVisibility(View.INVISIBLE);
	}

	public void initViewAndAdapter(){
		findViewById(R.id.title_id_left).setOnClickListener(this);
		findViewById(R.id.title_id_right).setOnClickListener(this);
		titlelistView=(TitledListView) findViewById(R.id.address_title_listView);
		// The click, delete and scroll handlers index entityListDB by row position, so this list
		// must stay in the same order as the adapter's rows.
		userAddressAdapter  = new UserAddressAdapter(this,entityListDB);
		titlelistView.setAdapter(userAddressAdapter);
		//长按删除按钮
		titlelistView.setOnItemLongClickListener(itemLongClickListener);
		//Item列表事件
		titlelistView.setOnItemClickListener(onItemClickListener);
		//滚动
		titlelistView.setOnScrollListener(onScrollListener);

	}

	/****Item点击事件****/
	private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id){
			// The row position goes out as index_select, and onActivityResult later reads
			// index_delete as a position in this same list.
			AddressManagerEntity entity=entityListDB.get(position);
			Intent intent=new Intent(UserAddressManagerActivity.this,UserAddNewAddressActivity.class);
			intent.putExtra("title", "edit");
			intent.putExtra("index_select",position);
			intent.putExtra("address_single",(Parcelable)entity);
			qStartActivityForResult(intent,2);
		}
	};

	/**长按删除事件***/
	private AdapterView.OnItemLongClickListener itemLongClickListener=new AdapterView.OnItemLongClickListener(){
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// The dialog has a single item, so "which" is not checked and any choice deletes.
			String sList[]={"删除"};
			new AlertDialog.Builder(UserAddressManagerActivity.this).setItems(sList, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AddressManagerEntity deleteObj=entityListDB.get(position);
					//从数据库删除
					addrDictDao.deleteSingle(deleteObj);
					//从List中删除
					entityListDB.remove(position);
					//通知Adapter改变
					userAddressAdapter.notifyDataSetChanged();
				}
			}).show();
			// Returning true consumes the long press, so no item click follows it.
			return true;
		}
	};

	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_id_left:
			finish();
			break;
		case R.id.title_id_right:
			Intent intent=new Intent(this,UserAddNewAddressActivity.class);
			//联系人添加
			intent.putExtra("title", "add");
			// This uses the same request code 2 as editing, so results from both screens go
			// through the same branches in onActivityResult.
			qStartActivityForResult(intent,2);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	    // Results without an Intent are ignored, even for request code 2.
	    if(data==null){
	    	return;
	    }
		if(requestCode==2&&resultCode==3){
			// A missing index_delete falls back to 0, the first row; the size check only prevents
			// indexing an empty list.
			int position=data.getIntExtra("index_delete",0);
			if(entityListDB.size()>0){
			    //通讯录中通过下标删除对象
				AddressManagerEntity deleteObj=entityListDB.get(position);
				addrDictDao.deleteSingle(deleteObj);
				entityListDB.remove(position);
				userAddressAdapter.notifyDataSetChanged();
			}
		}else if(requestCode==2&&resultCode==4){
			//重新加载网络数据
			doRequestGetAddress();
		}
	}
	
	/***网络请求获取联系人列表 请求网络数据**/
		
	public void doRequestGetAddress(){
		
		// This activity is passed as the callback, so the reply arrives in onPostcAsync.
		netAsync=new FriendshipNetAsync(this, this,R.string.net_loading_toast, R.string.net_request_fail, 0, false);
		params=new RequestParams();
		params.addBodyParameter("senderUserId", XPreferencesService.getInstance(getContext()).getString("user_id",""));
		// Before the first sync versionTime is "0"; after that, the version stored by onPostcAsync
		// is sent back.
		if(XPreferencesService.getInstance(getContext()).getString("address_versiontime", "").equals("")){
			params.addBodyParameter("versionTime", "0");
		}else{
			params.addBodyParameter("versionTime", XPreferencesService.getInstance(getContext()).getString("address_versiontime", ""));
		}
		params.addBodyParameter("token", XPreferencesService.getInstance(getContext()).getString("user_token", ""));
		netAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/api/senderUser/addressBook/queryList", params);
		FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/api/senderUser/addressBook/queryList", params.getEntity());
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void onPostcAsync(int status, BackMsg responMsg,
				boolean isSuccess, String resultJsonString) {
			
			if(isSuccess){
				dialogCancel();
				Gson json=new Gson();
				//获取服务器中最新修改的versionTime(更新时间)
				JsonObject jsonO=JsonParseUtil.getInstance().getSingleEntity(resultJsonString, "value");
				// JsonElement.toString keeps JSON quoting: a numeric version 1500 is stored as
				// 1500, but a string version abc is stored with its quotes, as "abc", and is sent
				// back that way.
				String version=jsonO.get("version").toString();
				XL.d("同步时间为===="+version);
				XPreferencesService.getInstance(getContext()).edit().putString("address_versiontime", version).commit();
				//获取联系人列表
				JsonArray jsonArray=JsonParseUtil.getInstance().getSingleArrayEntity(resultJsonString, "value", "data");
				// Gson builds the list from the value.data array; an empty array gives size 0 and
				// takes the branch that only reloads the database.
				ArrayList<AddressManagerEntity> listEntity=json.fromJson(jsonArray, new TypeToken<List<AddressManagerEntity>>(){}.getType());
				if(listEntity.size()>0){
					//数据库中添加数据
					addrDictDao.addList(listEntity);
					//从数据库查询哪些联系人
					entityListDB=(ArrayList<AddressManagerEntity>) addrDictDao.queryAll();
					//初始化adapter
					if(entityListDB!=null){
						// Each rebuild re-titles and re-sorts the whole table, then installs a
						// fresh adapter and fresh listeners.
						initAdaperData(entityListDB);
						///初始化控件
						initViewAndAdapter();
						userAddressAdapter.notifyDataSetChanged();
					}
				}else{
					//服务器没有新数据，从本地数据库获取所有人
					entityListDB=(ArrayList<AddressManagerEntity>) addrDictDao.queryAll();
					if(entityListDB!=null){
						initAdaperData(entityListDB);
						///初始化控件
						initViewAndAdapter();
						userAddressAdapter.notifyDataSetChanged();
					}
				}
			}
		}
		
	private AbsListView.OnScrollListener onScrollListener=new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			//滚动位置
			if(entityListDB.size()>1){
				// Compares the header of the first visible row with the next row's header. When
				// they differ, the next group is reaching the pinned header, so moveTitle is
				// called; otherwise the pinned header shows the first row's letter. With titles A,
				// A, B and firstVisibleItem 1, A and B differ, so moveTitle runs. With one or no
				// contacts the list is only made visible.
				String typeF=entityListDB.get(firstVisibleItem).getTitle();
					String typeN=entityListDB.get(firstVisibleItem+1).getTitle();
					if(!typeF.equals(typeN)){
						((TitledListView) view).moveTitle();
					}else{
						((TitledListView) view).updateTitle(entityListDB.get(firstVisibleItem).getTitle());
					}
			}else{
				((TitledListView) view).setVisibility(View.VISIBLE);
			}
		}
	};
}
