/*
 * A base fragment for picking photos. onCreate builds a PhotoOperate bound to this fragment and a
 * gallery label. The activity-result, save and restore callbacks are passed on to it, so picked
 * photos and its saved state reach it.
 */
package com.ralsania.mode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralsania.mode.R;
import com.ralsania.mode.impl.PhotoOperate;
import com.ralsania.mode.listener.SubSaveStateListener;
import com.ralsania.mode.views.PublishSelectPicPopupWindow;

public abstract class PhotoSelectFragment extends BaseFragment implements SubSaveStateListener{
    
    protected PhotoOperate photoOperate;
    protected PublishSelectPicPopupWindow window;

	public void doPickPhotoAction(View view, Fragment ctx, int max_sel){
		// Requires onCreate to have run first, because photoOperate is null before then.
		photoOperate.doPickPhotoAction(view, ctx, max_sel, 0L);
	}

	public void doPickPhotoAction(View view, Fragment ctx){
		// Single-photo form, which allows at most one selection.
		doPickPhotoAction(view, ctx, 1);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoOperate = PhotoOperate.PhotoOperateFactory.getInstance(this,getIdString(R.string.action_picture_gallery));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forward is skipped while photoOperate is still null, that is, before onCreate has
        // set it.
        if (photoOperate != null) {
        	photoOperate.onActivityResult(requestCode, resultCode, data);
        }
     }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	if (photoOperate != null) {
    		photoOperate.onSaveInstanceState(outState);
    	}
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    	if (photoOperate != null) {
    	    photoOperate.onRestoreInstanceState(savedInstanceState);
    	}
    }
    
}
