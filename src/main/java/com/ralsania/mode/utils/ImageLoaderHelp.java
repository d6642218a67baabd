/*
 * Wraps the Universal Image Loader singleton: initImageLoader configures it once with memory and
 * disk caches and a default option set, and the display and load helpers then pass URLs straight
 * to it. Option builders supply a shared default set, a rounded-corner set, or one built from
 * caller-chosen resource ids and cache flags. Two helpers turn plain paths into scheme-prefixed
 * URIs the loader understands. initImageLoader must run before any display or load call, since
 * those go directly to ImageLoader.getInstance().
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.ralsania.mode.R;
import com.ralsania.mode.module.BaseApplication;

import im.fir.sdk.FIR;

import java.io.File;

public class ImageLoaderHelp
{

	static DisplayImageOptions simpleOptions;
	/**
	 * Set as soon as the first configuration starts; later initImageLoader calls do nothing, so
	 * the first call's context and screen size are the ones used.
	 */
	static boolean isInit = false;

	/**
	 * synchronized together with the check-and-set on isInit, so two threads cannot both configure
	 * the loader.
	 */
	public synchronized static void initImageLoader(Context context,int screenWidth,int screenHeight)
	{
		if (!isInit)
		{
			isInit = true;
			// ///////设置缓存策略, 内存缓存,硬盘缓存,下载策略等////////
			//取应用可用内存(堆上限)的五分之一作为内存缓存大小
			int memorySize = (int) (Runtime.getRuntime().maxMemory() / 5);
			XL.d("initImageLoader():memorySize="+memorySize+"");
			// Falls back to 10 MB when a fifth of the heap limit is not positive.
			memorySize = memorySize > 0 ? memorySize : 1024 * 1024 * 10;
			FIR.addCustomizeValue("useTotalMemory",Formatter.formatFileSize(context, memorySize));
			XL.d("useTotalMemory():"+Formatter.formatFileSize(context, memorySize)+"");
			ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
			.memoryCacheExtraOptions(screenWidth, screenHeight)
			.discCacheExtraOptions(screenWidth, screenHeight, Bitmap.CompressFormat.JPEG, 75, null)
			.threadPoolSize(6)//线程池内线程数量
			.memoryCache(new LruMemoryCache(memorySize))
			.memoryCacheSize(memorySize)//记忆体最大数量
			.memoryCacheSizePercentage(20)//记忆体占可用内存百分比
			.discCache(new TotalSizeLimitedDiscCache(new File(BaseApplication.getInstance().getAppCacheDir()), 1024 * 1024 * 50))
			.discCacheSize(1024 * 1024 * 50)//硬体记忆最大数量
			.discCacheFileCount(100)//硬体记忆文件最大数
			.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
			.imageDownloader(new BaseImageDownloader(context, 5000, 20000))
			.defaultDisplayImageOptions(getSimpleOption())
			.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
			.writeDebugLogs()
			.build();
			// From here on, the loader's configuration is fixed for the life of the process.
			ImageLoader.getInstance().init(imageLoaderConfig);
		}
	}

	/**
	 * Builds a new option set on each call; the three int arguments are drawable or color resource
	 * ids shown while loading, for an empty URI, and on failure.
	 */
	public static DisplayImageOptions getOption(boolean isMemoryCache, boolean isStoreDisk, int loadPic, int vpLoad, int vpError)
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(loadPic) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(vpLoad) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(vpError)// 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(isMemoryCache) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(isStoreDisk).build();
		return options;
	}

	public static DisplayImageOptions getSimpleOption()
	{
		// Built on the first call, then the same instance is returned each time, so all callers
		// share one option set.
		if (simpleOptions == null)
		{
			simpleOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.color.transparent) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_pic) // 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_pic)// 设置图片加载/解码过程中错误时候显示的图片
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 图片拉伸到目标尺寸
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheOnDisc(true)
			.cacheInMemory(true)
			.build();
		}
		return simpleOptions;
	}

	/**获得圆角展示类
	 * @param round 弧度
	 * */
	public static DisplayImageOptions getRoundOption(int round)
	{
		// A new option set is built on each call, so different radii do not interfere; round is
		// the corner radius handed to RoundedBitmapDisplayer. No failure image is set here, unlike
		// getSimpleOption.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.color.transparent) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_pic) // 设置图片Uri为空或是错误的时候显示的图片
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 图片拉伸到目标尺寸
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(round)).build();
		return options;
	}

	@Deprecated
	public static String getSchemeUrl(String url)
	{
		String url2;
		// Prefixes are checked in order, so the last two branches catch everything else:
		// "icons/a.png" is wrapped as an asset and "/sdcard/a.png" as a file.
		if (url.startsWith("http://"))
			url2 = ImageDownloader.Scheme.HTTP.wrap(url);
		else if (url.startsWith("https://"))
			url2 = ImageDownloader.Scheme.HTTPS.wrap(url);
		else if (url.startsWith("content://"))
			url2 = ImageDownloader.Scheme.CONTENT.wrap(url);
		else if (url.startsWith("R.drawable."))
			url2 = ImageDownloader.Scheme.DRAWABLE.wrap(url);
		else if (!url.startsWith("/"))
			url2 = ImageDownloader.Scheme.ASSETS.wrap(url);
		else
			url2 = ImageDownloader.Scheme.FILE.wrap(url);
		return url2;
	}

	public static String getSimpleUrl(String url)
	{
		String url2;
		// Only absolute file paths get the file scheme; http, content and any other strings pass
		// through unchanged. A null url throws NullPointerException here.
		if (url.startsWith("/"))
			url2 = ImageDownloader.Scheme.FILE.wrap(url);
		else
			url2 = url;
		return url2;
	}

	public static void display(ImageView iv,String url)
	{
		// No options are passed, so the defaults set in initImageLoader, that is
		// getSimpleOption(), apply.
		ImageLoader.getInstance().displayImage(url, iv);
	}

	public static void display(ImageView iv,String url,int round)
	{
		// The rounded option set is rebuilt on every call.
		ImageLoader.getInstance().displayImage(url,iv,ImageLoaderHelp.getRoundOption(round));
	}

	public static void loadImage(String url,SimpleImageLoadingListener loading)
	{
		// Loads without a target view; the bitmap is delivered through the listener's callbacks.
		ImageLoader.getInstance().loadImage(url, loading);
	}
}
