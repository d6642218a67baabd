/*
 * Contract a screen exposes to helpers that hold no direct activity reference: a context, toasts,
 * the loading dialog, resource strings and the shared preferences service.
 */
package com.ralsania.mode.listener;

import android.content.Context;
import android.content.DialogInterface;

import com.ralsania.mode.impl.XPreferencesService;

/**
 * 界面的公共能力:上下文、提示、等待框、资源字符串、配置
 */
public interface BaseListener {
    Context getContext();

    void showToast(String msg);

    void showToast(int resId);

    /** durationMs 不超过2000毫秒时为短提示,否则为长提示 */
    void showToast(int resId, int durationMs);

    void showProgressDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void showProgressDialog(int resId, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    /** 关闭等待框 */
    void dialogCancel();

    String getIdString(int resId);

    XPreferencesService getPreService();
}
