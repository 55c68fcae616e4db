/*
 * Drives the meeting screen's top and bottom toolbars as a pair, showing and hiding them together
 * with slide animations and auto-hiding them when a timer fires. The constructor binds the top
 * bar's views, wires the exit and mute buttons, registers on the default EventBus and with
 * UserModel, and starts that timer. Bus events of type 217 and 218 show or hide the bars, and the
 * exit button posts type 219 for other subscribers. The title shows the meeting name with the
 * online user count. onDestroy must be called to stop the timer and drop both registrations.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.DimenRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.Timer;
import com.drabefen.fastmeetingcloud.util.LogUtil;
import com.drabefen.fastmeetingcloud.util.UiHelper;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.wbtech.ums.UmsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the bottom bar's dialog listener so the auto-hide timer can be paused while a camera
 * or share dialog is open.
 */
public class ToolbarController implements BottomToolBar.DialogStateListener {
    private static final String TAG = "ToolbarController";

    private InterruptibleRelativeLayout topBarRelativeLayout;
    private BottomToolBar bottomToolBar;

    /**
     * Delay handed to the auto-hide Timer; the timer is started again each time the bars are
     * shown.
     */
    private static final int TOOLBAR_HIDE_TIME = 5000;

    /**
     * Length of each slide animation, in milliseconds as TranslateAnimation.setDuration takes it.
     */
    private static final int ANIMATION_DURATION = 300;
    @BindView(R.id.meeting_exit_textview)
    TextView meetingExitTextView;

    @BindView(R.id.meeting_title_textview)
    TextView meetingTitleTextView;

    private Timer toolbarTimer;

    @BindView(R.id.volume_image_button)
    ImageButton volumeImageButton; // 静音按钮
    /**
     * Stays false until 2000 ms after setVolumeListener runs; until then taps on the mute button
     * are ignored.
     */
    private boolean isOpening = false;
    private BottomToolModel bottomToolModel;
    private UserNumberListener userNumberListener;

    /**
     * ButterKnife.bind must run before initListeners, because the button setup uses the bound
     * views; topToolbar must contain the bound ids. The Handlers created later mean this must run
     * on a thread with a Looper.
     */
    public ToolbarController(InterruptibleRelativeLayout topToolbar, BottomToolBar bottomToolBar) {
        topBarRelativeLayout = topToolbar;
        this.bottomToolBar = bottomToolBar;
        ButterKnife.bind(this, topToolbar);
        initListeners();
        initAndStartTimer();

        bottomToolModel = new BottomToolModel(bottomToolBar);
    }

    private void initListeners() {
        setExitButtonListener();
        setVolumeListener();

        // Registration makes onToolbarEvent receive every BaseDto posted on the default bus,
        // including the 219 this class posts itself.
        EventBus.getDefault().register(this);
        bottomToolBar.setDialogStateListener(this);

        userNumberListener = new UserNumberListener();
        UserModel.getInstance().addUserStateChangedListener(userNumberListener);
    }

    private void initAndStartTimer() {
        // When the timer fires the bars are hidden, and onHideTopAndBottomToolbar stops the timer,
        // so it fires once per show.
        toolbarTimer = new Timer(TOOLBAR_HIDE_TIME, new Timer.TimerCallback() {
            @Override
            protected void onTime() {
                onHideTopAndBottomToolbar();
            }
        });
        toolbarTimer.start();
    }

