/*
 * Receives view clicks by id and key-down events, returning whether a key was consumed.
 */
package com.ralsania.mode.listener;

import android.view.KeyEvent;
import android.view.View;

public interface FragActViewListener
{
  void onFragActViewClick(int id,View v);
  boolean onKeyDown(int keyCode, KeyEvent event);
}
