package com.ralsania.mode.listener;

public abstract interface StringInfoSelectListener
{
  public abstract void onSelectSure(String paramString);

  public abstract void onSelectSureSingle(String paramString1,String paramString2,String paramString3);
}
