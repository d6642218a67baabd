package com.ralsania.mode.listener;

import com.ralsania.mode.bean.BackMsg;

public abstract interface XHttpCallBack
{
  public abstract void onPostcAsync(int method,BackMsg backMsg,boolean isNeedCache);
  public abstract void onPostcAsync(int method,BackMsg backMsg,boolean isNeedCache,String infoReason) ;
}
