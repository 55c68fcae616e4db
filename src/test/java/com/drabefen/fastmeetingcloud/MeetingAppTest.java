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
        MeetingModel.getInstance().setMeetingName("Team");
        UserModel.getInstance().setOnlineUserNumber(3);
        controller = Robolectric.buildActivity(MeetingActivity.class).setup();
        activity = controller.get();
        topBar = activity.findViewById(R.id.top_toolbar);
        bottomBar = activity.findViewById(R.id.bottom_toolbar);
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.close();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean umsLogged(String msg) {
        return ShadowLog.getLogsForTag("UmsAgent").stream().anyMatch(log -> log.msg.equals(msg));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.meeting_title_textview)).getText().toString();
    }

    private boolean barsShown() {
        assertEquals(topBar.getVisibility(), bottomBar.getVisibility());
        return topBar.getVisibility() == View.VISIBLE;
    }

    private MotionEvent tapMiddle() {
        float y = activity.getWindow().getDecorView().getHeight() / 2f;
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0);
        activity.dispatchTouchEvent(tap);
        return tap;
    }

    @Test
    public void startUpForcesConfigServerAndInitsCoreAndAnalytics() {
        HstApplication app = (HstApplication) RuntimeEnvironment.getApplication();
        LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
        assertTrue(loginParam.setServerAddr);
        assertEquals("127.0.0.1", loginParam.lastServerAddr);
        assertEquals("127.0.0.1", ServerManager.getInstance().getCurrentServerAddr());
        MeetingCore core = MeetingCore.getInstance();
        assertTrue(core.configXml.contains("<config"));
        assertEquals(app.getFilesDir().getAbsolutePath() + "/", core.filesDir);
        assertTrue(core.libDir.endsWith("/lib/"));
        assertTrue(umsLogged("base url http://localhost/ums"));
        ConfConfig.getInstance().readNetworkParam().setServerPort = true;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        app.initJni();
        assertFalse(ConfDataContainer.getInstance().getLoginNetworkParamFromCache().setServerPort);
        assertEquals("device-1", ConfConfig.getInstance().deviceID);
    }
}
