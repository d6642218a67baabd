/*
 * Navigation contract for an activity hosting fragments: show a fragment class in a container,
 * optionally with arguments, go back one step, and register a view listener.
 */
package com.ralsania.mode.listener;

import android.os.Bundle;

import com.ralsania.mode.fragment.BaseFragment;

public interface FragmentActivityListener
{
  void onNextFragment(int containerId, Class<? extends BaseFragment> fragmentClass);

  void onNextFragment(int containerId, Class<? extends BaseFragment> fragmentClass, Bundle args);

  void onLastFragment();

  void setFragActViewListener(FragActViewListener listener);

  @Deprecated void onRemoveFragment(Class<? extends BaseFragment> fragmentClass);
}
