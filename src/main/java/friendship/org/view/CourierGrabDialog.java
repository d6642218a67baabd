/*
 * Shows a centred dialog with a message and two buttons, both of which pass their clicks to one
 * listener supplied by the caller. On the first call, showDialog inflates the layout and binds the
 * views, and windowDeploy sets the window field that later calls test.
 */
package friendship.org.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import friendship.org.main.R;

public class CourierGrabDialog extends Dialog implements View.OnClickListener {

    private Window window;
    View.OnClickListener onClickListener;
    private TextView tipTextView;
    private TextView courierdialogcheck;
    private TextView courierdialogcontinue;
    public CourierGrabDialog(Context context) {
        super(context);
    }

    public CourierGrabDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CourierGrabDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog(String msg, View.OnClickListener onClickListener) {
        // Once the window field is set it stays set, so the layout is inflated and bound again
        // only while the dialog is visible. Otherwise the existing views are reused and only the
        // message and listener change.
        if (window == null || window.getDecorView().getVisibility() == View.VISIBLE) {
            setContentView(R.layout.courier_grab_dialog_layout);
            windowDeploy();
            tipTextView = (TextView) findViewById(R.id.tipTextView);
            courierdialogcheck = (TextView) findViewById(R.id.courier_dialog_check);
            courierdialogcontinue = (TextView) findViewById(R.id.courier_dialog_continue);
            courierdialogcheck.setOnClickListener(this);
            courierdialogcontinue.setOnClickListener(this);
        }
        // The listener is replaced on every call, so clicks go to the one given most recently.
        this.onClickListener = onClickListener;
        tipTextView.setText(msg);
        show();
    }

    public void windowDeploy() {
        setCanceledOnTouchOutside(false);
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    /**
     * Both buttons pass the clicked view to the same listener, so the caller tells check from
     * continue by its id. With no listener, a click does nothing and the dialog stays open.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.courier_dialog_continue:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
            case R.id.courier_dialog_check:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                break;
        }
    }
}
