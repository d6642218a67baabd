/*
 * Links two wheel pickers so that a change on the first refreshes the second: the first wheel's
 * selected index is passed to a callback along with the second wheel. Updates are held back while
 * the first wheel is being dragged and sent once scrolling finishes, so a fling fires one refresh
 * rather than one per step.
 */
package com.ralsania.mode.listener;

import android.content.Context;

import com.ralsania.mode.view.wheel.OnWheelChangedListener;
import com.ralsania.mode.view.wheel.OnWheelScrollListener;
import com.ralsania.mode.view.wheel.WheelView;

public class ChangeListener implements OnWheelChangedListener, OnWheelScrollListener {

    Context context;
    OnChangeListener listener;

    // Wheel scrolled flag
    private boolean scrolling = false;

    public ChangeListener(Context context, WheelView assocWheelView,
            WheelView asBeWheelView, OnChangeListener listener) {
        this.context = context;
        this.assocWheelView = assocWheelView;
        this.beAssocWheelView = asBeWheelView;
        // Registers itself on the driving wheel only; the dependent wheel gets no listeners, so
        // changes there trigger nothing here.
        this.assocWheelView.addScrollingListener(this);
        this.assocWheelView.addChangingListener(this);
        this.listener = listener;
    }

    final WheelView assocWheelView;
    final WheelView beAssocWheelView;

    // let the reference of the wheel change the value of wheel
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes that arrive mid-scroll are skipped; onScrollingFinished sends the final index
        // instead.
        if (listener != null && !scrolling) {
            listener.updateCities(beAssocWheelView, assocWheelView.getCurrentItem());
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        scrolling = false;
        if (listener != null && beAssocWheelView != null && assocWheelView != null) {
            listener.updateCities(beAssocWheelView, assocWheelView.getCurrentItem());
        }
    }

    public interface OnChangeListener {
        void updateCities(WheelView wheelView, int current);
    }

}
