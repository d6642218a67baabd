/*
 * Adds to the activity callbacks the state save and restore, activity-result and picked-photo-list
 * hooks that a host activity relays to a sub-activity it contains.
 */
package com.ralsania.mode.listener;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.mode.picture.bean.Photo;

import java.util.ArrayList;

public interface SubSaveStateListener extends BaseActivityListener
{
  /*activity回收,子activity状态保存*/
  void onSaveInstanceState(Bundle outState);
  /*activity重启,子activity状态恢复*/
  void onRestoreInstanceState(Bundle savedInstanceState);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void OnResultPhoto(ArrayList<Photo> dataList);
}
