/*
 * xUtils load callback that shows each bitmap through an optional BitmapCutShape, or as a plain
 * background when none is given, then clears that uri from the memory cache. On failure it clears
 * the entry and calls display again after 1.5 seconds with itself as callback, so the retry
 * counter carries over between attempts.
 */
package com.ralsania.mode.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XUtilsHelp;

public class BitmapLoaderBack extends BitmapLoadCallBack<View>{
	int count;
	BitmapCutShape cutShape;
	public BitmapLoaderBack(BitmapCutShape cutShape) {
		this.cutShape = cutShape;
		count = 3;
	}
	
	@Override
	public void onLoadCompleted(final View view, final String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		if (cutShape!=null) {
			cutShape.onLoaderBitmap(view, bitmap);
		}else{
			view.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		// After this, a later display of the same uri is not served from the memory cache.
		XUtilsHelp.getBitmapUtils(BaseApplication.getInstance()).clearMemoryCache(uri);
	}
	
	@Override
	public void onLoadFailed(final View view, final String uri, Drawable drawable) {
		 XL.d("picture--loader读取失败-->"+uri);
		 XUtilsHelp.getBitmapUtils(BaseApplication.getInstance()).clearMemoryCache(uri);
		 // count starts at 3 and drops only inside the delayed retry, so retries run at 3, 2, 1
		 // and 0: four in all, then failures stop retrying.
		 if (count>=0) {
			 view.postDelayed(new Runnable() {
				@Override
				public void run() {
					count--;
					XUtilsHelp.getBitmapUtils(BaseApplication.getInstance()).display(view, uri, BitmapLoaderBack.this);
				}
			}, 1500);
		}
	}
}
