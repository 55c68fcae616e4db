/*
 * Builds a ToolbarController over the top and bottom bars and sizes them for the current
 * orientation, then again on each configuration change. dispatchTouchEvent turns tap releases into
 * EventBus events before passing them to the views. The activity registers with EventBus at the
 * end of onCreate and finishes only on an event of type 219. onDestroy unregisters it before the
 * controller is torn down, so no event reaches a half-destroyed controller.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.presenter.ToolbarController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeetingActivity extends Activity {
    private ToolbarController toolbarController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        toolbarController = new ToolbarController(findViewById(R.id.top_toolbar),
                findViewById(R.id.bottom_toolbar));
        toolbarController.initViews();
        // Applied once at creation; later orientation changes arrive through
        // onConfigurationChanged on the same views, which topBarFollowsOrientation relies on.
        toolbarController.updateViewsWithOrientation(getResources().getConfiguration().orientation);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A tap between the shown bars hides them, a tap anywhere while they are hidden shows them.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP is examined, so one tap posts at most one event. Type 218 is posted
            // when the controller says to hide, and type 217 when neither bar is visible.
            if (toolbarController.shouldHideTopAndBottomToolbar(event)) {
                EventBus.getDefault().post(new BaseDto(218));
            } else if (!toolbarController.isTopOrBottomToolbarVisible()) {
                EventBus.getDefault().post(new BaseDto(217));
            }
        }
        // Calling super after posting keeps the tap reaching the bars and their buttons.
        return super.dispatchTouchEvent(event);
    }

    @Subscribe
    public void onExitEvent(BaseDto baseDto) {
        // Events of other types reach this subscriber too and are ignored here.
        if (baseDto.getType() == 219) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toolbarController.updateViewsWithOrientation(newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        // EventBus keeps a reference to every registered subscriber, so skipping this would leave
        // the destroyed activity receiving events.
        EventBus.getDefault().unregister(this);
        toolbarController.onDestroy();
        super.onDestroy();
    }
}
