/*
 * Bitmap helpers for an Android app: decoding images from files or drawable resources, cropping a
 * centered square with optional rounded corners, scaling and rotating, downsampling large files at
 * decode time, and writing bitmaps to files with JPEG quality lowered until a size limit is met.
 * The readBitMap overloads share one lazily built Options object from getOption, while the
 * compressBitmap overloads each build their own Options and decode twice: once for bounds only,
 * then for pixels with a computed inSampleSize. The square-crop methods scale first and then cut
 * the middle, and centerSquareScaleRoundBitmap passes its crop on to getRoundedCornerBitmap.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class XBitmapUtils {
	/**
	 * Created once by getOption and reused by every readBitMap overload, so changing its fields
	 * changes all later decodes through them.
	 */
	private static Options opt;

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, which halves
	 * memory for the decoded bitmaps.
	 */
	public static Options getOption() {
		if (opt == null) {
			opt = new Options();
			opt.inPreferredConfig = Bitmap.Config.RGB_565; // 表示16位
			opt.inPurgeable = true;
			opt.inInputShareable = true;
		}
		return opt;
	}



	/**
	 * Draws an opaque rounded rectangle as a mask on a transparent ARGB_8888 canvas, then paints
	 * the source through SRC_IN so only the pixels under the mask survive and the corners stay
	 * transparent.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {

		int height = bitmap.getHeight();

		int width = bitmap.getWidth();

		Bitmap output = Bitmap.createBitmap(width, height, Config.ARGB_8888);

		Canvas canvas = new Canvas(output);

		// Only the alpha of this colour matters, because SRC_IN replaces the mask's colour with
		// the source pixels.
		final int color = 0xff424242;

		final Paint paint = new Paint();

		final Rect rect = new Rect(0, 0, width, height);

		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		// Clears the new bitmap to fully transparent so the areas outside the rounded rectangle
		// have no coverage for SRC_IN to keep.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(color);

		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;

	}

	/**
	 * 该函数会把新产生的图进行圆角处理
	 * 
	 * @param bitmap
	 * @param length
	 *            显示的view的边长
	 * @return
	 */
	public static Bitmap centerSquareScaleRoundBitmap(Bitmap bitmap, int length) {
		Bitmap result = null;
		if (bitmap != null && length > 0) {

			int widthOrg = bitmap.getWidth();
			int heightOrg = bitmap.getHeight();
			// The length is raised to at least the shorter side minus 5, so small requested sizes
			// are ignored; for a 200x300 bitmap and length 100, roundPx is 195 and length becomes
			// 195.
			int roundPx = heightOrg>widthOrg?widthOrg:heightOrg;
			roundPx=roundPx-5;
		    if(length<roundPx){
		    	length=roundPx;
		     }
		     
		    
			// 从图中截取正中间的正方形部分。
			int squareLength = length;
			// Scales the shorter side to length and keeps the aspect ratio; for 200x300 and length
			// 195, longer is 58500/200 = 292 with integer division, so w=195 and h=292.
			int longer = Math.max(widthOrg, heightOrg) * length
					/ Math.min(widthOrg, heightOrg);
			int w = widthOrg > heightOrg ? longer : length;
			int h = widthOrg > heightOrg ? length : longer;
			try {
				bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
			} catch (OutOfMemoryError oom) {
				// An OutOfMemoryError while scaling or cropping ends the method with null.
				return result;
			}
			// Offsets centre the square; for w=195 and h=292 this gives retX=0 and retY=48.
			int retX = (w - squareLength) / 2;
			int retY = (h - squareLength) / 2;
			try {
				result = Bitmap.createBitmap(bitmap, retX, retY, squareLength,
						squareLength);
			} catch (OutOfMemoryError oom) {
				return result;
			}
			
			// The corner radius is longer, which is never smaller than the side of the square.
			result = getRoundedCornerBitmap(result, longer);
		}
		return result;
	}

	/**
	 * Uses the height as the requested length, which the two-argument overload then raises to at
	 * least the shorter side minus 5.
	 */
	public static Bitmap centerSquareScaleRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return centerSquareScaleRoundBitmap(bitmap, bitmap.getHeight());
	}

	/**
	 * 该函数不进行圆角处理
	 * 
	 * @param bitmap
	 * @param length
	 * @return
	 */
	public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int length) {
		Bitmap result = null;
		if (bitmap != null && length > 0) {
			result = bitmap;
			int widthOrg = bitmap.getWidth();
			int heightOrg = bitmap.getHeight();
			// When either side is shorter than length, the caller's bitmap is returned unchanged;
			// for 400x300 and length 150, longer=200, w=200, h=150, retX=25 and retY=0.
			if (widthOrg >= length && heightOrg >= length) {
				// 从图中截取正中间的正方形部分。
				int squareLength = length;
				int longer = Math.max(widthOrg, heightOrg) * length
						/ Math.min(widthOrg, heightOrg);
				int w = widthOrg > heightOrg ? longer : length;
				int h = widthOrg > heightOrg ? length : longer;
				try {
					bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
				} catch (OutOfMemoryError oom) {
					return null;
				}
				int retX = (w - squareLength) / 2;
				int retY = (h - squareLength) / 2;
				try {
					Bitmap crop = Bitmap
							.createBitmap(bitmap, retX, retY, squareLength,
									squareLength);
					// The scaled intermediate is recycled once the crop exists, unless it is the
					// caller's bitmap (result still holds it) or the crop itself.
					if (bitmap != result && bitmap != crop) {
						bitmap.recycle();
					}
					result = crop;
				} catch (OutOfMemoryError oom) {
					// A failed crop returns null even though the input bitmap was valid.
					result = null;
				}
			}
		}
		return result;
	}

	/**
	 * 取得中心正方形最大的图片
	 * 
	 * @param org
	 * @return
	 */
	public static Bitmap centerSquareMaxBitmap(Context ctx, Bitmap org) {
		// org must be non-null; the shorter side is used, so both sides pass the size check and
		// the scale step keeps the original dimensions.
		int length = org.getWidth();
		if (length > org.getHeight()) {
			length = org.getHeight();
		}
		return centerSquareScaleBitmap(org, length);
	}

	/**
	 * 取得中心正方形最大的图片
	 * 
	 * @param orgPath
	 * @return
	 */
	public static Bitmap centerSquareMaxBitmap(Context ctx, String orgPath) {
		// readBitMap returns null for a missing or undecodable file, and that null is passed
		// straight on.
		return centerSquareMaxBitmap(ctx, readBitMap(orgPath));
	}

	/**
	 * 视图变Bitmap
	 * 
	 * @return
	 */
	public static boolean ViewBeBitmap(Bitmap bm, String path, String fileName,
			Bitmap.CompressFormat format) {
		// Writes bm at quality 100 into path/fileName and returns true only when compress, flush
		// and close finish without an IOException.
		FileOutputStream fio = null;
		boolean isSucc = false;
		if (bm != null) {// 依附上下文
			Canvas mCanvas = new Canvas(bm);
			mCanvas.save();// 保存
			mCanvas.restore();// 存储
			try {
				File ff = new File(path);
				if (!ff.exists()) {
					// mkdir creates only the last directory level; if a parent is missing,
					// createNewFile throws and the method returns false.
					ff.mkdir();
				}
				File file = new File(path, fileName);
				file.createNewFile();
				fio = new FileOutputStream(file);
				if (fio != null) {
					bm.compress(format, 100, fio);
					fio.flush();
					fio.close();
					isSucc = true;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fio != null) {
					try {
						fio.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return isSucc;
	}

	/**
	 * 图片缩放
	 * 
	 * @param bm
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
				true);
		return newbm;
	}

	/**
	 * 获取Bitmap资源
	 * 
	 * @param context
	 * @param path
	 * @return
	 */
	public static Bitmap getBitmap(Context context, String path, String packageName) {
		// Looks for a file named packageName inside path; if it is absent, falls back to the
		// drawable named by the text before the first dot, for example "logo.png" becomes "logo",
		// or "trans" when there is no dot.
		File file = new File(path, packageName);
		Bitmap bitmap = null;
		if (!file.exists()) {
			int i = packageName.indexOf(".");
			String sourceInfo = "trans";
			if (packageName.length() > 0 && i >= 0) {
				sourceInfo = packageName.substring(0, i);
			}
			bitmap = XBitmapUtils.readBitMap(context.getResources(), context.getPackageName(), sourceInfo);
		} else {
			XL.d("本地存在该文件" + file.getPath());
			bitmap = XBitmapUtils.readBitMap(file.getPath());
		}

		return bitmap;
	}

	

	/**
	 * Drawable 动态加载图片
	 * 
	 * @param bitmap
	 *            加载的图片
	 * @return Drawable
	 */
	public static Drawable getNinePatchDrawable(Resources res, Bitmap bitmap) {
		// The chunk is the nine-patch data attached when a compiled nine-patch resource is
		// decoded; the padding passed in is an empty Rect.
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(res,
				bitmap, chunk, new Rect(), null);
		return ninePatchDrawable;
	}

	

	/**
	 * 
	 * @param context
	 * @param name
	 *            Drawable 资源名称:格式为 id+bmp 如 icon100.bmp
	 * @return
	 */
	public static int readResource(Context context, String path, String name) {
		// The file check only decides the lookup name: an existing file leaves it as "icon", a
		// missing one uses the name before the first dot, and getIdentifier returns 0 when no
		// drawable matches.
		int backID = 0;
		File file = new File(path, name);
		String sourceInfo = "icon";
		if (!file.exists()) {
			int i = name.indexOf(".");
			if (name.length() > 0 && i >= 0) {
				sourceInfo = name.substring(0, i);
			}
		}
		backID = context.getResources().getIdentifier(sourceInfo, "drawable",
				context.getPackageName());
		return backID;
	}

	public static Bitmap readBitMap(Resources res, String packageName,
			String source) {
		InputStream is = null;
		try {
			// An unknown name gives identifier 0, and openRawResource then throws, so the catch
			// falls back to the "trans" drawable.
			int sourceID = res.getIdentifier(source, "drawable", packageName);
			is = res.openRawResource(sourceID);
		} catch (Exception ex) {
			is = res.openRawResource(res.getIdentifier("trans", "drawable",
					packageName));
		}
		Bitmap bmp = BitmapFactory.decodeStream(is, null, getOption());
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	public static Bitmap readBitMap(Context context, int resId) {
		// resId must name an existing raw-openable resource, or openRawResource throws.
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bmp = BitmapFactory.decodeStream(is, null, getOption());
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 
	 * @param packagePath
	 *            源文件的路径
	 * @return
	 */
	public static Bitmap readBitMap(String packagePath) {
		// Returns null when the file is missing, when decoding fails, or when an IOException
		// occurs.
		Bitmap bitmap = null;
		File file = new File(packagePath);
		if (file.exists()) {
			try {
				FileInputStream is = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(is, null, getOption());
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * 缩小SD卡上Bitmap文件大小，并把宽高限制在maxWidth和maxHeidth范围内
	 */
	public static final Bitmap compressBitmap(String path, int maxWidth,
			int maxHeight) {
		// The first decode fills only outWidth and outHeight without allocating pixels.
		Options options = new Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);// 仅解析图片大小等信息
		int hight = options.outHeight;
		int width = options.outWidth;
		XL.w("图片尺寸为" + width + "x" + hight);
		double ratio = 1.0;
		if (maxWidth > 0 && maxHeight <= 0) {
			// outWidth / maxWidth is integer division, so the value is already floored before
			// ceil; 2500/1000 gives 2.
			ratio = Math.ceil(options.outWidth / maxWidth);
		} else if (maxHeight > 0 && maxWidth <= 0) {
			ratio = Math.ceil(options.outHeight / maxHeight);
		} else if (maxWidth > 0 && maxHeight > 0) {
			ratio = Math.max(Math.ceil(options.outWidth / maxWidth),
					Math.ceil(options.outHeight / maxHeight));
		}

		if (ratio > 1.0) {
			options.inSampleSize = (int) ratio;
		}

		// A limit of 0 or less counts as exceeded for any positive size. This overrides the
		// earlier sample size with twice the larger rate, truncated; 4000x3000 with limits
		// 1000x1000 gives rates 4 and 3 and inSampleSize 8. The decoder treats values of 1 or less
		// as 1.
		if (width > maxWidth || hight > maxHeight) {
			// A limit that is not set (0 or less) takes no part in the rate.
			float rateW = maxWidth > 0 ? (width * 1.0f) / maxWidth : 0;
			float rateH = maxHeight > 0 ? (hight * 1.0f) / maxHeight : 0;
			options.inSampleSize = (int) (Math.max(rateW, rateH) * 2);
		}
		XL.e("宽高比率为" + options.inSampleSize);

		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Config.RGB_565; // 表示16位
		options.inInputShareable = true;
		options.inPurgeable = true;

		// Returns null when the file cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}


	/**
	 * 缩小SD卡上Bitmap文件大小，以1080像素宽度计算采样率
	 */
	public static final Bitmap compressBitmap(String path) {
		return compressBitmap(path, Config.RGB_565);
	}
	public static final Bitmap compressBitmap(String path, Config config) {
		Options options = new Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);// 仅解析图片大小等信息
		int hight = options.outHeight;
		int width = options.outWidth;
		XL.w("图片尺寸为" + width + "x" + hight);
		options.inSampleSize = 1;
		// maxHeight keeps the aspect ratio at 1080 wide; 4320x3240 gives maxHeight 810, both
		// ratios 4, and inSampleSize 8. Images narrower than 1080 get 0, which the decoder treats
		// as 1.
		int maxWidth = 1080;
		int maxHeight = maxWidth * hight / width;
		int widthRatio = width / maxWidth;
		int heightRatio = hight / maxHeight;
		options.inSampleSize = Math.max(widthRatio, heightRatio) * 2;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = config;
		options.inInputShareable = true;
		options.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Portrait images are turned 90 degrees so the result is always wider than it is tall.
		if (hight > width) {
			bitmap = rotateBitmap(90, bitmap);
		}
		return bitmap;
	}

	/**
	 * 旋转图片
	 * 
	 * @param orientationDegree
	 * @param bitmap
	 * @return
	 */
	public static Bitmap rotateBitmap(int orientationDegree, Bitmap bitmap) {
		// With createBitmap and a rotation matrix, a 90 degree turn swaps the width and height of
		// the result.
		Matrix m = new Matrix();
		m.postRotate(orientationDegree);
		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		return bmp;
	}

	public static boolean compressBitmap(String file, String targetFile, float widthPix) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		Bitmap bm = BitmapFactory.decodeFile(file, options);// 仅解析图片大小等信息
		float width = options.outWidth;
		float height = options.outHeight;
		XL.w("图片尺寸为" + width + "x" + height);
		// The longer side is mapped to widthPix; for a 3000x4000 portrait and widthPix 1000,
		// newWidth=750, ratio=4 and inSampleSize=4, which decodes to 750x1000.
		float newWidth = width > height?widthPix:widthPix/height*width;
		float ratio = width / newWidth;
		options.inSampleSize = (int)ratio;
		options.inJustDecodeBounds = false; 
		bm = BitmapFactory.decodeFile(file, options);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The output is always JPEG at quality 100, whatever the source format.
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 把压缩后的数据存放到baos中  
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(targetFile));
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 图片转文件 并强制压缩
	 * 
	 * @param bmpPath
	 * @param newFile
	 * @param length
	 * @return 压缩后文件的路径，未压缩时为原路径
	 */
	public static String compressBmpToFile(String bmpPath, File newFile, long length) {
		FileOutputStream bos = null;
		// File.length is 0 for a missing file, so such a path skips compression.
		long dataSize = new File(bmpPath).length();
		try {
			bos = new FileOutputStream(newFile);
			XL.d("图片大小为size=" + dataSize);
			// For files at or under the limit, newFile is still opened, which creates or empties
			// it, and the original path is returned.
			if (dataSize > length) {// 压缩大于指定大小的图片
				int quality = 100;
				Bitmap bitmap = compressBitmap(bmpPath);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap.CompressFormat jpeg = getCompressFormat(XFileUtil.getSuffixFromPath(bmpPath));
				bitmap.compress(jpeg, quality, baos);
				// Quality steps down by 10 each pass and stops at 10 even if the data is still too
				// large. PNG ignores quality, so for PNG output every pass gives the same size.
				while (baos.toByteArray().length > length && quality > 10) {
					baos.reset();// 重置baos即清空baos
					quality = quality - 10;// 每次都减少10
					bitmap.compress(jpeg, quality, baos);
				}
				bos.write(baos.toByteArray());
				if(bitmap!=null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
				baos.flush();
				baos.close();
				// A thrown exception skips this return, and the original path is returned while
				// newFile may hold partial data.
				return  newFile.getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (bos != null) {
				try {
					bos.flush();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmpPath;
	}
	
	/**
	 * Matches by substring and case-sensitively: any text containing "bmp" or "png" gives PNG,
	 * while null, "PNG" or anything else gives JPEG.
	 */
	public static CompressFormat getCompressFormat(String prefix){
		CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
		if(prefix != null){
			if(prefix.indexOf("bmp")>=0 || prefix.indexOf("png")>=0){
				jpeg = Bitmap.CompressFormat.PNG;
			}
		}
		return jpeg;
	}
	
	/**
	 * 屏幕截屏
	 * 
	 * @return 是否得到图片
	 */

	public static boolean takeScreenShot(View view, String path,
			String fileName, Bitmap.CompressFormat format) {
		// Drawing cache stays enabled on the view afterwards, and the cached bitmap belongs to the
		// view rather than to this method.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap Bmp = view.getDrawingCache();
		return XFileUtil.BitmapSaveFile(Bmp, path, fileName, format);
	}
}
