/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either for a given
 * EditText or for whichever view has focus in an activity. The three hideInputMethod overloads
 * share one pattern: do nothing without a target, check that the input method is active, then hide
 * with HIDE_NOT_ALWAYS.
 */
package com.ralsania.mode.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils
{
    /**
     * 打开软键盘
     *
     * @param mEditText
     *            输入框
     * @param mContext
     *            上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext)
    {
    	InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// showSoftInput asks for the keyboard on this field, and toggleSoftInput then also flips
    	// the keyboard's current state.
    	imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);  
    	imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);  
    }
    
    
    /**
     * 关闭软键盘
     *
     * @param mEditText
     *            输入框
     * @param mContext
     *            上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext)
    {
    	InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Hides using the field's window token, so it acts on the window that holds this field.
    	imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
    
    /**
     * 在点击  确定 、  提交 、 保存等 按钮的时候 界面数据的合乎法性判断完成后应该调用此方法进行当前活动控件键盘的隐藏
     * @param mActivity 当前界面
     * */
    public static void hideInputMethod(Activity mActivity)
    {
    	// Without a focused view there is no window token to pass, so nothing happens.
    	if(mActivity.getCurrentFocus()!=null)
    	{
    		InputMethodManager imm = (InputMethodManager)  mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		// isActive() with no argument is true when any view is the input method's current
    		// target.
    		boolean showSoftInput=imm.isActive();//判断输入法是否在最上层
			// HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
			if(showSoftInput)//关闭输入法
    		imm.hideSoftInputFromWindow (mActivity. getCurrentFocus ().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	}
    }
  
    /**在点击  确定 、  提交 、 保存等 按钮的时候 界面数据的合乎法性判断完成后应该调用此方法进行当前活动控件键盘的隐藏
     * @description 此情况为隐藏传递不是this而是Editext控件
     * */
    public static void hideInputMethod(EditText et)
    {
    	// A null field is ignored; the service is looked up through the field's own context.
    	if(et!=null)
    	{
    		InputMethodManager imm = (InputMethodManager)et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
     		boolean showSoftInput=imm.isActive();//判断输入法是否在最上层
			if(showSoftInput)//关闭输入法
    		imm.hideSoftInputFromWindow (et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	}
    }
    
    /**在点击  确定 、  提交 、 保存等 按钮的时候 界面数据的合乎法性判断完成后应该调用此方法进行当前活动控件键盘的隐藏
     * */
    public static void hideInputMethod(FragmentActivity mActivity)
    {
    	// Passing a FragmentActivity selects this overload at compile time because it is the more
    	// specific type; its body matches the Activity version.
    	if(mActivity.getCurrentFocus()!=null)
    	{
    		InputMethodManager imm = (InputMethodManager)  mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		boolean showSoftInput=imm.isActive();//判断输入法是否在最上层
			if(showSoftInput)//关闭输入法
    		imm.hideSoftInputFromWindow (mActivity. getCurrentFocus ().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	}
    }
}
