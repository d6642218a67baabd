/*
 * Wraps a single-line, full-width AutoCompleteTextView that it builds in code inside a
 * FrameLayout. setAdapter and setThreshold pass straight through to that inner view.
 * getAutoCompleteTextView gives access to anything else.
 */
package friendship.org.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 带联想下拉的输入框(联想内容来自本地地址簿)
 */
public class AdvancedAutoCompleteTextView extends FrameLayout {

    private final AutoCompleteTextView autoCompleteTextView;

    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoCompleteTextView = new AutoCompleteTextView(context);
        autoCompleteTextView.setSingleLine(true);
        addView(autoCompleteTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    /**
     * The bound requires the adapter to be both a ListAdapter and Filterable, as the inner view's
     * setAdapter demands.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        autoCompleteTextView.setAdapter(adapter);
    }

    /** 输入几个字后开始联想 */
    public void setThreshold(int threshold) {
        // With a threshold of 2, suggestions start after two characters; Android treats values of
        // 0 or less as 1.
        autoCompleteTextView.setThreshold(threshold);
    }
}
