/*
 * Feeds a GridView of photos with recycled cells, each holding a thumbnail, a check box and a
 * clickable cover image. getView binds a cell to one Photo: it stores the position in the check
 * box and cover tags and the path in the image tag, then loads the picture through XUtilsHelp.
 * Check-box changes and cover clicks read that position tag back and pass it to the
 * AdapterSelectPicListener, and a check the listener refuses is flipped back. The list passed to
 * the constructor is kept as given, not copied.
 */
package com.ralsania.mode.picture.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsania.mode.R;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.picture.listener.AdapterSelectPicListener;
import com.ralsania.mode.picture.views.PicImageView;
import com.ralsania.mode.utils.XUtilsHelp;

import java.util.ArrayList;

public class PhotoSelectAdappter extends BaseAdapter{
	
	GridView mGridView;
	private Context context;
	/**
	 * Holds the last width and height reported by any cell's image view during measuring.
	 */
	private Point mPoint=new Point(0, 0);
	private ArrayList<Photo> photos;
	AdapterSelectPicListener listener;
	
	public PhotoSelectAdappter(Context context,GridView mGridView,ArrayList<Photo> photos,AdapterSelectPicListener listener) {
		this.context=context;
		this.photos=photos;
		this.listener=listener;
		this.mGridView=mGridView;
	}
	
	@Override
	public int getCount() {
		// A null list gives an empty grid rather than an exception.
		return photos == null?0:photos.size();
	}

	@Override
	public Photo getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoGridItem item;
		if (convertView == null) {
			item = new PhotoGridItem(context);
			AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			item.setLayoutParams(params);
			convertView=item;
		}else {
			item=(PhotoGridItem) convertView;
			// A recycled cell shows the placeholder first, so the previous photo is not left on
			// screen while the new one loads.
			item.mImageView.setImageResource(R.drawable.default_pic);
		}
		
		Photo photo=getItem(position);
		// The tag must be set before the check state below, because setChecked on a recycled box
		// whose state flips fires CheckedChangeListener, which reads this tag and so reports the
		// current position.
		item.mSelect.setTag(position);
		item.mCoverImageView.setTag(position);
		item.mImageView.setTag(photo.path);
		item.setChecked(photo.isSelect);
		item.mSelect.setChecked(photo.isSelect);
		XUtilsHelp.display(item.mImageView, photos.get(position).path);
		return convertView;
	}
	
	
	private final class PhotoGridItem extends RelativeLayout {
		public PicImageView mImageView;
		public CheckBox mSelect;
		public ImageView mCoverImageView;

		public PhotoGridItem(Context context) {
			this(context,null,0);
		}
		public PhotoGridItem(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			LayoutInflater.from(context).inflate(R.layout.list_album_gridview_item, this);
			mImageView = (PicImageView) findViewById(R.id.photo_img_view);
			mSelect = (CheckBox) findViewById(R.id.photo_select);
			mCoverImageView=(ImageView) findViewById(R.id.photo_cover_view);

			mSelect.setOnCheckedChangeListener(new CheckedChangeListener(this));

			mImageView.setOnMeasureListener(new PicImageView.OnMeasureListener() {
				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);
				}
			});
			
			mCoverImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if (listener!=null) {
						// The tag was stored as an Integer in getView, and is turned back into a
						// position through its string form.
						int position=Integer.parseInt(view.getTag().toString());
						listener.onClickImg(position);
					}
				}
			});
		}

	
		boolean mCheck;
		/**
		 * Marks the cover and box as selected for their drawables, which is separate from the
		 * box's checked state.
		 */
		public void setChecked(boolean check){
			mCheck=check;
			mCoverImageView.setSelected(check);
			mSelect.setSelected(check);
		}
	}
	/**checkbox点击事件监听器
	 */
	private final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		
		private PhotoGridItem pgi;

		public CheckedChangeListener(PhotoGridItem photoGridItem) {
			super();
			pgi = photoGridItem;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int position = Integer.parseInt(buttonView.getTag().toString());
			
			// With no listener every change is kept. A refusal reverts the box, which fires this
			// method again with the opposite value: if checking position 3 is refused,
			// setChecked(false) leads to onCheck(3, false), and if that call is accepted the cell
			// is shown unselected.
			if (listener!=null && !listener.onCheck(position, isChecked)) {
				// 不允许选中时恢复原状态
				buttonView.setChecked(!isChecked);
			}else {
				pgi.setChecked(isChecked);
			}
		}
	}
}
