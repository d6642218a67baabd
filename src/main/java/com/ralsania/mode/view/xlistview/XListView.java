/*
 * ListView with a text header row and a text footer row. A drag that ends far enough below where
 * it started, while the list is at its top, triggers onRefresh, and a tap on the footer triggers
 * onLoadMore. Each action sets its busy flag and changes its row text until the owner calls
 * stopRefresh or stopLoadMore; repeat triggers in between are ignored.
 */
package com.ralsania.mode.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、点底部加载更多的列表
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * In dp and scaled by screen density at check time: density 3 gives 180 px.
     */
    private static final float PULL_DISTANCE_DP = 60;

    private IXListViewListener listener;
    private final TextView header;
    private final TextView footer;
    private boolean refreshing, loadingMore;
    /**
     * -1 means no down point is recorded; it is reset after every up event.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = textRow(context, "下拉刷新");
        footer = textRow(context, "查看更多");
        // Header and footer are added as non-selectable rows, but they still take up list
        // positions.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The footer tap is the only load-more trigger; reaching the bottom of the list does
        // nothing by itself.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private static TextView textRow(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pulled = ev.getY() - downY;
                // Example: down at 100, up at 400, density 2 gives a pull of 300 > 120, and
                // position 0 is visible, so a refresh starts.
                if (downY >= 0 && getFirstVisiblePosition() == 0
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Always passes the event on, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // Without a listener neither the flag nor the header text changes.
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        listener.onRefresh();
    }

    private void startLoadMore() {
        if (loadingMore || listener == null) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        listener.onLoadMore();
    }

    /**
     * Resets the flag and text unconditionally, so calling it when no refresh is running is
     * harmless.
     */
    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setText("查看更多");
    }
}
