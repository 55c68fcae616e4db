/*
 * Two view helpers: the view's top-left screen position as {x, y}, and whether it is exactly
 * VISIBLE, so INVISIBLE and GONE both count as hidden.
 */
package com.drabefen.fastmeetingcloud.util;

import android.view.View;

public class UiHelper {
    public static int[] getViewPosOnScreen(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return pos;
    }

    public static boolean viewVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
