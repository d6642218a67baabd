/*
 * A ListView that draws a pinned group title across its top. The title TextView is never added as
 * a child. It is measured and laid out by hand, then drawn over the rows in dispatchDraw, shifted
 * up by titleOffset. Callers use updateTitle when the top group changes and moveTitle while
 * scrolling.
 */
package friendship.org.uiutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 顶部固定显示当前分组名的列表:updateTitle换组名,moveTitle在下一组到来时把组名往上推
 */
public class TitledListView extends ListView {

    private final TextView title;
    /**
     * Zero or negative: the number of pixels the title is pushed up.
     */
    private int titleOffset;

    public TitledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        title.setTextColor(Color.DKGRAY);
        // Padding is 8dp sideways and 4dp top and bottom; at density 2 that comes to 16 and 8
        // pixels.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad / 2, pad, pad / 2);
        title.setVisibility(GONE);
    }

    public void updateTitle(String text) {
        title.setText(text);
        // A null or empty text hides the title.
        title.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        // The offset resets so a new title starts fully shown.
        titleOffset = 0;
        measureTitle();
        invalidate();
    }

    /** 第二个可见项(下一组的第一项)顶到组名时,组名随之上移 */
    public void moveTitle() {
        View next = getChildAt(1);
        if (next == null) {
            return;
        }
        measureTitle();
        // If the next row's top is at 30 and the title is 48 high, the offset is -18 and the title
        // moves up 18 pixels; once that top reaches 48 or more, the offset stays 0.
        titleOffset = Math.min(0, next.getTop() - title.getMeasuredHeight());
        invalidate();
    }

    private void measureTitle() {
        // Before the first layout the width is 0, so the screen width is used instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        title.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The layout call is needed because the title is never attached, and draw() relies on
        // these bounds.
        title.layout(0, 0, title.getMeasuredWidth(), title.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The title is drawn after the rows so it sits on top of them.
        super.dispatchDraw(canvas);
        if (title.getVisibility() == VISIBLE) {
            canvas.save();
            canvas.translate(0, titleOffset);
            title.draw(canvas);
            canvas.restore();
        }
    }
}
