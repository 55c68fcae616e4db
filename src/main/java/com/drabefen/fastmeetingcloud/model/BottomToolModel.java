/*
 * Connects the bar's camera and share buttons to one click handler that opens the bar's dialog,
 * titled with the clicked button's label. onDestroy clears both listeners again. Both buttons must
 * be in the bar's layout, since their lookups are used without a null check.
 */
package com.drabefen.fastmeetingcloud.model;

import android.view.View;
import android.widget.Button;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;

public class BottomToolModel {
    private final BottomToolBar bottomToolBar;

    public BottomToolModel(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
    }

    public void initBottomToolView() {
        setButtonsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes every view wired here is a Button.
                bottomToolBar.showDialog(((Button) v).getText());
            }
        });
    }

    public void onDestroy() {
        setButtonsListener(null);
    }

    private void setButtonsListener(View.OnClickListener listener) {
        bottomToolBar.findViewById(R.id.camera_button).setOnClickListener(listener);
        bottomToolBar.findViewById(R.id.share_button).setOnClickListener(listener);
    }
}
