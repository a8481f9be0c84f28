package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.entity.FemaleEntity;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.necer.utils.Attrs;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.VendorServer;
import watch.Watch;

/** Female health: the state screens, the cycle calendar and its date rules. */
@RunWith(RobolectricTestRunner.class)
public class FemaleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog shown last, on its first row or, for a date picker, on the date given. */
    private static void confirm(String date) {
        if (date == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_select_confirm).performClick();
            return;
        }
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        d.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static FemaleEntity row() {
        return MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder().unique();
    }

    /** Taps the day's cell on the calendar page showing its month; returns what the screen says of it. */
    private static String tapDay(Activity a, LocalDate day) {
        View c = a.findViewById(R.id.monthCalendar);
        List<LocalDate> days = CalendarUtil.getMonthCalendar(day, Attrs.SUNDAY);
        int i = days.indexOf(day);
        c.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (i % 7 + .5f) * c.getWidth() / 7, (i / 7 + .5f) * c.getHeight() / (days.size() / 7), 0));
        String[] text = ((TextView) a.findViewById(R.id.tv_content)).getText().toString().split("\n");
        assertEquals(day.toString(), text[0]);
        return text[1];
    }

    @Test
    public void firstUseChoosesAStateWhoseScreenStoresItsValuesAndOpensTheCalendar() {
        ListView states = Robolectric.buildActivity(PhysiologicalStateActivity.class).setup().get().findViewById(R.id.physiological_state_listview);
        states.performItemClick(null, 0, 0);
        assertEquals(FemaleMenstruationActivity.class.getName(), next());

        FemaleMenstruationActivity screen = Robolectric.buildActivity(FemaleMenstruationActivity.class).setup().get();
        click(screen, R.id.re_average_day);
        confirm(null);
        click(screen, R.id.re_interval_day);
        confirm(null);
        click(screen, R.id.button_female);

        assertEquals(5, SharedPreferencesUtils.getMenstruationLength(app));
        assertEquals(26, SharedPreferencesUtils.getFemaleMenstruationIntervalLength(app));
        assertEquals(1, SharedPreferencesUtils.getFemaleState(app));
        assertFalse(SharedPreferencesUtils.getFemaleIsfrist(app));
        assertEquals(FemaleActivity.class.getName(), next());
    }

    @Test
    public void calendarTellsPeriodFertileOvulationSafeAndPredictedDaysAndFollowsANewStart() {
        SharedPreferencesUtils.setFemaleState(app, 1);
        SharedPreferencesUtils.setFemaleMenstruationLength(app, 6);
        SharedPreferencesUtils.setFemaleMenstruationIntervalLength(app, 28);
        ActivityController<FemaleActivity> controller = Robolectric.buildActivity(FemaleActivity.class).setup();
        FemaleActivity a = controller.get();
        LocalDate first = new LocalDate().withDayOfMonth(1);
        click(a, R.id.re_female_menstruationtime);
        confirm(first.toString());
        assertEquals(first.getYear() + "-" + first.getMonthOfYear() + "-1", row().getFemaleDate());

        assertEquals("Period", tapDay(a, first.plusDays(2)));
        assertEquals("Fertile window", tapDay(a, first.plusDays(11)));
        assertEquals("Ovulation day", tapDay(a, first.plusDays(14)));
        assertEquals("Safe period", tapDay(a, first.plusDays(21)));

        tapDay(a, first.plusDays(19));
        click(a, R.id.rb_female_menstruation_yes);
        assertEquals(first.plusDays(19).toString(), SharedPreferencesUtils.getFemaleMenstruationTimer(app));
        assertEquals("Period", tapDay(a, first.plusDays(21)));
        click(a, R.id.image_female_nextmonth);
        assertEquals("Predicted period", tapDay(a, first.plusDays(19 + 28)));
        click(a, R.id.image_female_today);
        assertEquals(first.getYear() + "-" + first.getMonthOfYear(), ((TextView) a.findViewById(R.id.tv_curr_time)).getText().toString());
        controller.destroy();
    }

    @Test
    public void predictingTheDueDateWithoutTheCycleLengthAsksForItAndStoresNothing() {
        FemaleGestationActivity g = Robolectric.buildActivity(FemaleGestationActivity.class).setup().get();
        click(g, R.id.re_intelligent_prediction);
        click(g, R.id.re_last_menstruationtime);
        confirm("2026-10-1");
        click(g, R.id.button_female);

        assertEquals("Please enter the due date or the last period", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SharedPreferencesUtils.getFemaleState(app));
    }

    @Test
    public void stateScreensCountTheDueDateAndThePeriodBeforeABirth() {
        FemaleGestationActivity g = Robolectric.buildActivity(FemaleGestationActivity.class).setup().get();
        click(g, R.id.re_intelligent_prediction);
        click(g, R.id.re_last_menstruationtime);
        confirm("2026-10-1");
        click(g, R.id.re_interval_day);
        confirm(null);
        click(g, R.id.button_female);
        assertEquals("2027-07-06", SharedPreferencesUtils.getFemalePregnancyTime(app));

        FemaleTreasuremomActivity t = Robolectric.buildActivity(FemaleTreasuremomActivity.class).setup().get();
        click(t, R.id.re_baby_birth);
        confirm("2026-11-1");
        for (int id : new int[]{R.id.re_average_day, R.id.re_interval_day}) {
            click(t, id);
            confirm(null);
        }
        click(t, R.id.button_female);
        assertEquals("2026-01-20", SharedPreferencesUtils.getFemaleMenstruationTimer(app));
        FemaleEntity row = row();
        assertEquals("2026-1 2026-01-20 5 26", row.getFemaleYearMonth() + " " + row.getFemaleDate() + " " + row.getFemaleLength() + " " + row.getFemaleIntervalLength());
    }

    @Test
    public void reminderSwitchShowsTheWatchsReminderAndTurnsItOffAndOn() throws Exception {
        Watch watch = Watch.start(null);
        watch.notice = 1;
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SharedPreferencesUtils.setFemaleState(app, 1);
        ActivityController<FemaleActivity> controller = Robolectric.buildActivity(FemaleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(((RadioButton) controller.get().findViewById(R.id.rb_female_watchnotice_yes)).isChecked());
        click(controller.get(), R.id.rb_female_watchnotice_no);
        click(controller.get(), R.id.rb_female_watchnotice_yes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.destroy();
        BTBleManager.getInstance().disconnect();

        int at = watch.log.indexOf("← 38 00 00");
        assertEquals(Arrays.asList("← 38 00 00", "→ 38 00 01", "← 38 01 00", "← 38 01 01"), watch.log.subList(at, at + 4));
    }

    @Test
    public void preparingForPregnancyTurningTheReminderOnWithNoPeriodStartTakesTheServersRates() throws Exception {
        System.setProperty("latency", "1500"); // the rates come after the tap
        VendorServer server = new VendorServer().useAsProxy();
        System.clearProperty("latency");
        SharedPreferencesUtils.setFemaleState(app, 2);
        SharedPreferencesUtils.setFemaleMenstruationLength(app, 5);
        SharedPreferencesUtils.setFemaleMenstruationIntervalLength(app, 28);
        ActivityController<FemaleActivity> controller = Robolectric.buildActivity(FemaleActivity.class).setup();
        click(controller.get(), R.id.rb_female_watchnotice_yes);
        for (int i = 0; i < 150; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.destroy();
        server.stop();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pregnancyCalendarCountsWeeksToTheDueDate() {
        SharedPreferencesUtils.setFemaleState(app, 3);
        for (int[] c : new int[][]{{196, 12}, {0, 0}}) {
            LocalDate today = new LocalDate();
            SharedPreferencesUtils.setFemalePregnancyTime(app, today.plusDays(c[0]).toString());
            ActivityController<FemaleActivity> controller = Robolectric.buildActivity(FemaleActivity.class).setup();
            String said = tapDay(controller.get(), today);
            assertEquals(c[1] > 0 ? "Pregnant, week " + c[1] + "周" : "Due date", said);
            controller.destroy();
        }
    }

    @Test
    public void aPregnancyDayTappedWithTheReminderOnReachesTheWatchAndTheLinkStays() throws Exception {
        Watch watch = Watch.start(null);
        watch.notice = 1;
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SharedPreferencesUtils.setFemaleState(app, 3);
        LocalDate today = new LocalDate();
        SharedPreferencesUtils.setFemalePregnancyTime(app, today.plusDays(196).toString());
        ActivityController<FemaleActivity> controller = Robolectric.buildActivity(FemaleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tapDay(controller.get(), today);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int connected = BTBleManager.getInstance().isConnect;
        controller.destroy();
        BTBleManager.getInstance().disconnect();

        assertEquals(1, connected);
        assertTrue(watch.log.contains("← 3a 00 " + String.format("%02x", watch.gestation)));
        assertTrue(watch.gestation > 70 && watch.gestation < 90);
    }
}
