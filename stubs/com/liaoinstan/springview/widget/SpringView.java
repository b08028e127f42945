// Stand-in for the pull-to-refresh library's container view.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.liaoinstan.springview.a.c;
import com.liaoinstan.springview.a.d;

public class SpringView extends FrameLayout {
    public interface b {
        void a();

        void b();
    }

    private b listener;
    private d header;
    private c footer;
    private float downY;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    public void setHeader(d header) {
        this.header = header;
        attach(header, Gravity.TOP);
    }

    public void setFooter(c footer) {
        this.footer = footer;
        attach(footer, Gravity.BOTTOM);
    }

    public void a() {
        if (header != null) header.setVisibility(GONE);
        if (footer != null) footer.setVisibility(GONE);
    }

    private void attach(View v, int gravity) {
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            View child = getChildAt(0);
            return Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && (child == null || !child.canScrollVertically(dy > 0 ? -1 : 1));
        }
        return false;
    }

    /**
     * Content never follows the finger here; the header or footer only appears after a release
     * past 48 dp, unlike the library's elastic drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = e.getY() - downY;
            float min = 48 * getResources().getDisplayMetrics().density;
            if (dy > min && header != null) {
                header.setVisibility(VISIBLE);
                listener.a();
            } else if (dy < -min && footer != null) {
                footer.setVisibility(VISIBLE);
                listener.b();
            }
        }
        return true;
    }
}
