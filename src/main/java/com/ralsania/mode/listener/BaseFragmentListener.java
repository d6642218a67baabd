/*
 * Lets a parent fragment register and unregister child fragments that may handle the back key.
 */
package com.ralsania.mode.listener;

import com.ralsania.mode.fragment.BackHandledFragment;

public interface BaseFragmentListener {
    //如果一个fragment中存在多个子fragment,这时,若子Fragment处理不了返回键.需要让Activity处理
    void addSubFragment(BackHandledFragment fragment);

    void removeSubFragment(BackHandledFragment fragment);
}
