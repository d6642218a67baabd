package com.ralsania.mode.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract interface BaseActivityListener extends BaseListener
{
  public abstract void activityFinish();

  public abstract void backDump();

  /*退出整个应用时,每个界面通过接口通知自己,关闭*/
  public abstract void appCancel(BaseActivityListener activityListener);

  public abstract void qStartActivity(Context cx, Class<? extends Activity> clazz);
  public abstract void qStartActivity(String actionStr);
  public abstract void qStartActivity(Intent intent);
  public abstract void qStartActivityForResult(Intent intent, int requestCode);
  public abstract void qStartActivityForResult(String actionStr,Uri uri,int requestCode);
}