    private void setExitButtonListener() {
        meetingExitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "exit room button called!");
                UmsAgent.onEvent(v.getContext(), "quit_meeting");
                // Type 219 is ignored by onToolbarEvent's default branch, so leaving the meeting
                // is up to other subscribers.
                BaseDto baseDto = new BaseDto(219);
                EventBus.getDefault().post(baseDto);
            }
        });
    }

    private void setVolumeListener(){
        // new Handler() binds to the calling thread's Looper, so the delayed flag change runs back
        // on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOpening=true;
            }
        },2000);

        volumeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling, the icon is chosen from the state AudioController reports, not
                // from a local copy.
                if (isOpening) {
                    AudioController.changeMuteState();
                    setImageResource(AudioController.isMute());
                }
            }

            private void setImageResource(boolean isMute) {
                if (!isMute) {
                    volumeImageButton.setImageResource(R.drawable.titlebar_volume_selector);
                } else {
                    volumeImageButton.setImageResource(R.drawable.titlebar_mute_selector);
                }
            }
        });

    }

    /**
     * Title reads as name plus count in parentheses, e.g. "Weekly(5)". A null name concatenates as
     * "null(5)", so the name is read again once after 1000 ms with the same count; no further
     * retry is made.
     */
    private void setMeetingTitle(final int userNum) {
        String meetingName = MeetingModel.getInstance().getMeetingName();
        meetingTitleTextView.setText(meetingName + "(" + userNum + ")");
        if(meetingName==null){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    meetingTitleTextView.setText(MeetingModel.getInstance().getMeetingName() + "(" + userNum + ")");

                }
            },1000);
        }
    }

    /**
     * Sets the meeting title and initializes the bottom toolbar views.
     */
    public void initViews() {
        setMeetingTitle(UserModel.getInstance().getOnlineUserNumber());
        bottomToolModel.initBottomToolView();
    }

    public void updateViewsWithOrientation(int currentOrientation) {
        // Any value other than portrait, including undefined, gets the landscape sizes.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) { // mode: portrait
            setTopBarHeightAndTextSize(R.dimen.toolbarHeight, 20);
        } else { // mode: landscape
            setTopBarHeightAndTextSize(R.dimen.toolbarHeightLand, 16);
        }
    }

    /**
     * The height comes from a dimension resource in pixels; setTextSize(float) takes scaled
     * pixels, so 20 and 16 are sp values.
     */
    private void setTopBarHeightAndTextSize(@DimenRes int id, float textSize) {
        ViewGroup.LayoutParams params = topBarRelativeLayout.getLayoutParams();
        Resources resources = topBarRelativeLayout.getContext().getResources();
        params.height = resources.getDimensionPixelSize(id);
        topBarRelativeLayout.setLayoutParams(params);
        meetingExitTextView.setTextSize(textSize);
        meetingTitleTextView.setTextSize(textSize);
    }

    @Subscribe
    public void onToolbarEvent(BaseDto baseDto) {
        // 217 shows and 218 hides; every other type is ignored here.
        switch (baseDto.getType()) {
            case 217:
                onShowTopAndBottomToolbar();
                break;
            case 218:
                onHideTopAndBottomToolbar();
                break;
            default:
                break;
        }
    }

    /**
     * The visibility guard avoids replaying the hide animation; stopping the timer keeps it from
     * firing while the bars are gone.
     */
    private void onHideTopAndBottomToolbar() {
        if (isTopOrBottomToolbarVisible()) {
            hideTopAndBottomToolbarWithAnimation();
            toolbarTimer.stop();
        }
    }

    /**
     * Showing restarts the timer, so the bars hide again after the full delay unless something
     * stops it.
     */
    private void onShowTopAndBottomToolbar() {
        if (!isTopOrBottomToolbarVisible()) {
            showTopAndBottomToolbarWithAnimation();
            toolbarTimer.start();
        }
    }

    /**
     * Both bars are set GONE and flagged to interrupt events before the slides start. getHeight
     * still returns the last laid-out height, so the top bar moves up by its own height and the
     * bottom bar down by its own.
     */
    private void hideTopAndBottomToolbarWithAnimation() {
        bottomToolBar.setVisibility(View.GONE);
        topBarRelativeLayout.setVisibility(View.GONE);
        bottomToolBar.setInterruptEvent(true);
        topBarRelativeLayout.setInterruptEvent(true);

        TranslateAnimation topToolbarAnim = new TranslateAnimation(0, 0, 0, -topBarRelativeLayout.getHeight());
        topToolbarAnim.setDuration(ANIMATION_DURATION);
        topBarRelativeLayout.startAnimation(topToolbarAnim);

        TranslateAnimation bottomToolbarAnim = new TranslateAnimation(0, 0, 0, bottomToolBar.getHeight());
        bottomToolbarAnim.setDuration(ANIMATION_DURATION);
        bottomToolBar.startAnimation(bottomToolbarAnim);
    }

    /**
     * Mirror of the hide: the top bar starts one height above and the bottom bar one height below,
     * both ending at 0. setAnimation lets the slide begin when the now-visible views are next
     * drawn.
     */
    private void showTopAndBottomToolbarWithAnimation() {
        TranslateAnimation topToolbarAnim = new TranslateAnimation(0, 0, -topBarRelativeLayout.getHeight(), 0);
        topToolbarAnim.setDuration(ANIMATION_DURATION);
        topBarRelativeLayout.setAnimation(topToolbarAnim);

        TranslateAnimation bottomToolbarAnim = new TranslateAnimation(0, 0, bottomToolBar.getHeight(), 0);
        bottomToolbarAnim.setDuration(ANIMATION_DURATION);
        bottomToolBar.setAnimation(bottomToolbarAnim);

        bottomToolBar.setInterruptEvent(false);
        topBarRelativeLayout.setInterruptEvent(false);
        bottomToolBar.setVisibility(View.VISIBLE);
        topBarRelativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when a toolbar is visible and the touch lies between the top and bottom toolbars.
     */
    public boolean shouldHideTopAndBottomToolbar(MotionEvent event) {
        // Both bounds are screen y values: the top bar's bottom edge and the bottom bar's top
        // edge. With bounds 120 and 1800, a y of 300 returns true while a bar is visible, and a y
        // of 1850 returns false.
        return isTopOrBottomToolbarVisible()
                && event.getY() > getTopToolbarYPosOnScreen()
                && event.getY() < getBottomToolbarYPosOnScreen();
    }

    private int getTopToolbarYPosOnScreen() {
        // Index 1 of the position array is the y coordinate; adding the height gives the bar's
        // bottom edge.
        return topBarRelativeLayout.getHeight() + UiHelper.getViewPosOnScreen(topBarRelativeLayout)[1];
    }

    private int getBottomToolbarYPosOnScreen() {
        return UiHelper.getViewPosOnScreen(bottomToolBar)[1];
    }

    public boolean isTopOrBottomToolbarVisible() {
        // A single visible bar is enough, so show and hide act only when both bars share the same
        // state.
        return UiHelper.viewVisible(topBarRelativeLayout) || UiHelper.viewVisible(bottomToolBar);
    }

    public void onDestroy() {
        toolbarTimer.stop();
        bottomToolModel.onDestroy();
        EventBus.getDefault().unregister(this);
        UserModel.getInstance().removeUserStateChangedListener(userNumberListener);
    }

    @Override
    public void onCameraOrShareDialogStateChanged(boolean isShow) {
        // 每次打开显示分享或者摄像头对话框，都重新计时
        if (isTopOrBottomToolbarVisible()) {
            if (isShow) {
                toolbarTimer.stop();
            } else {
                toolbarTimer.start();
            }
        }
    }

    private class UserNumberListener extends UserModel.SimpleUserStateChangedListener {
        @Override
        public void onMeetingUserNumberChanged(int userNumber) {
            setMeetingTitle(userNumber);
        }
    }
}
