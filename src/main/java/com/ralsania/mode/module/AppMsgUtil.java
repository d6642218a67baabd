/*
 * Builds and shows header-style message banners with a fixed entering and leaving animation,
 * defaulting to the info style and a duration of 1500. Every showMsg overload builds its banner
 * through getAppMsg, which sets priority 0, the duration and the animations. Some overloads then
 * attach the banner to a parent, given either as a layout id or as a ViewGroup, before showing it.
 */
package com.ralsania.mode.module;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralsania.mode.R;
import com.ralsania.mode.views.AppMsg;

//消息提示框 
@Deprecated
public class AppMsgUtil {

    public static void showMsg(Activity ctx,String prompt,int duration) {
        showMsg(ctx, prompt, duration, AppMsg.STYLE_INFO);
    }

    public static void showMsg(Activity ctx,String prompt) {
        // The default duration of 1500 matches the one getAppMsg(ctx, prompt, style) uses.
        showMsg(ctx, prompt, 1500);
    }

    public static void showMsg(Activity ctx,String prompt,int duration,AppMsg.Style style) {
          AppMsg appMsg = getAppMsg(ctx, prompt, duration , style);
    	   appMsg.setAnimation(R.anim.head_in, R.anim.head_out);
    	   appMsg.setDuration(duration);
    	   appMsg.show();
    }

    /**
     * Unlike the three-argument style overload, this one and the ViewGroup overload rely only on
     * getAppMsg for the animation and duration.
     */
    public static void showMsg(Activity ctx,String prompt,int duration,AppMsg.Style style,int parent) {
    	  AppMsg appMsg = getAppMsg(ctx, prompt, duration , style);
        appMsg.setParent(parent);
        appMsg.show();
    }

    public static void showMsg(Activity ctx,String prompt,int duration,AppMsg.Style style,ViewGroup parent) {
    	AppMsg appMsg = getAppMsg(ctx, prompt, duration , style);
        appMsg.setParent(parent);
        appMsg.show();
    }


    public static AppMsg getAppMsg(Activity ctx,String prompt) {
        return getAppMsg(ctx, prompt, AppMsg.STYLE_INFO);
    }

    public static AppMsg getAppMsg(Activity ctx,String prompt,AppMsg.Style style) {
        return  getAppMsg(ctx, prompt,1500 ,style);
    }

    public static AppMsg getAppMsg(Activity ctx,String prompt,int duration , AppMsg.Style style) {
        AppMsg appMsg = AppMsg.makeText(ctx, prompt, style);
        appMsg.setPriority(0);
        appMsg.setDuration(duration);
        appMsg.setAnimation(R.anim.head_in, R.anim.head_out);
        return appMsg;
    }

}
