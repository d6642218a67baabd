/*
 * Receives the result of an HTTP call by method code, with a cache flag and an optional reason.
 */
package com.ralsania.mode.listener;

import com.ralsania.mode.bean.BackMsg;

public interface XHttpCallBack
{
  void onPostcAsync(int method,BackMsg backMsg,boolean isNeedCache);
  void onPostcAsync(int method,BackMsg backMsg,boolean isNeedCache,String infoReason) ;
}
