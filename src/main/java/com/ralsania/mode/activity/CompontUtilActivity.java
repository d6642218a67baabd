/*
 * Base activity that the app's screens extend. It hooks view lookup into both setContentView
 * overloads, tracks whether the screen is resumed, and puts toasts, a single loading dialog,
 * preference access and activity starts behind the BaseActivityListener and XHttpCallBack
 * interfaces. Subclasses override initViewParams to find their views, onClick for clicks and
 * onPostcAsync for network results. The loading dialog lives in one field, so each new dialog
 * first closes the previous one, and onDestroy closes whatever is still open.
 */
package com.ralsania.mode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.ralsania.mode.R;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.BaseActivityListener;
import com.ralsania.mode.listener.XHttpCallBack;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.views.XProgressDialog;

/**
 * 所有界面的基类:跳转、提示、等待框、网络回调
 */
public abstract class CompontUtilActivity extends FragmentActivity implements View.OnClickListener, XHttpCallBack,
        BaseActivityListener {

    /**
     * The loading dialog currently shown, or null. showProgressDialog replaces it and dialogCancel
     * clears it.
     */
    private XProgressDialog progressDialog;
    /**
     * True between onResume and onPause; read through isForeground.
     */
    private boolean foreground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // For a layout id, the view handed on is the window's content frame
        // (android.R.id.content), not the inflated root, so subclasses look up their views from
        // that frame.
        initViewParams(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViewParams(view);
    }

    /** 设置布局后调用,子类在此取得控件 */
    protected void initViewParams(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass call, so the screen already counts as background for the
        // rest of onPause.
        foreground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity is destroyed keeps a still-showing dialog from
        // outliving its window.
        dialogCancel();
        super.onDestroy();
    }

    /** 界面是否在前台 */
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPostcAsync(int method, BackMsg backMsg, boolean isNeedCache) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId, int durationMs) {
        // Toast has only two lengths, so the millisecond value is bucketed: 2000 or less gives
        // LENGTH_SHORT, and 2500 gives LENGTH_LONG.
        Toast.makeText(this, resId, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Any dialog still open is cancelled first, so at most one loading dialog exists per
        // activity and the field never loses track of a visible one.
        dialogCancel();
        progressDialog = new XProgressDialog(this, R.style.loadingDialog);
        progressDialog.showDialog(msg, cancelable, cancelListener);
    }

    @Override
    public void showProgressDialog(int resId, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(getString(resId), cancelable, cancelListener);
    }

    @Override
    public void dialogCancel() {
        if (progressDialog != null) {
            progressDialog.cancel();
            // Nulling the field makes repeated calls, such as the one from onDestroy, do nothing.
            progressDialog = null;
        }
    }

    @Override
    public String getIdString(int resId) {
        return getString(resId);
    }

    @Override
    public XPreferencesService getPreService() {
        // Preferences come from the application singleton, so this relies on
        // BaseApplication.onCreate having run.
        return BaseApplication.getInstance().getPreService();
    }

    @Override
    public void activityFinish() {
        finish();
    }

    @Override
    public void backDump() {
        onBackPressed();
    }

    /** 退出应用时每个界面收到通知,除了发出通知的界面都关闭 */
    @Override
    public void appCancel(BaseActivityListener activityListener) {
        // This is a reference comparison: the screen that sent the quit notice stays open, and
        // every other receiver finishes itself.
        if (activityListener != this) {
            activityFinish();
        }
    }

    @Override
    public void qStartActivity(Context cx, Class<? extends Activity> clazz) {
        // The intent is built with the caller's context cx but is started from this activity.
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

    @Override
    public void qStartActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void qStartActivityForResult(String actionStr, Uri uri, int requestCode) {
        startActivityForResult(new Intent(actionStr, uri), requestCode);
    }
}
