/*
 * Callbacks a screen exposes for finishing itself, handling back, reacting to a whole-app exit,
 * and starting other activities by class, action string or intent, with or without a result.
 */
package com.ralsania.mode.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public interface BaseActivityListener extends BaseListener
{
  void activityFinish();

  void backDump();

  /*退出整个应用时,每个界面通过接口通知自己,关闭*/
  void appCancel(BaseActivityListener activityListener);

  void qStartActivity(Context cx, Class<? extends Activity> clazz);
  void qStartActivity(String actionStr);
  void qStartActivity(Intent intent);
  void qStartActivityForResult(Intent intent, int requestCode);
  void qStartActivityForResult(String actionStr,Uri uri,int requestCode);
}
