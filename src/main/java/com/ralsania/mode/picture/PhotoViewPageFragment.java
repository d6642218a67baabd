/*
 * Pages through the host's photo list one image at a time, starting at the index passed in
 * EXTRA_LOOK_INDEX. A check box shows the current image's state, and the title shows position and
 * selection count. Check box changes made by the user go to the host's onCheck, while changes made
 * only to mirror a new page's isSelect flag are skipped by way of isPageSelected. As in the grid,
 * confirmation goes to the host's onSureSelect.
 */
package com.ralsania.mode.picture;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralsania.mode.R;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragment;
import com.ralsania.mode.picture.adapter.PhotoSelectPagerAdappter;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.picture.listener.PhotoSelectListener;
import com.ralsania.mode.view.title.CustomTitleBar;

import java.util.ArrayList;

/**
 * 图片单张浏览
 */
public class PhotoViewPageFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    protected CustomTitleBar titleBar;
    PhotoSelectListener listener;
    /**
     * Set just before onPageSelected changes the check box, so the resulting onCheckedChanged call
     * is treated as a display sync and not a user selection; that call clears it again.
     */
    boolean isPageSelected;
    /**
     * Current page, zero-based; the title shows it plus one.
     */
    int showIndex = 0;
    CheckBox photoSelectBox;
    private ArrayList<Photo> photos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photo_viewpage, null);
        ViewPager gv = (ViewPager) view.findViewById(R.id.photo_view_pager);
        titleBar = (CustomTitleBar) findViewById(R.id.title);
        titleBar.setTitleClickListener(this);
        photoSelectBox = (CheckBox) view.findViewById(R.id.photo_select);
        // Starts empty so the adapter gets a list even without a host.
        photos = new ArrayList<Photo>();
        if (getActivity() instanceof PhotoSelectListener) {
            listener = (PhotoSelectListener) getActivity();
            if (listener != null)
                photos = listener.getData();
        }
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey(PhotoFragmentActivity.EXTRA_LOOK_INDEX)) {
                showIndex = data.getInt(PhotoFragmentActivity.EXTRA_LOOK_INDEX, 0);
            }
        }
        gv.setAdapter(new PhotoSelectPagerAdappter(getActivity(), photos));
        gv.setCurrentItem(showIndex);
        gv.setOnPageChangeListener(this);
        // The box is set before its listener is attached, so this initial state does not reach
        // onCheck.
        photoSelectBox.setChecked(photos.get(showIndex).isSelect);
        photoSelectBox.setOnCheckedChangeListener(PhotoViewPageFragment.this);
        updateSelectNumber();
        return view;
    }

    /* 更新选择状态 */
    protected void updateSelectNumber() {
        // Example: on the third of 40 photos the center text is 3/40.
        titleBar.setCenterText((showIndex + 1) + "/" + photos.size());
        titleBar.setRightText(getString(R.string.pic_selected, PhotoFragmentActivity.chooseNum + "/" + PhotoFragmentActivity.max_select_pic));
        titleBar.setRightBackgroundResource(PhotoFragmentActivity.chooseNum == 0 ? R.drawable.title_over_shap_nor : R.drawable.title_over_shap_sel);
    }

    @Override
    public void onPostcAsync(int tag, BackMsg responMsg, boolean isSuccess,
                             String resultJsonString) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isPageSelected) {// 非页面变化引起得数据响应更新
            // When the host refuses, for example at the limit, the box is unchecked again. That
            // fires a second call with false, which matches the photo's unchanged unselected flag,
            // so onCheck returns true and the title is refreshed.
            if (listener != null && !listener.onCheck(showIndex, isChecked)) {// 未消费选中事件则还原按钮状态
                photoSelectBox.setChecked(false);
            } else {//更新状态信息
                updateSelectNumber();
            }
        } else {
            isPageSelected = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showIndex = position;
        // The flag is set only on a real mismatch, because setChecked with an unchanged value does
        // not fire onCheckedChanged and would leave isPageSelected set for the next user tap.
        if (photoSelectBox.isChecked() != photos.get(showIndex).isSelect) {
            isPageSelected = true;
            photoSelectBox.setChecked(photos.get(showIndex).isSelect);
        }
        updateSelectNumber();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.title_id_left) {//放弃操作
            backDump();
        } else if (vid == R.id.title_id_right) {//确认操作
            if (listener != null)
                listener.onSureSelect();
        }
    }
}
