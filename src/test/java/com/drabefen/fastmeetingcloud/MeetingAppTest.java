/*
 * Drives MeetingActivity through its real layout under Robolectric. The tests cover the meeting
 * title, the bars' 5 s auto-hide and tap toggling, dialogs holding that countdown, exit, the
 * delayed mute button, orientation sizing and teardown. They also check the application's startup
 * wiring of the meeting core, login cache and analytics. Each test gets a new activity after setUp
 * seeds the shared MeetingModel and UserModel singletons. The main looper only advances through
 * idle, so Timer ticks and other delays fire at exact virtual times.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.view.*;
import com.drabefen.manager.model.*;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;

// Animations move the clock on, so the 5 s countdowns are checked with 0.5 s to spare.
@RunWith(RobolectricTestRunner.class)
public class MeetingAppTest {
    private ActivityController<MeetingActivity> controller;
    private MeetingActivity activity;
    private InterruptibleRelativeLayout topBar;
    private BottomToolBar bottomBar;

    @Before
    public void setUp() {
        // Seeded before the activity is built, so the title reads Team(3) from the start.
        MeetingModel.getInstance().setMeetingName("Team");
        UserModel.getInstance().setOnlineUserNumber(3);
        // setup runs create, start and resume, so the activity is already registered with EventBus
        // when a test body begins.
        controller = Robolectric.buildActivity(MeetingActivity.class).setup();
        activity = controller.get();
        topBar = activity.findViewById(R.id.top_toolbar);
        bottomBar = activity.findViewById(R.id.bottom_toolbar);
    }

    @After
    public void tearDown() {
        // Tests that destroy the activity themselves are not torn down a second time.
        if (!activity.isDestroyed()) {
            controller.close();
        }
    }

    private static void idle(long ms) {
        // Runs every main-looper task due within ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean umsLogged(String msg) {
        // Matches whole messages that UmsAgent logged under its tag, such as "event quit_meeting".
        return ShadowLog.getLogsForTag("UmsAgent").stream().anyMatch(log -> log.msg.equals(msg));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.meeting_title_textview)).getText().toString();
    }

    private boolean barsShown() {
        // Also asserts that both bars share one visibility, so every check covers them moving
        // together.
        assertEquals(topBar.getVisibility(), bottomBar.getVisibility());
        return topBar.getVisibility() == View.VISIBLE;
    }

    private MotionEvent tapMiddle() {
        // Half the window height puts the tap between the top and bottom bars.
        float y = activity.getWindow().getDecorView().getHeight() / 2f;
        // Only ACTION_UP is sent, the one action MeetingActivity.dispatchTouchEvent reacts to.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0);
        activity.dispatchTouchEvent(tap);
        // Returned so that tests can feed the same tap to the bars' onInterceptTouchEvent.
        return tap;
    }

    @Test
    public void startUpForcesConfigServerAndInitsCoreAndAnalytics() {
        HstApplication app = (HstApplication) RuntimeEnvironment.getApplication();
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        assertTrue(loginParam.setServerAddr);
        assertEquals("127.0.0.1", loginParam.lastServerAddr);
        // ServerManager holding the cached address shows that resetServerByLastConfig ran after
        // startup filled the login cache.
        assertEquals("127.0.0.1", ServerManager.getInstance().getCurrentServerAddr());
        MeetingCore core = MeetingCore.getInstance();
        assertTrue(core.configXml.contains("<config"));
        assertEquals(app.getFilesDir().getAbsolutePath() + "/", core.filesDir);
        assertTrue(core.libDir.endsWith("/lib/"));
        assertTrue(umsLogged("base url http://localhost/ums"));
        // Sets the flag on ConfConfig's own network param, so the later assertion shows that
        // initJni leaves the cached one with setServerPort false regardless.
        ConfConfig.getInstance().readNetworkParam().setServerPort = true;
        // A fixed ANDROID_ID lets the test check that initJni passes the device id on to
        // ConfConfig.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        app.initJni();
        assertFalse(ConfDataContainer.getInstance().getLoginNetworkParamFromCache().setServerPort);
        assertEquals("device-1", ConfConfig.getInstance().deviceID);
    }

    @Test
    public void titleShowsNameAndUserNumber() {
        assertEquals("Team(3)", title());
        MeetingModel.getInstance().setMeetingName(null);
        // A count change updates the title at once with the current name, here null shown as
        // "null(4)".
        UserModel.getInstance().setOnlineUserNumber(4);
        assertEquals("null(4)", title());
        MeetingModel.getInstance().setMeetingName("Team");
        // A name change alone shows only after the main looper has run for a second.
        idle(1000);
        assertEquals("Team(4)", title());
    }

    @Test
    public void barsAutoHideAndTapsToggleThem() {
        // Checked 0.5 s before and after the 5 s countdown: shown at 4.5 s, hidden at 5.5 s.
        idle(4500);
        assertTrue(barsShown());
        idle(1000);
        assertFalse(barsShown());
        MotionEvent tap = tapMiddle();
        assertTrue(barsShown());
        // With the bars shown, neither intercepts, so their buttons can take clicks.
        assertFalse(topBar.onInterceptTouchEvent(tap) || bottomBar.onInterceptTouchEvent(tap));
        idle(4500);
        // At 4.5 s the bars are still shown, so this middle tap hides them at once rather than the
        // countdown doing it.
        tapMiddle();
        assertFalse(barsShown());
        // Hidden bars intercept every touch, so their children receive none.
        assertTrue(topBar.onInterceptTouchEvent(tap) && bottomBar.onInterceptTouchEvent(tap));
    }

    @Test
    public void cameraAndShareDialogsHoldTheCountdown() {
        // Both buttons share BottomToolModel's handler, so the same checks run for each in turn.
        for (int button : new int[] {R.id.camera_button, R.id.share_button}) {
            activity.findViewById(button).performClick();
            // Runs queued work so that the dialog's show callback has reached the bar's listener.
            idle(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Six seconds is past the 5 s countdown, so bars still shown prove the open dialog
            // holds it.
            idle(6000);
            assertTrue(barsShown());
            dialog.dismiss();
            // Together with the idle(1000) after the loop, this shows the bars hide between 4.5
            // and 5.5 s after the last dismissal.
            idle(4500);
            assertTrue(barsShown());
        }
        idle(1000);
        assertFalse(barsShown());
    }

    @Test
    public void exitSendsQuitEventAndFinishes() {
        activity.findViewById(R.id.meeting_exit_textview).performClick();
        // The exit click must log a quit_meeting analytics event and also finish the activity.
        assertTrue(umsLogged("event quit_meeting"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volumeTogglesMuteAfterTwoSeconds() {
        ImageButton volume = activity.findViewById(R.id.volume_image_button);
        volume.performClick();
        // A click within the first 2 s is ignored, so mute stays off.
        assertFalse(AudioController.isMute());
        idle(2000);
        volume.performClick();
        assertTrue(AudioController.isMute());
        assertEquals(R.drawable.titlebar_mute_selector, shadowOf(volume.getDrawable()).getCreatedFromResId());
        // Clicked again with no wait, yet the image flips back, so successive clicks after the
        // first 2 s are not delayed.
        volume.performClick();
        assertEquals(R.drawable.titlebar_volume_selector, shadowOf(volume.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topBarFollowsOrientation() {
        // At Robolectric's mdpi density 1 dp and 1 sp are 1 px.
        TextView exit = activity.findViewById(R.id.meeting_exit_textview);
        // The same view objects are read before and after the change, so the activity must resize
        // them in place: portrait 56 and 20, landscape 44 and 16.
        assertEquals(56, topBar.getLayoutParams().height);
        assertEquals(20, exit.getTextSize(), 0.01);
        // Adds the landscape qualifier to the current configuration before the change is
        // delivered.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(activity.getResources().getConfiguration());
        assertEquals(44, topBar.getLayoutParams().height);
        assertEquals(16, exit.getTextSize(), 0.01);
    }

    @Test
    public void closingStopsUpdatesAndEvents() {
        // Closing runs onDestroy, which must clear the button listeners, stop title updates,
        // unregister from EventBus and stop the countdown.
        controller.close();
        assertFalse(activity.findViewById(R.id.camera_button).hasOnClickListeners());
        UserModel.getInstance().setOnlineUserNumber(7);
        assertEquals("Team(3)", title());
        // Type 218 is what MeetingActivity posts when the controller says to hide; after close,
        // neither it nor 5 s of idle hides the bars.
        EventBus.getDefault().post(new BaseDto(218));
        idle(5000);
        assertTrue(barsShown());
    }
}
