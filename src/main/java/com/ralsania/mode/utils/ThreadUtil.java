/*
 * Runs a callback on the main thread by posting it to a Handler bound to the context's main
 * looper.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.os.Handler;

/**线程转移管理者类
 * */
public class ThreadUtil 
{
    /**主线程运行的接口回调*/
	public interface RunMainThreadCallBack
	{
		/**执行主线程*/
		void OnRunMain();
	}
	
	/**主线程运行的最简单方法接口
	 * @param callBack 在主线程执行的回调
	 * */
	public static void PostRunMain(Context ctx,final RunMainThreadCallBack callBack)
	{
		// A null callback posts nothing.
		if(callBack!=null)
		{
			Handler mainHandler=new Handler(ctx.getMainLooper());
			// The callback always runs later, even when the caller is already on the main thread,
			// after messages queued before it.
			mainHandler.post(new Runnable()
			{
				@Override
				public void run() 
				{
					callBack.OnRunMain();
				}
			});
		}
	}
}
