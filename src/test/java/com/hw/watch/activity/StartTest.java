package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.hw.watch.R;
import com.hw.watch.fragment.HomeItem2Fragment;
import com.hw.watch.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: splash, the agreement on first launch, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchAgreesThenOpensTheMainScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.tv_agree).performClick();

        assertFalse(SharedPreferencesUtils.getIsFirstEnter(app));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void cancelClosesAndStoresNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.get().isFinishing());
        assertTrue(SharedPreferencesUtils.getIsFirstEnter(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchOpensTheMainScreenAfterTheDelay() {
        SharedPreferencesUtils.setIsFirstEnter(app, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchBroughtToFrontOrLeftByBackOpensNoMainScreen() {
        SharedPreferencesUtils.setIsFirstEnter(app, false);
        Robolectric.buildActivity(SplashActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup();
        Robolectric.buildActivity(SplashActivity.class).setup().get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tabsShowTheirFragments() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.rb_main_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(HomeItem2Fragment.getHomeItem2Fragment().isVisible());
        assertTrue(main.findViewById(R.id.tv_item3_connect_status).isShown());
        c.pause().stop().destroy(); // the tab fragments are static: a later MainActivity adds them again
    }
}
