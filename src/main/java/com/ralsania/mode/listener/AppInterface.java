/*
 * Contract an application object fulfils to hand out its version, directory paths, shared typeface
 * and preferences service.
 */
package com.ralsania.mode.listener;

import android.graphics.Typeface;

import com.ralsania.mode.impl.XPreferencesService;

public interface AppInterface
{
  String getVersion();

  String getAppDataDir();
  String getSkinSaveDir();
  Typeface getTypeFace();
  XPreferencesService getPreService();
  String getAppCacheDir();
  String getSaveDir();
}
