/*
 * Callback the loader listeners use to place a loaded bitmap on a view.
 */
package com.ralsania.mode.bitmap;

import android.graphics.Bitmap;
import android.view.View;

public interface BitmapCutShape {
	public abstract void onLoaderBitmap(View view, Bitmap bitmap);
}
