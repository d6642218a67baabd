/*
 * Receives a confirmed selection, either as one string or as province, city and country.
 */
package com.ralsania.mode.listener;

public interface StringInfoSelectListener
{
  void onSelectSure(String result);

  void onSelectSureSingle(String province, String city, String country);
}
