/*
 * Base fragment that implements the same listener interfaces as the base activity. It forwards
 * toasts, the loading dialog, back handling and quit notices to its host activity, which must be a
 * CompontUtilActivity. Activity starts go through the fragment's own startActivity methods, so
 * results for requests made here arrive in this fragment. The host is cast on every call, so the
 * forwarding methods need the fragment to be attached.
 */
package com.ralsania.mode.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.BaseActivityListener;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.module.BaseApplication;

/**
 * Fragment的基类:提示与等待框交给宿主界面,跳转结果回到本Fragment
 */
public abstract class AbstractBaseFragment extends BackHandledFragment implements BaseActivityListener, XHttpCallBack {

    private CompontUtilActivity host() {
        // Throws ClassCastException if the host is not a CompontUtilActivity, and returns null
        // when the fragment is detached.
        return (CompontUtilActivity) getActivity();
    }

    @Override
    public void showToast(String msg) {
        host().showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        host().showToast(resId);
    }

    @Override
    public void showToast(int resId, int durationMs) {
        host().showToast(resId, durationMs);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        host().showProgressDialog(msg, cancelable, cancelListener);
    }

    @Override
    public void showProgressDialog(int resId, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        host().showProgressDialog(resId, cancelable, cancelListener);
    }

    @Override
    public void dialogCancel() {
        // Unlike the other forwarders, this one checks attachment first, so calling it after the
        // fragment has left its activity does nothing instead of failing.
        if (getActivity() != null) {
            host().dialogCancel();
        }
    }

    @Override
    public String getIdString(int resId) {
        return getString(resId);
    }

    @Override
    public XPreferencesService getPreService() {
        return BaseApplication.getInstance().getPreService();
    }

    public boolean isForeground() {
        // Foreground here means the fragment itself is resumed, not the host activity's own flag.
        return isResumed();
    }

    @Override
    public void onPostcAsync(int method, BackMsg backMsg, boolean isNeedCache) {
    }

    @Override
    public void activityFinish() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void backDump() {
        host().backDump();
    }

    @Override
    public void appCancel(BaseActivityListener activityListener) {
        // The host compares the passed listener against itself, so a fragment that passes itself
        // does not keep its host open.
        host().appCancel(activityListener);
    }

    @Override
    public void qStartActivity(Context cx, Class<? extends Activity> clazz) {
        startActivity(new Intent(cx, clazz));
    }

    @Override
    public void qStartActivity(String actionStr) {
        startActivity(new Intent(actionStr));
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    /** 由本Fragment发起,结果回到本Fragment的onActivityResult */
    @Override
    public void qStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void qStartActivityForResult(String actionStr, Uri uri, int requestCode) {
        startActivityForResult(new Intent(actionStr, uri), requestCode);
    }
}
