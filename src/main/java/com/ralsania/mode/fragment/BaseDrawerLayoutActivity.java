/*
 * A base activity whose layout holds a DrawerLayout with center, left and right fragment
 * containers. onCreate sets that layout, onContentChanged then looks up the DrawerLayout, and
 * every other method does nothing while that lookup found nothing, for example when a subclass
 * sets a layout without that id.
 */
package com.ralsania.mode.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.ralsania.mode.R;

public abstract class BaseDrawerLayoutActivity extends BaseFragmentActivity {

	private DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_layout);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// The framework calls this after each setContentView, so the field is refreshed whenever
		// the content changes.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
	}

	public void open(boolean isOpenLeft) {
		if (mDrawerLayout != null) {
			if (isOpenLeft) {
				if (!mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
					// The opposite drawer is closed first, so at most one side is open after this
					// call.
					if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
						mDrawerLayout.closeDrawer(Gravity.RIGHT);
					mDrawerLayout.openDrawer(Gravity.LEFT);
				}
			} else {
				if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
					if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
						mDrawerLayout.closeDrawer(Gravity.LEFT);
					mDrawerLayout.openDrawer(Gravity.RIGHT);
				}
			}
		}
	}

	public void close(boolean isCloseLeft) {
		if (mDrawerLayout != null) {
			if (isCloseLeft) {
				if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
					mDrawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
					mDrawerLayout.closeDrawer(Gravity.RIGHT);
			}
		}
	}
	
	public void closeAll(){
		if (mDrawerLayout != null) {
			// Only one drawer is closed per call. If both are open, the left one closes and the
			// right one stays open.
			if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)){
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				return ;
			}
			if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){
				mDrawerLayout.closeDrawer(Gravity.RIGHT);
			}
		}
		
	}

	public void setCenterFragment(BaseFragment fragment) {
		// replace removes any fragment already in the container before adding the new one.
		if (mDrawerLayout != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_center, fragment).commit();
		}
	}

	public void setLeftFragment(BaseFragment fragment) {
		if (mDrawerLayout != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_left, fragment).commit();
		}
	}

	public void setRightFragment(BaseFragment fragment) {
		if (mDrawerLayout != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_right, fragment).commit();
		}
	}
	
	public DrawerLayout getDrawerLayout(){
		return mDrawerLayout;
	}
}
