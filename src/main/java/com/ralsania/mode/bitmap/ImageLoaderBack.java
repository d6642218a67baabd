/*
 * Universal Image Loader listener that, when loading completes, passes the bitmap to the given
 * BitmapCutShape or, with none given, sets it as the view's plain background; other loading events
 * keep SimpleImageLoadingListener's behavior.
 */
package com.ralsania.mode.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class ImageLoaderBack extends SimpleImageLoadingListener {
	BitmapCutShape cutShape;
	public ImageLoaderBack(BitmapCutShape cutShape) {
		this.cutShape = cutShape;
	}
	 @Override
	public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
		 if (cutShape!=null) {
			 cutShape.onLoaderBitmap(view, loadedImage);
		}else{
			view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
		}
	 }
}
