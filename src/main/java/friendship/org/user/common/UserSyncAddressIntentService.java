/*
 * Sends the address-book request from onCreate, not from onHandleIntent, which is empty, and acts
 * as its own FriendshipNetAsync callback. The request carries the stored user id and token and a
 * versionTime of "0". On success the four-argument onPostcAsync stores the response's "version"
 * field as the "address_versiontime" preference. It then turns the "data" array into
 * AddressManagerEntity objects and passes them to AddressDirectoryDao.addList. Both static
 * starters start the service with a plain Intent and no extras.
 */
package friendship.org.user.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.http.RequestParams;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.utils.XL;

import friendship.org.main.R;
import friendship.org.netlogic.FriendshipNetAsync;
import friendship.org.netlogic.JsonParseUtil;
import friendship.org.netlogic.RequestPortConst;
import friendship.org.user.data.AddressDirectoryDao;
import friendship.org.user.data.AddressManagerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the user's address book from the server into the local database when created.
 */
public class UserSyncAddressIntentService extends IntentService implements XHttpCallBack {
    private AddressDirectoryDao addrDictDao;
    private FriendshipNetAsync netAsync;
    private RequestParams params;

    @Override
    public void onCreate() {
        super.onCreate();
        // The DAO is created before the request is sent so the success callback can write to it.
        addrDictDao = new AddressDirectoryDao(this);
        doRequestGetAddress();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XL.d("UserSyncAddressIntentService-->onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Starts this service; the parameters are not used.
     */
    public static void startActionFoo(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UserSyncAddressIntentService.class);
        context.startService(intent);
    }

    public void doRequestGetAddress() {
        netAsync = new FriendshipNetAsync(null, this, R.string.net_loading_toast,
                R.string.net_request_fail, 0, false);
        params = new RequestParams();

        // Missing preferences are sent as empty strings.
        params.addBodyParameter("senderUserId", XPreferencesService.getInstance(this).getString("user_id", ""));
        params.addBodyParameter("versionTime", "0");
        params.addBodyParameter("token", XPreferencesService.getInstance(this).getString("user_token", ""));
        netAsync.send(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/addressBook/queryList", params);

        FriendshipNetAsync.showParams(RequestPortConst.FRIEND_SHIP_URL + "/api/senderUser/addressBook/queryList", params.getEntity());
    }

    /**
     * Starts this service; the parameters are not used.
     */
    public static void startActionBaz(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UserSyncAddressIntentService.class);
        context.startService(intent);
    }

    /**
     * IntentService requires a name, which it uses for its worker thread.
     */
    public UserSyncAddressIntentService() {
        super("UserSyncAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    private void handleActionFoo(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onPostcAsync(int taskId, BackMsg backMsg, boolean isSuccess) {

    }

    @Override
    public void onPostcAsync(int taskId, BackMsg backMsg, boolean isSuccess, String result) {
        // On failure nothing is written, so the earlier address_versiontime and stored addresses
        // remain.
        if (isSuccess) {
            Gson gson = new Gson();
            String versionTime=JsonParseUtil.getInstance().getSingleEntity(result,"value").get("version").toString();
            XL.d("同步时间为===="+versionTime);
            XPreferencesService.getInstance(this).edit().putString("address_versiontime",versionTime).commit();
            JsonArray jsonArray = JsonParseUtil.getInstance().getSingleArrayEntity(result, "value", "data");
            // The anonymous TypeToken subclass keeps the List element type for Gson at runtime.
            // Gson builds an ArrayList for a List target, which this assignment relies on.
            ArrayList<AddressManagerEntity> listEntity = gson.fromJson(jsonArray, new TypeToken<List<AddressManagerEntity>>() {
            }.getType());

            // 对数据库进行操作
            addrDictDao.addList(listEntity);

        }

    }

}
