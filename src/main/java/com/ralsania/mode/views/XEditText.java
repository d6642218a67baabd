package com.ralsania.mode.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @类名: XEditText.java
 *  自定义EditText，支持密码的隐藏和展示
 */
public class XEditText extends EditText implements TextWatcher,
		View.OnKeyListener {
	/**
	 * text holds the real typed characters; sta is where an edit begins in the shown text, del is
	 * how many shown characters it replaces and add is how many characters are being inserted.
	 */
	private int sta;
	private String text;
	private final String temp = "*";
	private int add;
	private int del;
	private boolean pass;// 标记密码是否需要隐藏

	@SuppressWarnings("unused")
	private boolean isNow;
	private boolean isBack;// 标记是否已经按了退格键之前

	private Context context;

	private boolean isHint;

	private String hint;

	public XEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
		initData();
	}

	private void initData() {
		isHint = hint != null;
		if (isHint) {
			setText(hint, null);
		}
		setOnKeyListener(this);
		addTextChangedListener(this);
		text = "";
	}

	/**
	 * 初始化自定义属性
	 * 
	 * @param attrs
	 * @category 不需要额外属性
	 */
	private void init(AttributeSet attrs) {
		// 不需要额外属性
	}

	/**
	 * 监听键盘事件
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// isBack flips on each call, so a press delivering down and up events removes only one
		// character.
		if (!isBack && keyCode == KeyEvent.KEYCODE_DEL) {
			isBack = true;
			if (text != null && !text.equals("")) {
				// The watcher is detached while the field is rewritten so the rewrite is not read
				// back as typed input.
				removeTextChangedListener(this);
				text = text.substring(0, text.length() - 1);
				updateView();
				addTextChangedListener(this);
			}
		} else {
			isBack = false;
		}
		// Returning true consumes every key, so deletion only happens through the stored text.
		return true;
	}

	/**
	 *  键盘事件后调用的方法
	 */
	@Override
	public void afterTextChanged(Editable s) {
		removeTextChangedListener(this);
		// The end is clamped to the field length; with sta 3, add 1 and length 4 this takes
		// substring(3, 4). The new characters replace the del stored ones at sta, so typing over a
		// selection or a soft-keyboard delete changes the same place in text.
		String add_text = s.toString().substring(sta, sta + add >= s.length() ? s.length() : sta + add);
		Log.e("xu", "键入,sta" + sta + "," + pass);
		text = text.substring(0, Math.min(sta, text.length())) + add_text
				+ text.substring(Math.min(sta + del, text.length()));
		updateView();
		addTextChangedListener(this);
	}

	/**
	 *  选择设置文本
	 */
	@Override
	public void setText(CharSequence shown, BufferType type) {
		Log.e("xu", "setText");
		// While the field is empty the hint is shown as is and never copied into text.
		if (isHint && text.length() == 0) {// 把提示文字特殊处理
		} else {
			// In password mode one "*" is shown per stored character, so "abc" shows "***".
			if (pass) {// 密码隐藏
				shown = "";
				int len = text.length();
				for (int i = 0; i < len; i++) {
					shown += temp;
				}
			} else {// 非密码
				text = shown.toString();
			}
		}
		super.setText(shown, type);
		setSelection(shown.length());
	}

	/**
	 * 更新文本
	 */
	private void updateView() {
		if (text.length() == 0) {
			if (isHint) {
				setText(hint);
				setSelection(hint.length());
			}
		} else {
			setText(text, null);
		}
		// The next typed characters are read starting from the end of the stored text.
		sta = text.length();
	}

	/**
	 *  设置是否隐藏密码,隐藏时每个字符显示为 *
	 */
	public void setPass(boolean pass) {
		this.pass = pass;
		removeTextChangedListener(this);
		updateView();
		addTextChangedListener(this);
	}

	/**
	 *  获取string类型文本
	 */
	public String getTextString() {
		return text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		sta = start;
		del = count;
		add = after;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	/**
	 *  过滤文本的方法,同时限制输入
	 */
	public InputFilter getType(final int type) {
		InputFilter typefilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				String speChat = source.toString();
				// 返回null代表不过滤、为空字符串就是都过滤掉。
				if ("".equals(speChat)) { // 删除字符
					source = null;
				} else if (text.length() == 0 && isHint) {
					source = null;
				} else {
					Pattern pattern;
					Matcher matcher;
					switch (type) {
					case 1:// 整数类型
						pattern = Pattern.compile("^[1-9]\\d*$");
						matcher = pattern.matcher(speChat);
						if (matcher.find()) {
							return source;
						}
						break;
					case 2:// 小数类型
						pattern = Pattern
								.compile("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$");
						matcher = pattern.matcher(speChat);
						if (matcher.find()) {
							return source;
						}
						break;
					}
					source = "";
				}
				return source;
			}
		};
		return typefilter;
	}
}
