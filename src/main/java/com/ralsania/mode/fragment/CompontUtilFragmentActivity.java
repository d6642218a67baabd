/*
 * Keeps a list of back-aware fragments that register and unregister themselves. On back, it offers
 * the key to the most recently added visible fragment before falling back to normal handling.
 */
package com.ralsania.mode.fragment;

import com.ralsania.mode.activity.CompontUtilActivity;
import com.ralsania.mode.listener.BaseFragmentListener;

import java.util.ArrayList;

/**
 * 承载Fragment的界面:返回键先交给可见的、最后加入的Fragment处理
 */
public abstract class CompontUtilFragmentActivity extends CompontUtilActivity implements BaseFragmentListener {

    private final ArrayList<BackHandledFragment> subFragments = new ArrayList<BackHandledFragment>();

    @Override
    public void addSubFragment(BackHandledFragment fragment) {
        subFragments.add(fragment);
    }

    @Override
    public void removeSubFragment(BackHandledFragment fragment) {
        subFragments.remove(fragment);
    }

    @Override
    public void onBackPressed() {
        // Scans newest first. Only the first visible fragment is asked, and if it declines, the
        // loop stops instead of trying older ones.
        for (int i = subFragments.size() - 1; i >= 0; i--) {
            BackHandledFragment fragment = subFragments.get(i);
            if (fragment.isVisible()) {
                if (fragment.onBackpressed()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }
}
