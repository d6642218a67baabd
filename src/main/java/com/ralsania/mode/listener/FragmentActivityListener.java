package com.ralsania.mode.listener;

import android.os.Bundle;

import com.ralsania.mode.fragment.BaseFragment;

public abstract interface FragmentActivityListener
{
  public abstract void onNextFragment(int paramInt,
                                      Class<? extends BaseFragment> paramClass);

  public abstract void onNextFragment(int paramInt, Class<? extends BaseFragment> paramClass, Bundle paramBundle);

  public abstract void onLastFragment();

  public abstract void setFragActViewListener(FragActViewListener paramFragActViewListener);

  @Deprecated public abstract void onRemoveFragment(Class<? extends BaseFragment> paramClass);
}
