/*
 * Shape strategy that makes a centered, scaled round bitmap via XBitmapUtils and shows it as an
 * ImageView's image, or as the background of any other view.
 */
package com.ralsania.mode.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ralsania.mode.utils.XBitmapUtils;

public class BitmapCutRound implements BitmapCutShape {

	@Override
	public  void onLoaderBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView)view).setImageBitmap(XBitmapUtils.centerSquareScaleRoundBitmap(bitmap));
		}else{
			view.setBackgroundDrawable(new BitmapDrawable(XBitmapUtils.centerSquareScaleRoundBitmap(bitmap)));
		}
	}

}
