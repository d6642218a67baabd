/*
 * Attaches to an EditText to strip every digit from its text after each edit, and selects all of
 * its text when the field gains focus.
 */
package com.ralsania.mode.module;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

public class NumberTextWater implements TextWatcher, View.OnFocusChangeListener {

    //监听过程中, 是否要 "去干扰",只许响应一次
    private boolean isChanged = false;
    private EditText et;
    public NumberTextWater(EditText et)
    {
        this.et = et;
        et.addTextChangedListener(this);
        et.setOnFocusChangeListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // setText inside afterTextChanged fires this watcher again; the isChanged flag makes that
        // nested call do nothing, so it cannot recurse endlessly.
        if (!isChanged) {
            String tmp = s.toString();
            isChanged = true;
            /*去除数字*/
            tmp = Pattern.compile("[\\d]").matcher(tmp).replaceAll("");
            et.setText(tmp);
            // setText resets the cursor, so it is moved to the end; e.g. typing "a1b" leaves "ab"
            // with the cursor after b.
            et.setSelection(tmp.length());
            isChanged = false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            et.setSelection(0, et.getText().length());
    }

}
