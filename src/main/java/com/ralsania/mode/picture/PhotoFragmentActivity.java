/*
 * Hosts an image picker: it loads the device's external-storage images once, shows them in a grid
 * fragment and a one-at-a-time pager fragment, and returns the chosen ones to the caller. Both
 * fragments reach it through PhotoSelectListener, so they share the one photo list from getData
 * and the static chooseNum and max_select_pic counters, which onCreate resets. onCheck keeps
 * chooseNum in step with each Photo's isSelect flag. onSureSelect then compresses the selected
 * files on a background thread when asked and passes the list to the handler, which sets RESULT_OK
 * with EXTRA_RESULT_LIST and finishes.
 */
package com.ralsania.mode.picture;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsania.mode.R;
import com.ralsania.mode.bean.BackMsg;
import com.ralsania.mode.fragment.BaseFragmentActivity;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.picture.listener.PhotoSelectListener;
import com.ralsania.mode.utils.XBitmapUtils;
import com.ralsania.mode.utils.XFileUtil;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.views.XProgressDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择器类
 */
public class PhotoFragmentActivity extends BaseFragmentActivity implements PhotoSelectListener {
    /**
     * Projection for the media query; getData reads column 0 as the numeric id and column 1 as the
     * file path, so the order here matters.
     */
    public static final String[] STORE_IMAGES = {
            MediaStore.Images.Media._ID, // 0
            MediaStore.Images.Media.DATA, // 1
    };
    public static final String EXTRA_RESULT_LIST = "result_list";//结果集
    public static final String EXTRA_NEED_COMPRESS = "need_compress";//需要压缩
    public static final String EXTRA_COMPRESS_WIDTH = "size_width";//压缩后宽
    public static final String EXTRA_COMPRESS_HEIGHT = "size_height";//压缩后高
    public static final String EXTRA_COMPRESS_SIZE = "size_compress";//压缩后大小
    public static final String EXTRA_MAX_SELECT = "max_Select";//需要选中的图片数量
    public static final String EXTRA_LOOK_INDEX = "lockIndex";// 点击图片时明确需要跳转到的下标
    /**
     * Static so the fragments can read it for their title text; it outlives any one activity
     * instance, which is why onCreate sets it back to 0.
     */
    public static int chooseNum;//已选中的图片数量
    public static int max_select_pic;//需要选中的图片数量
    public boolean isNeedCompress = true;//是否需要压缩
    /**
     * Byte limit passed to compressBmpToFile; the default is 512000, while EXTRA_COMPRESS_SIZE is
     * given in units of 1024 bytes.
     */
    public long pic_max_size = 512 * 1000;//一张图片最大字节数
    XProgressDialog progressDialog;
    private ArrayList<Photo> photos;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so messages
     * posted from the compression thread are handled there: what 1 opens the wait dialog, what 2
     * carries the result list and ends the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://开始
                    // Closes any dialog already showing before a new one replaces it.
                    dialogDismiss();
                    progressDialog = new XProgressDialog(getActivity(), R.style.loadingDialog);
                    progressDialog.showDialog(PhotoFragmentActivity.this
                            .getString(R.string.dialog_wait_operate_photo), false, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                    break;
                case 2://结束
                    if (progressDialog != null) progressDialog.cancel();
                    // Holds only the selected photos, with paths pointing at the compressed copies
                    // when compression ran.
                    ArrayList<Photo> result = (ArrayList<Photo>) msg.obj;
                    Intent it = new Intent();
                    it.putParcelableArrayListExtra(EXTRA_RESULT_LIST, result);
                    setResult(RESULT_OK, it);
                    activityFinish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);
        chooseNum = 0;
        max_select_pic = 1;
        if (getIntent() != null) {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                if (data.containsKey(EXTRA_MAX_SELECT)) {
                    // Falls back to 1, a single pick, when the extra is absent.
                    max_select_pic = data.getInt(EXTRA_MAX_SELECT, 1);
                }
                if (data.containsKey(EXTRA_NEED_COMPRESS)) {
                    isNeedCompress = data.getBoolean(EXTRA_NEED_COMPRESS);
                }
                if (data.containsKey(EXTRA_COMPRESS_SIZE)) {
                    // Example: an extra of 200 gives 200 * 1024 = 204800 bytes.
                    pic_max_size = data.getLong(EXTRA_COMPRESS_SIZE) * 1024;
                }
            }
        }
        // The grid is the first screen; the pager is only pushed from onClickImage.
        onNextFragment(R.id.fragment_center, PhotoGridFragment.class);
    }

    @Override
    public void onPostcAsync(int tag, BackMsg responMsg, boolean isSuccess,
                             String resultJsonString) {
    }

    @Override
    public boolean onCheck(int index, boolean isChecked) {
        // index is a position in the shared list from getData, which the fragments call while
        // building their views.
        Photo photo = photos.get(index);
        // A call that repeats the current state changes nothing and still returns true.
        if (isChecked != photo.isSelect) {// 状态改变
            if (photo.isSelect) {// 反勾选了
                chooseNum--;
            } else {// 勾选了
                // Example: with max_select_pic 3 and chooseNum 3, checking a fourth photo returns
                // false and leaves it unselected; unchecking one first drops chooseNum to 2 so the
                // next check is accepted.
                if (max_select_pic <= chooseNum) {
                    return false;
                }
                chooseNum++;
            }
            photo.isSelect = isChecked;
        }
        return true;
    }

    @Override
    public void onClickImage(int index) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_LOOK_INDEX, index);
        // Opens the pager at the tapped grid position.
        onNextFragment(R.id.fragment_center, PhotoViewPageFragment.class, extras);
    }

    @Override
    public ArrayList<Photo> getData() {
        // Queried only once; later calls return the same list object, so selection flags set
        // through either fragment are seen by both and by onSureSelect.
        if (photos == null) {
            photos = new ArrayList<Photo>();
            // Sorted by date taken, descending, so the newest photos come first.
            Cursor sysCursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
            while (sysCursor.moveToNext()) {
                int id = Integer.parseInt(sysCursor.getString(0));
                photos.add(new Photo(sysCursor.getString(1), id));
            }
            //读完后关闭游标
            sysCursor.close();
        }
        return photos;
    }

    /* 确认选择 */
    @Override
    public void onSureSelect() {
        if (chooseNum == 0)//未选中有效图片时不做操作
            return;
        // Message 1 is queued before the thread starts, so the dialog is shown ahead of the
        // thread's message 2.
        handler.sendEmptyMessage(1);
        new Thread() {
            @Override
            public void run() {
                ImageLoader.getInstance().clearMemoryCache();
                ArrayList<Photo> fileNamesList = new ArrayList<Photo>();
                // Walks the whole list in query order and keeps only photos flagged isSelect.
                for (int i = 0; i < photos.size(); i++) {
                    Photo photo = photos.get(i);
                    if (photo.isSelect) {
                        //是否需要压缩
                        if (isNeedCompress) {
                            String path = photo.path;
                            // Each copy is named with the current millisecond time plus the source
                            // file's suffix, inside the app cache dir.
                            String cachePath = BaseApplication.getInstance().getAppCacheDir() + "/" + System.currentTimeMillis() + XFileUtil.getSuffixFromPath(path);// 缓存图片路径
                            XL.w("是否需要压缩--" + isNeedCompress + "," + path + ",另存为" + cachePath);
                            // Overwrites the shared Photo's path with the path that
                            // compressBmpToFile returns, so the result points at the compressed
                            // copy.
                            photo.path = XBitmapUtils.compressBmpToFile(path, new File(cachePath), pic_max_size);
                        }
                        fileNamesList.add(photo);
                    }
                }
                Message msg = new Message();
                msg.obj = fileNamesList;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_id_left) {//返回
            backDump();
        }

    }
}
