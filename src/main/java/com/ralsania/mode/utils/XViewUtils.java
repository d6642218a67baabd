/*
 * Small view helpers: selecting an EditText's text, optionally showing the keyboard, and applying
 * a typeface across a view tree.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 控件工具
 */
public class XViewUtils {

    /** 选中输入框的内容 */
    public static void setTextSelect(EditText editText) {
        editText.requestFocus();
        editText.selectAll();
    }

    /** 选中输入框的内容并弹出键盘 */
    public static void setTextSelectWithSoft(EditText editText) {
        setTextSelect(editText);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // setTextSelect requests focus first, since the keyboard attaches to the focused view.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 给root下的所有文字设置字体 */
    public static void setTypeface(View root, Typeface typeface) {
        // Buttons and EditTexts extend TextView, so they get the typeface too, and the recursion
        // walks every nested group.
        if (root instanceof TextView) {
            ((TextView) root).setTypeface(typeface);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
