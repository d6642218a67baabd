package com.ralsania.mode.listener;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.mode.picture.bean.Photo;

import java.util.ArrayList;

public abstract interface SubSaveStateListener extends BaseActivityListener
{
  /*activity回收,子activity状态保存*/
  public abstract void onSaveInstanceState(Bundle outState);
  /*activity重启,子activity状态恢复*/
  public abstract void onRestoreInstanceState(Bundle savedInstanceState);

  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public abstract void OnResultPhoto(ArrayList<Photo> dataList);
}
