package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.btblelib.BTBleManager;
import com.hw.watch.R;
import com.hw.watch.receiver.PhoneBroadCastReceiver;
import com.hw.watch.service.MyNotificationService;
import com.hw.watch.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.VendorServer;
import watch.Watch;

/** Watch settings, from their screens to the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Watch watch;

    @Before
    public void connect() throws Exception {
        watch = Watch.start(null);
        BTBleManager.getInstance().disconnect();
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        run(1000);
    }

    @After
    public void disconnect() {
        BTBleManager.getInstance().disconnect();
    }

    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets background threads (HTTP, Glide, the message sender) work until done. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            run(100);
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
        run(100);
    }

    private static String texts(Activity a, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) a.findViewById(id)).getText() + " ";
        return s.trim();
    }

    private String last() {
        return Watch.hex(watch.received.get(watch.received.size() - 1));
    }

    /** The picker dialog shown last, dragged to its last row, confirmed. */
    private static void pickLast() {
        Dialog d = ShadowDialog.getLatestDialog();
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            d.findViewById(R.id.psv_type_select).dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 0, a == 0 ? 0 : -9999, 0));
        }
        d.findViewById(R.id.rl_dialog_select_confirm).performClick();
    }

    private static void time(int hour, int min) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, min);
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    /** The rows in the middle of the alarm detail's wheels (am/pm, hour, minute). */
    private static String wheels(AlarmClockDetailsActivity d) {
        String s = "";
        for (int id : new int[]{R.id.view_wheel_date, R.id.view_wheel_hour, R.id.view_wheel_min}) {
            ListView w = d.findViewById(id);
            s += w.getItemAtPosition(w.pointToPosition(w.getWidth() / 2, w.getHeight() / 2)) + " ";
        }
        return s.trim();
    }

    /** The 's' messages the watch got: text, then "|type" at each end frame. */
    private String messages() {
        String s = "";
        for (byte[] c : watch.received) if (c[0] == 's') s += c[1] == -1 ? "|" + c[2] + " " : new String(c, 3, 17).replace("\0", "");
        return s;
    }

    @Test
    public void alarmSavedShowsGoesToTheWatchAndReopensAtItsTime() {
        ActivityController<AlarmClockActivity> list = Robolectric.buildActivity(AlarmClockActivity.class).setup();
        click(list.get(), R.id.layout_alarm_switch1);
        AlarmClockDetailsActivity d = open(AlarmClockDetailsActivity.class, shadowOf(app).getNextStartedActivity());
        click(d, R.id.btn_save);
        assertEquals(app.getString(R.string.one_more_choose), ShadowToast.getTextOfLatestToast());
        click(d, R.id.tv_alarm_details_0, R.id.tv_alarm_details_1, R.id.tv_alarm_details_3);
        int[] pick = {R.id.view_wheel_date, 1, R.id.view_wheel_hour, 10, R.id.view_wheel_min, 5}; // PM 11:05
        for (int k = 0; k < 6; k += 2) ((ListView) d.findViewById(pick[k])).performItemClick(null, pick[k + 1] + 2, 0);
        click(d, R.id.btn_save);
        run(2000);
        assertTrue(d.isFinishing());
        list.pause().resume();
        run(300);
        assertEquals("1-23-5 0-1-3", SharedPreferencesUtils.getAlarmClock1(app) + " " + SharedPreferencesUtils.getAlarmClock1Week(app));
        assertEquals("23:05\nSun   Mon   Wed", texts(list.get(), R.id.tv_alarm_switch1));
        // switch, hour, minute, days (Mon bit 0 .. Sat bit 5, Sun bit 6) of each alarm
        assertEquals("02 03 01 17 05 45 00 00 00 00 00 00 00 00", last());

        click(list.get(), R.id.tb_alarm_switch1);
        run(300);
        assertEquals("02 03 00 17 05 45 00 00 00 00 00 00 00 00", last());
        click(open(AlarmClockActivity.class, null), R.id.layout_alarm_switch1); // a new screen: rows take one tap a second
        assertEquals("PM 11 5", wheels(open(AlarmClockDetailsActivity.class, shadowOf(app).getNextStartedActivity())));
    }

    @Test
    public void twelveIsKeptAsMidnightOrNoonAndKeptHoursReopenOnTheirHalfOfTheDay() {
        String kept = "";
        for (int half = 0; half < 2; half++) {
            AlarmClockDetailsActivity d = open(AlarmClockDetailsActivity.class, null);
            click(d, R.id.tv_alarm_details_1);
            ((ListView) d.findViewById(R.id.view_wheel_date)).performItemClick(null, half + 2, 0);
            ((ListView) d.findViewById(R.id.view_wheel_hour)).performItemClick(null, 11 + 2, 0); // 12
            click(d, R.id.btn_save);
            run(2000);
            kept += SharedPreferencesUtils.getAlarmClock1(app) + ", ";
        }
        assertEquals("1-0-0, 1-12-0, ", kept);
        String shown = "";
        for (int hour : new int[]{0, 1, 12, 13}) {
            shown += wheels(open(AlarmClockDetailsActivity.class, new Intent().putExtra("HOUR", hour))) + ", ";
        }
        assertEquals("AM 12 0, AM 1 0, PM 12 0, PM 1 0, ", shown);
    }

    @Test
    public void sedentaryIsStoredOnlyOnTheWatchsOk() {
        SedentarySettingActivity s = open(SedentarySettingActivity.class, null);
        click(s, R.id.tb_switch, R.id.layout_interval);
        pickLast();
        watch.send("82 02 01");
        run(100);
        assertEquals(app.getString(R.string.fail_setup2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPreferencesUtils.getSedentaryStatus(app));

        click(s, R.id.btn_save);
        // 22, 7, minutes, on, the nine notification switches, heart rate, raise to wake
        assertEquals("02 02 16 07 78 01 00 00 00 00 00 00 00 00 00 00 00", last());
        assertEquals(app.getString(R.string.successful_save), ShadowToast.getTextOfLatestToast());
        assertEquals("120 1", SharedPreferencesUtils.getSedentaryTime(app) + " " + SharedPreferencesUtils.getSedentaryStatus(app));
        run(1000);
        assertTrue(s.isFinishing());
    }

    @Test
    public void sedentarySaveRefusedByTheWatchHidesTheLoading() {
        SedentarySettingActivity s = open(SedentarySettingActivity.class, null);
        s.findViewById(R.id.btn_save).performClick();
        watch.drop(); // the link drops before the watch's answer; back again, the watch refuses
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        run(1000);
        watch.send("82 02 01");
        run(100);
        assertEquals(app.getString(R.string.fail_setup2), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void doNotDisturbConfirmSendsStoresAndReopens() {
        NotDisturbModeActivity n = open(NotDisturbModeActivity.class, null);
        click(n, R.id.tb_not_disturb_setting, R.id.ll_not_disturb_setting_start);
        time(22, 30);
        click(n, R.id.ll_not_disturb_setting_end);
        time(7, 15);
        click(n, R.id.ll_not_disturb_setting_time);
        pickLast();
        click(n, R.id.tv_not_disturb_setting_confirm);
        assertEquals("02 04 01 01 16 1e 07 0f", last());

        n = open(NotDisturbModeActivity.class, null);
        assertEquals("ON 22:30 07:15 Scheduled", texts(n, R.id.tb_not_disturb_setting, R.id.tv_not_disturb_setting_start,
                R.id.tv_not_disturb_setting_end, R.id.tv_not_disturb_setting_mode));
    }

    @Test
    public void raiseToWake12HourAndClearDataThenTheHealthSyncKeeps12Hour() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            OtherSettingActivity o = open(OtherSettingActivity.class, null);
            click(o, R.id.tb_switch);
            assertTrue(last(), SharedPreferencesUtils.getBrightScreen(app) == 1 && last().matches("02 02 .* 01"));
            click(o, R.id.rl_other_setting_time_system);
            pickLast();
            String format = last().substring(27, 32); // bytes 9-10 of the time sync
            assertTrue(last(), last().startsWith("01 ") && format.contains("01"));

            watch.set("hours=7:820:33:610");
            click(o, R.id.rl_other_setting_clear_data);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_confirm).performClick();
            run(3000);
            assertTrue(watch.received.stream().anyMatch(c -> c[0] == 0x71) && watch.hours.isEmpty());
            int before = watch.received.size();
            main.newIntent(shadowOf(app).getNextStartedActivity());
            until(() -> watch.received.stream().skip(before).anyMatch(c -> c[0] == 1));
            assertEquals(format, watch.received.stream().skip(before).filter(c -> c[0] == 1).map(Watch::hex).findFirst().get().substring(27, 32));
        } finally {
            server.stop();
        }
    }

    @Test
    public void facesFromTheServerOpenAtTheWatchsAndConfirmSendsThePage() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        try {
            watch.face = 2;
            ClockSettingActivity c = open(ClockSettingActivity.class, null);
            ViewPager pager = c.findViewById(R.id.vp_clock_setting);
            until(() -> pager.getChildCount() == 3 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
            assertEquals(2, pager.getCurrentItem());
            pager.setCurrentItem(1);
            click(c, R.id.btn_confirm);
            assertEquals("20 01 00 1", last() + " " + watch.face);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFacePastTheServersListOpensAtTheLastPageAndPagesStillTurn() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        try {
            watch.face = 5;
            ViewPager pager = open(ClockSettingActivity.class, null).findViewById(R.id.vp_clock_setting);
            until(() -> pager.getChildCount() == 3 && pager.getCurrentItem() == 2);
            pager.setCurrentItem(0);
            assertEquals(0, pager.getCurrentItem());
        } finally {
            server.stop();
        }
    }

    @Test
    public void notificationsOfAppsSwitchedOnAndCallsReachTheWatch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        click(open(MessageNotificationActivity.class, null), R.id.tb_message_wechat, R.id.tb_message_phone);
        assertEquals("[1, 0, 1, 0, 0, 0, 0, 0, 0]", SharedPreferencesUtils.getNotificationInfo(app).toString());

        MyNotificationService s = Robolectric.buildService(MyNotificationService.class).create().get();
        for (String pkg : new String[]{"com.whatsapp", "com.tencent.mm"}) {
            Notification n = new Notification.Builder(app, "c").setContentTitle("Ann").setContentText("Dinner at seven tonight? Bring wine").build();
            s.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, 0, n, Process.myUserHandle(), 0));
        }
        until(() -> messages().contains("|"));
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        new PhoneBroadCastReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        until(() -> messages().endsWith("|0 "));
        assertEquals("Dinner at seven tonight? Bring wine|2 5550123|0 ", messages());
    }

    @Test
    public void aNotificationWithABoldTitleIsForwarded() throws Exception {
        SharedPreferencesUtils.setNotificationInfo(app, Arrays.asList(0, 0, 0, 0, 0, 0, 0, 1, 0));
        SpannableString title = new SpannableString("Bob");
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, 0);
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText("Hello there").build();
        Robolectric.buildService(MyNotificationService.class).create().get()
                .onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0, 0, n, Process.myUserHandle(), 0));
        until(() -> messages().contains("|"));
        assertEquals("Bob:Hello there|7 ", messages());
    }

    @Test
    public void aNotificationBeforeAnySwitchWasSetIsNotForwarded() throws Exception {
        MyNotificationService s = Robolectric.buildService(MyNotificationService.class).create().get();
        Notification n = new Notification.Builder(app, "c").setContentTitle("Hal").setContentText("Are you there").build();
        s.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 10001, 0, 0, n, Process.myUserHandle(), 0));
        Thread.sleep(300);
        run(1000);
        assertEquals("", messages());
    }
}
