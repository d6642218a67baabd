/*
 * Dialog with a loading layout. showDialog sets the tip text, starts the spin animation on the
 * image, applies the cancel settings and shows the dialog, and it restarts the animation on each
 * call.
 */
package com.ralsania.mode.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsania.mode.R;

/**
 * 等待框:转动的图标和提示文字
 */
public class XProgressDialog extends Dialog {

    public XProgressDialog(Context context, int theme) {
        // The theme is supplied by the caller, so the dialog's look depends on that style.
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }

    public void showDialog(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ((TextView) findViewById(R.id.tipTextView)).setText(msg);
        ImageView img = (ImageView) findViewById(R.id.img);
        img.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.load_anim));
        setCancelable(cancelable);
        // Runs when the user cancels, which is possible only if cancelable is true; a null
        // listener is allowed.
        setOnCancelListener(cancelListener);
        show();
    }
}
