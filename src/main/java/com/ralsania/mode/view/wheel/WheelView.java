/*
 * Vertical picker that shows a window of adapter rows centered on the current index and rebuilds
 * every child view whenever the index, adapter or visible count changes. onTouchEvent turns finger
 * movement into whole-row steps and passes them to setCurrentItem, which clamps the index and
 * notifies the changing listeners. Scrolling listeners bracket each touch gesture with started and
 * finished calls. After the children are drawn, dispatchDraw paints an optional foreground band
 * over the middle row and shadows over the top and bottom rows.
 */
package com.ralsania.mode.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsania.mode.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择:显示当前项及上下几项,上下拖动换项;换项时通知changing监听,拖动前后通知scrolling监听
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Index into the adapter, kept within 0..count-1, or 0 when the adapter is empty.
     */
    private int currentItem;
    /**
     * Rows shown; rebuild draws visibleItems/2 rows on each side of the current one, so an even
     * value such as 4 still produces 5 rows.
     */
    private int visibleItems = 5;
    private Drawable foreground;
    private GradientDrawable topShadow, bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    /**
     * Y of the last point already turned into steps; the leftover distance carries over to the
     * next move event.
     */
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Clears the flag that lets a layout skip drawing itself, so the view draws even without a
        // background.
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        // Clamps the old index into the new adapter's range: current 7 with 3 items gives
        // min(7,2)=2; with 0 items, min(7,-1)=-1 and then max gives 0. No changing listener is
        // notified here.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        rebuild();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 越界时取最近的一项;项变化时通知changing监听 */
    public void setCurrentItem(int index) {
        // With no items nothing changes and no listener is called.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps instead of rejecting: with 10 items, 12 becomes 9. If that equals the current
        // index, the method returns without a rebuild or a callback.
        index = Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The rows are rebuilt before listeners run, so a listener that inspects the wheel sees
        // the new rows.
        rebuild();
        // Iterates over a copy, so a listener that adds a listener during the callback does not
        // break the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = getContext().getResources().getDrawable(resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** 显示当前项上下各visibleItems/2项,不足处放空项 */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible rows and current 0, i runs from -2 to 2. Adapters return null for the
        // out-of-range -2 and -1, and those slots get empty spacer views, which keeps the current
        // row in the middle.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Passes no cached view, so each rebuild creates fresh row views.
            View item = viewAdapter.getItem(i, currentItem, null, this);
            if (item == null) {
                item = viewAdapter.getEmptyItem(null, this);
            }
            // Every row has the same fixed height, which the touch step size and the overlay bands
            // also use.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight()));
        }
    }

    private int itemHeight() {
        // 36 dp in pixels; at density 2 this is 72.
        return (int) (36 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Marks a gesture in progress so that the finished callback fires once per
                // gesture.
                scrolling = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: lastY 300, y 150, height 72 gives
                // 150/72, which truncates to 2, so the index moves forward by 2 and lastY becomes
                // 300-144=156, keeping the 6 px remainder.
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0) {
                    // setCurrentItem clamps, so dragging past either end stays on the first or
                    // last item while lastY still advances.
                    setCurrentItem(currentItem + steps);
                    lastY -= steps * itemHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Skips the callback if no down event started a gesture.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the foreground and shadows sit on top of the rows.
        super.dispatchDraw(canvas);
        int h = itemHeight();
        // The foreground band is one row high and centered vertically, matching the middle row
        // when the wheel is exactly visibleItems rows tall.
        int center = getHeight() / 2;
        if (foreground != null) {
            foreground.setBounds(0, center - h / 2, getWidth(), center + h / 2);
            foreground.draw(canvas);
        }
        // setShadowColor always creates both gradients together, so checking the top one is
        // enough.
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getWidth(), h);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - h, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
