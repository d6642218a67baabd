/*
 * Pager adapter that shows one full-size image per page for a list of photos. It builds a plain
 * ImageView for each page on demand and removes it when the pager drops the page.
 */
package com.ralsania.mode.picture.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.utils.XUtilsHelp;

import java.util.ArrayList;

/**
 * 大图浏览:每页一张图片
 */
public class PhotoSelectPagerAdappter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Photo> photos;

    public PhotoSelectPagerAdappter(Context context, ArrayList<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked for a position.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is loaded by file path through XUtilsHelp.display and scaled to fit the page
        // without cropping.
        XUtilsHelp.display(image, photos.get(position).path);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
