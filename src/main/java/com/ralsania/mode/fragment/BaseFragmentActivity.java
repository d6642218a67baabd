/*
 * Activity built from fragments in one container: onNextFragment swaps in a new fragment, and
 * onLastFragment pops back or finishes the screen. Clicks and key presses are offered first to a
 * single registered FragActViewListener. backDump is routed to onLastFragment, so the fragment
 * back stack drives in-app back navigation.
 */
package com.ralsania.mode.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.ralsania.mode.listener.FragActViewListener;
import com.ralsania.mode.listener.FragmentActivityListener;

/**
 * 由BaseFragment组成的界面:切换下一个/上一个Fragment,点击与按键转给当前Fragment
 */
public abstract class BaseFragmentActivity extends CompontUtilFragmentActivity implements FragmentActivityListener {

    private FragActViewListener fragActViewListener;

    @Override
    public void onNextFragment(int containerId, Class<? extends BaseFragment> clazz) {
        onNextFragment(containerId, clazz, null);
    }

    /** 在容器中换上新的Fragment并加入返回栈,返回时回到上一个 */
    @Override
    public void onNextFragment(int containerId, Class<? extends BaseFragment> clazz, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, clazz.getName(), args);
        // The first fragment placed in an empty container is not put on the back stack. Popping
        // back from the second fragment returns to it, and popping when only the first remains
        // fails and finishes the activity.
        boolean first = getSupportFragmentManager().findFragmentById(containerId) == null;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, clazz.getName());
        if (!first) {
            transaction.addToBackStack(clazz.getName());
        }
        transaction.commit();
    }

    @Override
    public void onLastFragment() {
        // popBackStackImmediate returns false when the stack is empty, which is the signal to
        // close the screen.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }

    @Override
    public void setFragActViewListener(FragActViewListener listener) {
        // Only one listener is kept; setting another replaces it.
        this.fragActViewListener = listener;
    }

    @Override
    @Deprecated
    public void onRemoveFragment(Class<? extends BaseFragment> clazz) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(clazz.getName());
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void backDump() {
        onLastFragment();
    }

    public void dialogDismiss() {
        dialogCancel();
    }

    @Override
    public void onClick(View v) {
        if (fragActViewListener != null) {
            fragActViewListener.onFragActViewClick(v.getId(), v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragActViewListener != null && fragActViewListener.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
