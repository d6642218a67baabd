package com.ralsania.mode.listener;

import android.graphics.Typeface;

import com.ralsania.mode.impl.XPreferencesService;

public abstract interface AppInterface
{
  public abstract String getVersion();

  public abstract String getDataDir_2();
  public abstract String getSkinSaveDir();
  public abstract Typeface getTypeFace();
  public abstract XPreferencesService getPreService();
  public abstract String getAppCacheDir();
  public abstract String getSaveDir();
}
