/*
 * Base class for one server request made with xUtils. send optionally shows the caller's loading
 * dialog, sends the request, then parses the reply into a BackMsg and hands it to the callback. A
 * reply whose isSuccess flag is not true, an unparseable reply and a transport failure all count
 * as failure and produce a toast. Subclasses must implement loginTimeOut.
 */
package com.ralsania.mode.network;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.listener.BaseActivityListener;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XUtilsHelp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求:以表单POST发送参数,在主线程把回复交给
 * onPostcAsync(netType, backMsg, isSuccess, 整个回复)。失败时提示失败信息(或服务器的respMsg),同样回调,isSuccess为false
 */
public abstract class XNetAsync {

    /**
     * Screen used for the dialog and as the toast context. It may be null, in which case no dialog
     * is shown and the application serves as the context.
     */
    protected BaseActivityListener act;
    /**
     * Must not be null, since every finish calls it.
     */
    protected XHttpCallBack xcallback;
    protected String waitInfo;
    protected String failInfo;
    /**
     * Caller-chosen request id, passed back unchanged so one callback can tell requests apart.
     */
    protected int netType;
    protected boolean isNeedProgressDialog;
    protected DialogInterface.OnCancelListener cancelListener;

    public XNetAsync(BaseActivityListener act, XHttpCallBack xcallback, String waitInfo, String failInfo,
                     int netType, boolean isNeedProgressDialog) {
        this(act, xcallback, waitInfo, failInfo, netType, isNeedProgressDialog, null);
    }

    public XNetAsync(BaseActivityListener act, XHttpCallBack xcallback, String waitInfo, String failInfo,
                     int netType, boolean isNeedProgressDialog, DialogInterface.OnCancelListener cancelListener) {
        this.act = act;
        this.xcallback = xcallback;
        this.waitInfo = waitInfo;
        this.failInfo = failInfo;
        this.netType = netType;
        this.isNeedProgressDialog = isNeedProgressDialog;
        this.cancelListener = cancelListener;
    }

    public XNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
                     int netType) {
        this(act, xcallback, waitInfoResId, failInfoResId, netType, false);
    }

    public XNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
                     int netType, boolean isNeedProgressDialog) {
        this(act, xcallback, waitInfoResId, failInfoResId, netType, isNeedProgressDialog, null);
    }

    public XNetAsync(BaseActivityListener act, XHttpCallBack xcallback, int waitInfoResId, int failInfoResId,
                     int netType, boolean isNeedProgressDialog, DialogInterface.OnCancelListener cancelListener) {
        // Resource ids are resolved at once in the constructor, through act's context or through
        // the application when act is null.
        this(act, xcallback, context(act).getString(waitInfoResId), context(act).getString(failInfoResId),
                netType, isNeedProgressDialog, cancelListener);
    }

    private static Context context(BaseActivityListener act) {
        return act != null ? act.getContext() : BaseApplication.getInstance();
    }

    /** 登录超时时调用 */
    public abstract void loginTimeOut();

    public void send(String url, RequestParams params) {
        // The method travels as its enum ordinal: POST is converted to an int here and back to the
        // enum in the three-argument send.
        send(url, params, HttpRequest.HttpMethod.POST.ordinal());
    }

    /** method: HttpRequest.HttpMethod的序号 */
    public void send(String url, RequestParams params, int method) {
        if (isNeedProgressDialog && act != null) {
            act.showProgressDialog(waitInfo, true, cancelListener);
        }
        XL.d("XNetAsync send " + url);
        // An ordinal outside HttpMethod.values() throws ArrayIndexOutOfBoundsException here,
        // before the request is sent.
        XUtilsHelp.getHttpUtils().send(HttpRequest.HttpMethod.values()[method], url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                onReply(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport errors pass the library's error message as the result, with a null
                // BackMsg.
                finish(null, false, msg);
            }
        });
    }

    /** 回复头不单独取回,与send(url, params)相同 */
    public void send(String url, RequestParams params, ArrayList<String> backHeads) {
        send(url, params);
    }

    private void onReply(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // A missing or non-boolean isSuccess counts as failure; for example, {"respCode":"0"}
            // gives false.
            boolean isSuccess = obj.optBoolean("isSuccess", false);
            // optString("respMsg", null) keeps a missing message null so finish can fall back to
            // failInfo. A missing respCode becomes an empty string.
            BackMsg backMsg = new BackMsg(obj.optString("respCode"), obj.optString("respMsg", null), isSuccess, obj);
            finish(backMsg, isSuccess, result);
        } catch (JSONException e) {
            // A body that is not a JSON object is reported as a failure, with a null BackMsg and
            // the raw text as the result.
            finish(null, false, result);
        }
    }

    private void finish(BackMsg backMsg, boolean isSuccess, String result) {
        // On failure, the dialog is closed even when this request did not show one. On success, it
        // is closed only when isNeedProgressDialog is set.
        if (!isSuccess || isNeedProgressDialog) {
            if (act != null) {
                act.dialogCancel();
            }
        }
        if (!isSuccess) {
            // The server's message wins when it is non-empty. Otherwise failInfo is shown: respMsg
            // "" falls back to failInfo, and when both are null, no toast appears.
            String msg = backMsg != null && backMsg.getRespMsg() != null && backMsg.getRespMsg().length() > 0
                    ? backMsg.getRespMsg() : failInfo;
            if (msg != null) {
                Toast.makeText(context(act), msg, Toast.LENGTH_SHORT).show();
            }
        }
        // Called for success and failure alike, after any toast.
        xcallback.onPostcAsync(netType, backMsg, isSuccess, result);
    }
}
