/*
 * Shows a centred dialog in one of two layouts: a loading message with optional key handling, or a
 * three-stage progress view for a send request with a confirm button. Each layout overload
 * inflates and binds its views only when the window field is unset or the dialog is visible.
 * onStop clears that field, so the next call inflates again. The cancel-listener overload wraps
 * its listener in a key listener and passes it to the loading overload.
 */
package friendship.org.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import friendship.org.main.R;

public class ExpressShowDialog extends Dialog implements View.OnClickListener {

    Window window;
    View.OnClickListener onClickListener;
    TextView tipTextView;
    RelativeLayout oneAndTwo;
    ImageView third;
    LinearLayout bottom;

    public ExpressShowDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showDialog(String msg, boolean isCanceled, OnKeyListener keyListener) {
        if (window == null || window.getDecorView().getVisibility() == View.VISIBLE) {
            setContentView(R.layout.dialog_loading);
            windowDeploy();
            findviews();
        }
        // When isCanceled is false no key listener is set, so one set by an earlier call stays in
        // effect.
        if (isCanceled) {
            setOnKeyListener(keyListener);
        }
        tipTextView.setText(msg);
        show();
    }

    public void showDialog(boolean isFirst, boolean isSecond, boolean isThird,String expCode, View.OnClickListener onClickListener) {
        // A call on a dialog that is hidden but not yet stopped reuses whichever layout was
        // inflated last, since window is still set.
        if (window == null || window.getDecorView().getVisibility() == View.VISIBLE) {
            setContentView(R.layout.express_show);
            windowDeploy();
            findviews();
        }
        this.onClickListener = onClickListener;
        // The three flags are applied in order and each overwrites the text and visibilities, so
        // the last true flag decides the state. For example, isSecond and isThird both true show
        // the completed image, the bottom bar and the text naming expCode. All false leaves the
        // views as the last call set them.
        if (isFirst) {
            tipTextView.setText("正在派发寄件请求给附近的快递员");
            oneAndTwo.setVisibility(View.VISIBLE);
            third.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }
        if (isSecond) {
            tipTextView.setText("正在派发寄件请求给附近的快递员");
            oneAndTwo.setVisibility(View.VISIBLE);
            third.setVisibility(View.GONE);
            bottom.setVisibility(View.VISIBLE);
        }
        if (isThird) {
            tipTextView.setText("您的寄件请求已被 " + expCode + " 接下");
                oneAndTwo.setVisibility(View.GONE);
                third.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
        }

        show();
    }

    public void showDialog(String msg, boolean isCanceled, OnCancelListener cannelListener) {
        // Back calls the given cancel listener once, on its key-down, and returns false, so the
        // dialog's own back handling still runs. Other keys go to onKeyDown.
        showDialog(msg, isCanceled, new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean isNext = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        cannelListener.onCancel(dialog);
                    }
                } else {
                    isNext = onKeyDown(keyCode, event);
                }
                return isNext;
            }
        });
    }

    private void findviews() {
        tipTextView = (TextView) findViewById(R.id.express_show_info);
        oneAndTwo = (RelativeLayout) findViewById(R.id.express_show_rl);
        third = (ImageView) findViewById(R.id.express_show_complete);
        bottom = (LinearLayout) findViewById(R.id.express_show_bottom);
        // Clicks on the confirm button go to onClick below.
        findViewById(R.id.express_show_sure).setOnClickListener(this);
    }

    public void windowDeploy() {
        setCanceledOnTouchOutside(false);
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing window here makes the next showDialog inflate its layout again and rebind the
        // views.
        window = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The click goes to the listener from the staged overload; nothing in this class
            // dismisses the dialog.
            case R.id.express_show_sure:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
        }
    }
}
