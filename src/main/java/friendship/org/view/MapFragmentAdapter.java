/*
 * Switches which fragment from a list is visible in one container view. The constructor selects
 * index 0. Each check call runs a single transaction that adds the chosen fragment if needed and
 * shows it, and it hides every other fragment already added. Hidden fragments stay added rather
 * than being removed.
 */
package friendship.org.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 在一个容器里切换几个Fragment:都加入容器,只显示选中的一个;开始时显示第一个
 */
public class MapFragmentAdapter {

    private final FragmentActivity activity;
    private final ArrayList<Fragment> fragments;
    private final int containerId;
    private int current = -1;

    public MapFragmentAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        check(0);
    }

    public void check(int index) {
        // Asking again for the current index does nothing. current starts at -1 so that the
        // constructor's check(0) goes through.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        // Runs the commit at once, so isAdded already reflects this switch on the next call.
        activity.getSupportFragmentManager().executePendingTransactions();
        current = index;
    }
}
