/*
 * While interruptEvent is true, onInterceptTouchEvent claims every touch, so the layout's children
 * receive none. When false, RelativeLayout's own interception decides. The test expects hidden
 * bars to intercept and shown bars not to.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterruptibleRelativeLayout extends RelativeLayout {
    private boolean interruptEvent;

    public InterruptibleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterruptEvent(boolean interruptEvent) {
        this.interruptEvent = interruptEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interruptEvent || super.onInterceptTouchEvent(ev);
    }
}
