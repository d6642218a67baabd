/*
 * A base fragment that, on attach, takes the host as a BaseFragmentActivity and registers itself
 * as that activity's FragActViewListener. In onCreate it keeps the screen on and fetches the
 * shared application, typeface and the xUtils database, bitmap and HTTP helpers for subclasses.
 * Subclasses assign view, which both findViewById and getFragmentView read.
 */
package com.ralsania.mode.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.FragActViewListener;
import com.ralsania.mode.listener.FragmentActivityListener;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.XUtilsHelp;

public abstract class BaseFragment extends AbstractBaseFragment implements View.OnClickListener,FragActViewListener{
	private BaseFragmentActivity activity;
	
	protected BaseApplication app;
	protected Typeface tf;
	protected DbUtils dbUtils;
	protected BitmapUtils bmpUtils;
	protected HttpUtils httpUtils;
	private XPreferencesService service;

	protected View view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		app=BaseApplication.getInstance();
		tf = app.getTypeFace();
		dbUtils=XUtilsHelp.getDbUtils(app);
		bmpUtils=XUtilsHelp.getBitmapUtils(app);
		httpUtils=XUtilsHelp.getHttpUtils();
	}

	public FragmentActivityListener getFragmentActivity(){
		return activity;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host of another type makes the cast fail, and that failure is rethrown as a
			// RuntimeException naming the host.
			this.activity = (BaseFragmentActivity) activity;
			this.activity.setFragActViewListener(this);
		} catch (ClassCastException e) {
			throw new RuntimeException(activity.toString()+ " must implement BaseFragmentActivity");
		}
		
	}

	@Override
	public XPreferencesService getPreService(){
		// Looked up once from the application singleton and cached for later calls.
		if(service==null)
		service=BaseApplication.getInstance().getPreService();
		return service;
	}
	
	protected View findViewById(int id) {
		// Throws NullPointerException if called before a subclass has set view.
		return view.findViewById(id);
	}

	public View getFragmentView() {
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves the key unhandled by default.
		return false;
	}

	@Override
	public void onFragActViewClick(int resViewId, View resView) {

	}
}
