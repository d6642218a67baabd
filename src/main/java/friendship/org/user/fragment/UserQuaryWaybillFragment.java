/*
 * Lets the user pick an express company, type or scan a waybill number, and query its tracking,
 * and shows a list of earlier queries. Each request method builds a FriendshipNetAsync tagged with
 * one of the status constants. It then overwrites the shared friendshipNetAsync and params fields.
 * onPostcAsync switches on that tag to parse the reply and either open a detail or picker activity
 * or rebuild the history list. The DAOs must exist before initView runs, so onCreate creates them
 * ahead of onCreateView. A company must be picked through onActivityResult before the query button
 * can send a request.
 */
package friendship.org.user.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.AbstractBaseFragment;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XTimeUtil;
import com.ralsania.mode.utils.XUtil;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.uiutils.ScanCodeActivity;
import friendship.org.user.activity.UserSelectCompanyActivity;
import friendship.org.user.activity.UserWaybillInfoDetailActivity;
import friendship.org.user.adapter.UserqueryWaybillHistotyAdapter;
import friendship.org.user.common.OverallOperate;
import friendship.org.user.data.ExpressCompanyEntity;
import friendship.org.user.data.UserWaybillTradeInfoEntity;
import friendship.org.user.data.UserWaybillTradeInfoEntityDao;
import friendship.org.user.data.WaybillDetailEntity;
import friendship.org.user.data.WaybillDetailEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for querying a waybill by express company and number, with the query history.
 * Use the {@link UserQuaryWaybillFragment#newInstance} factory method to create an instance of this fragment.
 */
public class UserQuaryWaybillFragment extends AbstractBaseFragment {
  // the fragment initialization parameters
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  /**
   * Request code for the scanner activity; the company picker uses the literal 1, and
   * onActivityResult tells the two apart by these values.
   */
  private static final int     FOR_SCAN_CODE = 0x101;
  private String mParam1;
  private String mParam2;
  /**
   * Set only in the CLICKITEM branch to the number and company id of the last query saved to the
   * database.
   */
  private String numberCache="";
  private String companyCache="";
  private OnFragmentInteractionListener mListener;
  private TextView selectcompanyrelative;
  private ImageView scanwaybillnumberimageid;
  private EditText editwaybillnumberid;
  private Button queryButton;
  /**
   * companyId and pinying are copied from the company chosen in the picker; cheNull refuses a
   * query while companyId is null or empty.
   */
  private String companyId;
  private String pinying;
  /**
   * Status tags handed to FriendshipNetAsync and matched in onPostcAsync; both the query button
   * and a history click use QUERYSEARCH, so their replies share one branch.
   */
  private final int QUERYSEARCH=0;
  private final int CLICKITEM=1;
  private final int HISTORY=2;
  private final int QUERYALLCOMPANY=3;
  private final int DELETEHISTORYORDER=4;
  /**
   * Replaced by every request method, so these two fields only ever describe the most recent
   * request.
   */
  private FriendshipNetAsync friendshipNetAsync;
  private RequestParams params;
  /**
   * Company returned by the picker; doRequestQuaryOrder reads its lgcNo, so it must be set before
   * the query button sends anything.
   */
  private  ExpressCompanyEntity entity;
  private ArrayList<ExpressCompanyEntity> listCompany;
  private ListView detailList;

  private UserqueryWaybillHistotyAdapter histotyAdapter;
  private WaybillDetailEntityDao waybillDao;
  private UserWaybillTradeInfoEntityDao waybillTradeInfoEntityDao;
  /**
   * listWayFrom is the list the adapter currently shows and the long-click delete edits;
   * listWayFromDB holds the rows read from the local database.
   */
  List<WaybillDetailEntity> listWayFrom;
 List<WaybillDetailEntity> listWayFromDB;
  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment UserQuaryWaybillFragment.
   */
  public static UserQuaryWaybillFragment newInstance(String param1, String param2) {
    UserQuaryWaybillFragment fragment = new UserQuaryWaybillFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  public UserQuaryWaybillFragment() {
    // Required empty public constructor
  }

  /**
   * Builds the DAOs here, because initView, run from onCreateView, queries waybillDao straight
   * away.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
    waybillDao=new WaybillDetailEntityDao(getContext());
    waybillTradeInfoEntityDao= new UserWaybillTradeInfoEntityDao(getContext());

    // History is fetched at creation and again in onResume, so a first show sends two history
    // requests.
    doRequestWaybillHistory();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.query_waybill_fragment_main_layout, container, false);
    initView(view);
    return view;
  }

  public void onButtonPressed(Uri uri) {
    // Forwards only when a listener is present; onDetach clears it.
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }
 OnItemClickListener onItemClickListener=new OnItemClickListener() {
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      //进入运单详情
      OverallOperate.isClickSingleItem=true;
     // position indexes the adapter's list, which is listWayFrom after a history reply or
     // listWayFromDB before one.
     WaybillDetailEntity  willEntity= (WaybillDetailEntity) histotyAdapter.getItem(position);
      // A successful reply closes the progress dialog in its branch; a failed one closes it in
      // the request itself.
      showProgressDialog(R.string.request_net_progress_tv, false, null);
     // Sent with the QUERYSEARCH tag, so the reply opens the detail page without saving anything
     // to the database.
     doRequestQuaryOrderSingle(willEntity.getLgcOrderNo(),willEntity.getLgcNo());
    }
  };
  //删除订单历史记录
  OnItemLongClickListener onItemLongClickListener=new OnItemLongClickListener() {
    // Offers a single delete entry. Returning true consumes the long press, so the plain item
    // click does not also fire.
    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
      new AlertDialog.Builder(getContext())
          .setItems(new String[] {"删除"}, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
             // The entity is read before the row is removed, so its order number and company code
             // are still available for the server call.
             final WaybillDetailEntity  willEntity= (WaybillDetailEntity) histotyAdapter.getItem(position);
             //从数据源中移除
             listWayFrom.remove(position);
             histotyAdapter.notifyDataSetChanged();
              //调用服务器接口删除
              showProgressDialog(R.string.request_net_progress_tv, false, null);
              doDeleteHistoryOrder(willEntity.getLgcOrderNo(),willEntity.getLgcNo());
            }
          }).show();
      return true;
    }
  };
  /**
   * Fills the history list from local rows before the server answers. With more than 20 rows only
   * the last one is dropped, so 25 rows become 24, not 20.
   */
  public void initView(View view){
    selectcompanyrelative=(TextView)view.findViewById(R.id.select_company_relative);
    scanwaybillnumberimageid=(ImageView)view.findViewById(R.id.scan_waybill_number_image_id);
    editwaybillnumberid=(EditText)view.findViewById(R.id.edit_waybill_number_id);
    queryButton=(Button)view.findViewById(R.id.query_order_bu_id);
    detailList=(ListView)view.findViewById(R.id.user_query_order_detail_list);
    listWayFromDB = waybillDao.queryAll();
    if (listWayFromDB!=null&&listWayFromDB.size()>0){
      int count=listWayFromDB.size();
      if (count>20){
        listWayFromDB.remove(count-1);
      }
      // An adapter is attached only when the database has rows; otherwise the list stays without
      // one until a HISTORY reply arrives.
      histotyAdapter = new UserqueryWaybillHistotyAdapter(getContext(),listWayFromDB );
      detailList.setAdapter(histotyAdapter);
      // the long-click delete removes from the list the adapter shows
      listWayFrom = listWayFromDB;
    }
    detailList.setOnItemClickListener(onItemClickListener);
    detailList.setOnItemLongClickListener(onItemLongClickListener);
    selectcompanyrelative.setOnClickListener(onClickListener);
    scanwaybillnumberimageid.setOnClickListener(onClickListener);
    queryButton.setOnClickListener(onClickListener);
  }
  OnClickListener onClickListener= new OnClickListener() {
    @Override public void onClick(View v) {
      // One listener serves the company label, the scan icon and the query button, dispatching by
      // view id.
      switch (v.getId()){
        case R.id.select_company_relative:
          doRequestQuaryCompany();
          break;
        case R.id.scan_waybill_number_image_id:
          //此处调用二维码扫描接口
          Intent  intent1=new Intent(getActivity(), ScanCodeActivity.class);
          // The scanned text comes back to onActivityResult under FOR_SCAN_CODE.
          qStartActivityForResult(intent1,FOR_SCAN_CODE);
          break;
        case R.id.query_order_bu_id://查询运单
        // The progress dialog is shown only once validation passes, so a rejected form leaves no
        // dialog open.
        if (cheNull()){
          showProgressDialog(R.string.request_net_progress_tv, false, null);
          doRequestQuaryOrder();
        }
          break;
      }

    }
  };
  /**
   * 检验填写的信息是否完整
   * @return
   */
  public boolean cheNull(){
    // The result is true whenever the number field passes XUtil.checkNull and companyId is
    // non-null and non-empty; each failing case shows its own toast first.
    boolean isType=false;
    if (XUtil.checkNull(editwaybillnumberid)){
      isType=false;
      showToast("单号不可为空");
    }else {
      if (companyId==null||"".equals(companyId)){
        showToast("请选择快递公司");
      }else {
        if (pinying==null&&"".equals(pinying)){
          isType=false;
          showToast("请选择快递公司");
        }else {
          isType=true;
        }
      }
    }
    return  isType;
  }
  //获取公司列表信息
  public void doRequestQuaryCompany(){
    // Company list request with no session number; pageSize 1000 asks for the whole list in one
    // page, and the reply opens the picker.
    friendshipNetAsync=new FriendshipNetAsync(this,this, R.string.net_loading_toast, R.string.net_request_fail,QUERYALLCOMPANY, false);
    params=new RequestParams();
    params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
    params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
    params.addBodyParameter("appVersion", "android.adll.1.0.0");
    params.addBodyParameter("pageNo", "1");
    params.addBodyParameter("pageSize", "1000");
    params.addBodyParameter("pro","dzzy");
    friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL+ "/lgc/list",params);
    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/lgc/list",params.getEntity());
  }
  //获取历史运单记录
  public void doRequestWaybillHistory(){
    // Sends the login session when logged in, otherwise the anonymous one, and asks for the first
    // page of 10 orders.
    friendshipNetAsync=new FriendshipNetAsync(this,this, R.string.net_loading_toast, R.string.net_request_fail,this.HISTORY, false);
    params=new RequestParams();
    if (OverallOperate.getInstance().isLogin(getContext())){
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login",""));
    }else {
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity",""));
    }
    params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
    params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
    params.addBodyParameter("appVersion", "android.adll.1.0.0");
    params.addBodyParameter("pageNo", "1");
    params.addBodyParameter("pageSize", "10");
    friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/order/history",params);
    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/order/history",params.getEntity());
  }
  //删除订单记录
  public  void doDeleteHistoryOrder(String lgcOrderNo,String lgcNo){
    // Uses the same session choice as the history request; the row has already left the visible
    // list by the time this is sent.
    friendshipNetAsync=new FriendshipNetAsync(this,this, R.string.net_loading_toast, R.string.net_request_fail,this.DELETEHISTORYORDER, false);
    params=new RequestParams();
    if (OverallOperate.getInstance().isLogin(getContext())){
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login",""));
    }else {
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity",""));
    }
    params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
    params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
    params.addBodyParameter("appVersion", "android.adll.1.0.0");
    params.addBodyParameter("lgcOrderNo", lgcOrderNo);
    params.addBodyParameter("lgcNo", lgcNo);
    friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/order/rm_history",params);
    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/order/rm_history",params.getEntity());
  }
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // the pager may call this before onCreate has made the dao
    if (isVisibleToUser && waybillDao != null){
      listWayFromDB=waybillDao.queryAll();
      if (listWayFromDB != null && listWayFromDB.size() > 0) {
        histotyAdapter = new UserqueryWaybillHistotyAdapter(getContext(), listWayFromDB);
        histotyAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refetches the server history on every resume, so orders queried in the detail page appear on
    // return.
    doRequestWaybillHistory();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picker or scanner results change nothing. Request code 1 matches the
    // startActivityForResult call in the QUERYALLCOMPANY branch.
    if (resultCode== Activity.RESULT_OK){
      if (requestCode==1){
        entity= data.getParcelableExtra("selectcompany");
        companyId=String.valueOf(entity.getId());
        pinying=entity.getPingyin();
        selectcompanyrelative.setText(entity.getName());
      }else
      if (requestCode==FOR_SCAN_CODE){
        String result=data.getStringExtra("app_data");
        // Scanned text is put in the number field only if XUtil.isNumber accepts it.
        if (result!=null&& XUtil.isNumber(result)){
          editwaybillnumberid.setText(result);
        }
      }
    }
  }
/**
 * Sends number, pinyin type and company id to the track endpoint under the CLICKITEM tag. Its
 * reply has a different layout, a "value" object holding a "data" array, and is parsed in that
 * branch.
 */
public void doRequestQuaryOrderFromClickItem(WaybillDetailEntity entity){
  friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, CLICKITEM, false);
  params = new RequestParams();
  params.addBodyParameter("number", entity.getNumber());
  params.addBodyParameter("type", entity.getPingyin());
  params.addBodyParameter("expressCompanyId",entity.getId()+"");
  friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/lgc/track", params);
  FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/lgc/track", params.getEntity());
}
  /**
   * Queries a history row by its stored order number and company code, sending the login or
   * anonymous session.
   */
  public void doRequestQuaryOrderSingle(String lgcOrderNo,String lgcNo) {
    friendshipNetAsync = new FriendshipNetAsync(this, this, R.string.net_loading_toast, R.string.net_request_fail, QUERYSEARCH, false);
    params = new RequestParams();
    params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
    params.addBodyParameter("reqNo",OverallOperate.getInstance().reqNo());
    params.addBodyParameter("appVersion", "android.adll.1.0.0");
    params.addBodyParameter("lgcOrderNo", lgcOrderNo);
    params.addBodyParameter("lgcNo", lgcNo);
    if (OverallOperate.getInstance().isLogin(getContext())){
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login",""));
    }else {
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity",""));
    }
    friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/lgc/track", params);
    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/lgc/track", params.getEntity());
  }
  /**
   * Takes the number from the edit field and the company code from the picked entity; cheNull must
   * have passed first.
   */
  public void doRequestQuaryOrder(){
    friendshipNetAsync=new FriendshipNetAsync(this,this, R.string.net_loading_toast, R.string.net_request_fail,this.QUERYSEARCH, false);
    params=new RequestParams();
    params.addBodyParameter("reqTime", XTimeUtil.GetNowString());
    params.addBodyParameter("reqNo", OverallOperate.getInstance().reqNo());
    params.addBodyParameter("appVersion", "android.adll.1.0.0");
    params.addBodyParameter("lgcOrderNo", editwaybillnumberid.getText().toString());
    params.addBodyParameter("lgcNo", entity.getLgcNo());
    if (OverallOperate.getInstance().isLogin(getContext())){
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_login",""));
    }else {
      params.addBodyParameter("sessionNo", XPreferencesService.getInstance(getContext()).getString("session_anonymity",""));
    }

    friendshipNetAsync.send(RequestPortConst.FRIEND_SHIP_URL+"/lgc/track",params);
    FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL+"/lgc/track",params.getEntity());
  }
  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  /**
   * Callback for interaction events from this fragment.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }

  @Override
  public void onPostcAsync(int status, BackMsg responMsg, boolean isSuccess, String resultJsonString) {
    // Branches on the tag given to FriendshipNetAsync when the request was built; failed replies
    // fall through every branch except DELETEHISTORYORDER.
    switch (status){
      case QUERYSEARCH:
        if (isSuccess){
          dialogCancel();
          //用工具包解析
          Gson json=new Gson();
          JsonParser parse=new JsonParser();
          // This reply is a top-level object whose own fields map onto WaybillDetailEntity, with
          // the tracking steps under "trackList".
          JsonObject jsonObject=parse.parse(resultJsonString).getAsJsonObject();
          WaybillDetailEntity waybillDetailEntity=json.fromJson(jsonObject,WaybillDetailEntity.class);
          JsonArray jsonArray=JsonParseUtil.getInstance().getArrayEntity(resultJsonString,"trackList");
          ArrayList<UserWaybillTradeInfoEntity> tradeInfoEntity=json.fromJson(jsonArray,new TypeToken<List<UserWaybillTradeInfoEntity>>(){}.getType() );
          // As for CLICKITEM, ischeck without a 1 (or no ischeck) means the number has no
          // tracking information.
          String state=String.valueOf(jsonObject.get("ischeck"));
          if (state.contains("1")){
          //跳转到详情页面
          Intent intent=new Intent();
          intent.putExtra("waybilldata",waybillDetailEntity);
          intent.putParcelableArrayListExtra("tradelist", tradeInfoEntity);
          intent.setClass(getContext(),UserWaybillInfoDetailActivity.class);
          getContext().startActivity(intent);
          }else {
            showToast("无此运单号信息！");
          }
        }
        break;
      case CLICKITEM:
        if (isSuccess){
          dialogCancel();
          //用工具包解析
          Gson json=new Gson();
          // Here the detail fields sit inside "value" and the steps in its "data" array.
          JsonObject jsonObject=JsonParseUtil.getInstance().getSingleEntity(resultJsonString,"value");
          WaybillDetailEntity waybillDetailEntity=json.fromJson(jsonObject,WaybillDetailEntity.class);
          JsonArray jsonArray=JsonParseUtil.getInstance().getSingleArrayEntity(resultJsonString,"value","data");
          ArrayList<UserWaybillTradeInfoEntity> tradeInfoEntity=json.fromJson(jsonArray,new TypeToken<List<UserWaybillTradeInfoEntity>>(){}.getType() );
          String state=jsonObject.get("ischeck").toString();
          //跳转到详情页面
          if (state.contains("1")){
            //查询订单成功后要保存在数据库中
            if (!OverallOperate.isClickSingleItem){
              XL.d("waybillDetailEntity.getId()==="+waybillDetailEntity.getId());
              WaybillDetailEntity wayDao=new WaybillDetailEntity();
              wayDao.setId(waybillDetailEntity.getId());  //快递公司id
              wayDao.setName(waybillDetailEntity.getName());//快递公司名字
              wayDao.setCoverImg(waybillDetailEntity.getCoverImg()); //快递公司的图片
              wayDao.setNumber(waybillDetailEntity.getNumber());//单号
              wayDao.setPingyin(waybillDetailEntity.getPingyin());//快递公司pingying标识
              // Index 0 is stored as the latest time and text, so this step needs the tracking
              // list to hold at least one entry.
              wayDao.setGetTime(tradeInfoEntity.get(0).getFtime());//最新的运单时间
              wayDao.setGetInfo(tradeInfoEntity.get(0).getContext());//最新的信息获取记录
              numberCache=waybillDetailEntity.getNumber();
              companyCache=String.valueOf(waybillDetailEntity.getId());
              // The summary row and all its tracking steps are stored, so the local history can
              // show and reopen the order.
              waybillDao.add(wayDao);
              waybillTradeInfoEntityDao.addList(tradeInfoEntity);
            }
            Intent intent=new Intent();
            intent.putExtra("waybilldata",waybillDetailEntity);
            intent.putParcelableArrayListExtra("tradelist", tradeInfoEntity);
            intent.setClass(getContext(),UserWaybillInfoDetailActivity.class);
            getContext().startActivity(intent);
          }else {
            showToast("无此运单号信息！");
          }
        }
        break;
      case HISTORY:
        if (isSuccess){
          XL.d("订单的历史记录是=-===="+resultJsonString);
          //用工具包解析
          Gson json=new Gson();
          // The server's orderList is mapped straight onto WaybillDetailEntity rows.
          JsonArray datas=JsonParseUtil.getInstance().getArrayEntity(resultJsonString,"orderList");
          listWayFrom= json.fromJson(datas,new TypeToken<List<WaybillDetailEntity>>(){}.getType() );
          // The server list replaces whatever adapter initView built from the database.
          // listWayFrom always holds the adapter's list, and the long-click delete removes from it.
          histotyAdapter = new UserqueryWaybillHistotyAdapter(getContext(), listWayFrom);
          detailList.setAdapter(histotyAdapter);
        }
        break;
      case QUERYALLCOMPANY:
        if (isSuccess){
          XL.d("resultJsonString*******====="+resultJsonString);
          //用工具包解析
          Gson json=new Gson();
          JsonParser parse=new JsonParser();
          JsonObject jsonObject=parse.parse(resultJsonString).getAsJsonObject();
          JsonArray datas=jsonObject.getAsJsonArray("lgcList");
          // Gson builds an ArrayList for a List type, which lets the cast succeed and the list be
          // passed as a parcelable extra.
          listCompany = (ArrayList<ExpressCompanyEntity> )json.fromJson(datas,new TypeToken<List<ExpressCompanyEntity>>(){}.getType() );
          //跳转到搜索公司页面
          Intent intent=new Intent();
          intent.putParcelableArrayListExtra("companys", listCompany);
          intent.setClass(getContext(),UserSelectCompanyActivity.class);
          // Request code 1 is what onActivityResult checks to read the chosen company.
          startActivityForResult(intent,1);
        }
        break;
      case DELETEHISTORYORDER:
        if (isSuccess){
          dialogCancel();
          XL.d("删除订单记录成功！");
          // The row was already removed locally before the request, so success only refreshes the
          // adapter.
          histotyAdapter.notifyDataSetChanged();
        }else {
          // the row stays on the server, so the list is loaded from it again
          doRequestWaybillHistory();
        }
        break;
    }
  }
}
