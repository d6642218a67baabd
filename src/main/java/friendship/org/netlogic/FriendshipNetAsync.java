/*
 * Subclass of XNetAsync whose constructors all pass straight to the matching superclass
 * constructors. It adds two static helpers that read a request body for logging. The two-argument
 * send is the only override that changes anything: it swaps a null params for an empty
 * RequestParams. The other send overloads forward unchanged, and loginTimeOut is an empty
 * override.
 */
package friendship.org.netlogic;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.ralsania.mode.listener.BaseActivityListener;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.network.XNetAsync;
import com.ralsania.mode.utils.XL;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;

public class FriendshipNetAsync extends XNetAsync {

	@Override
	public void loginTimeOut() {
	}

	public FriendshipNetAsync(BaseActivityListener act, XHttpCallBack xcallback, String waitInfo, String failInfo,
			int netType, boolean isNeedProgressDialog) {
		super(act, xcallback, waitInfo, failInfo, netType, isNeedProgressDialog);
	}

	public FriendshipNetAsync(BaseActivityListener act, XHttpCallBack xcallback, String waitInfo, String failInfo,
			int netType, boolean isNeedProgressDialog, DialogInterface.OnCancelListener cancelListener) {
		super(act, xcallback, waitInfo, failInfo, netType, isNeedProgressDialog, cancelListener);
	}

	public FriendshipNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
			int netType) {
		super(act, xcallback, waitInfoResId, failInfoResId, netType);
	}

	public FriendshipNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
			int netType, boolean isNeedProgressDialog) {
		super(act, xcallback, waitInfoResId, failInfoResId, netType, isNeedProgressDialog);
	}

	public FriendshipNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
			int netType, boolean isNeedProgressDialog, DialogInterface.OnCancelListener cancelListener) {
		super(act, xcallback, waitInfoResId, failInfoResId, netType, isNeedProgressDialog, cancelListener);
	}

	@Override
	public void send(String url, RequestParams params) {
		// A null params becomes an empty RequestParams, so super.send always receives an object;
		// non-null params pass through as they are.
		RequestParams params1=params==null?new RequestParams():params;
		super.send(url, params1);
	}

	@Override
	public void send(String url, RequestParams params, int method) {
		// Unlike the two-argument form, params are passed on even when null.
		super.send(url, params, method);
	}

	@Override
	public void send(String url, RequestParams params, ArrayList<String> backHeads) {
		super.send(url, params, backHeads);
	}

    /**
     * Reads the whole entity body in 1024-byte chunks and logs it as url?body. Multipart entities
     * are skipped, and a read error logs nothing.
     */
    public static void showParams(String url, HttpEntity httpEntity) {
        if (httpEntity instanceof MultipartEntity)
            return;// 多值提交的不在此打印
        StringBuffer sb = new StringBuffer();
        byte[] b = new byte[1024];
        try {
            InputStream is = httpEntity.getContent();
            int length = 0;
            while ((length = is.read(b)) != -1)
                sb.append(new String(b, 0, length));
            XL.e("参数为--" + url + "?" + sb);
        } catch (IOException e) {
        }
    }

    /**
     * Same read as showParams, but it returns the text: URL "/user/login" with body "a=1" gives
     * "/user/login?a=1". Returns null for multipart entities or on a read error.
     */
    public static String showParamsToString(String url, HttpEntity httpEntity) {
        if (httpEntity instanceof MultipartEntity)
            return null;// 多值提交的不在此打印
        StringBuffer sb = new StringBuffer();
        byte[] b = new byte[1024];
        try {
            InputStream is = httpEntity.getContent();
            int length = 0;
            while ((length = is.read(b)) != -1)
                sb.append(new String(b, 0, length));
            XL.e("showParamsToString=== 参数为--" + url + "?" + sb);
            return url + "?" + sb;
        } catch (IOException e) {
            return null;
        }
    }

}
