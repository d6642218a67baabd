/*
 * Shows every photo from the host activity in a grid, with a title bar whose right-hand text
 * counts selections as chosen/max. It works only when the host activity implements
 * PhotoSelectListener: checks, image taps and confirmation are forwarded to it. The count is
 * redrawn only when the host accepts a check.
 */
package com.ralsania.mode.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralsania.mode.R;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragment;
import com.ralsania.mode.picture.adapter.PhotoSelectAdappter;
import com.ralsania.mode.picture.listener.AdapterSelectPicListener;
import com.ralsania.mode.picture.listener.PhotoSelectListener;
import com.ralsania.mode.view.title.CustomTitleBar;

/**
 * 图片九宫格
 */
public class PhotoGridFragment extends BaseFragment implements AdapterSelectPicListener {
    CustomTitleBar titleBar;
    PhotoSelectListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.list_album_gridview, null);
        GridView gv = (GridView) findViewById(R.id.photo_gridview);
        titleBar = (CustomTitleBar) findViewById(R.id.title);
        titleBar.setTitleClickListener(this);
        // With a host that is not a PhotoSelectListener, listener stays null, the grid gets no
        // adapter and only the back button does anything.
        if (getActivity() instanceof PhotoSelectListener) {
            listener = (PhotoSelectListener) getActivity();
            if (listener != null)
                gv.setAdapter(new PhotoSelectAdappter(getActivity(), gv, listener.getData(), PhotoGridFragment.this));
        }
        // Reads the static counters, so the text also reflects selections made earlier in the
        // pager.
        updateSelectNumber();
        return view;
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

    /* 更新已选数量 */
    protected void updateSelectNumber() {
        // Example: with 2 chosen out of a limit of 5 the formatted argument is 2/5; the button
        // background switches to the selected shape once anything is chosen.
        titleBar.setRightText(getString(R.string.pic_selected, PhotoFragmentActivity.chooseNum + "/" + PhotoFragmentActivity.max_select_pic));
        titleBar.setRightBackgroundResource(PhotoFragmentActivity.chooseNum == 0 ? R.drawable.title_over_shap_nor : R.drawable.title_over_shap_sel);
    }

    @Override
    public void onPostcAsync(int tag, BackMsg responMsg, boolean isSuccess,
                             String resultJsonString) {
    }

    @Override
    public boolean onCheck(int index, boolean isChecked) {
        // Returns false both when there is no host and when the host refuses, for example at the
        // selection limit, so the caller sees the check was not accepted.
        boolean result = false;
        if (listener != null && listener.onCheck(index, isChecked)) {
            updateSelectNumber();
            result = true;
        }
        return result;
    }

    @Override
    public void onClickImg(int index) {
        if (listener != null)
            listener.onClickImage(index);
    }
}
