/*
 * A base fragment that registers itself with its host activity on attach and unregisters on
 * detach, so the host can track attached fragments and offer each the back key.
 */
package com.ralsania.mode.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ralsania.mode.listener.BaseFragmentListener;

public abstract class BackHandledFragment extends Fragment{

	BaseFragmentListener listener;
	
	public BackHandledFragment() {}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to a host that is not a BaseFragmentListener fails at once with
		// ClassCastException.
		if (!(activity instanceof BaseFragmentListener))
			throw new ClassCastException(
					"Hosting Activity must implement BaseFragmentListener");
		else {
			this.listener = (BaseFragmentListener) activity;
			// 告诉FragmentActivity，当前Fragment在栈顶
			listener.addSubFragment(this);
		}

	}

	@Override
	public void onDetach() {
		// 告诉FragmentActivity，当前Fragment被销毁了
		
		listener.removeSubFragment(this);
		super.onDetach();
	}

	/**
     * 关于返回键的实现，交给子类实现，如果返回为false则，交由后面的fragment处理，否则父类直接处理返回键
	 */
	public boolean onBackpressed(){
		return false;
	}
}
