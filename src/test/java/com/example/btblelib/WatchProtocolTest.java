/*
 * Tests BTDataParse's decoding of watch reports, the bytes BTCommandManager writes, and
 * BTBleManager's message, resource and reply routing. Parsing tests feed hex frames straight to
 * BTDataParse with a typed callback. Device tests connect to a Watch made by Watch.start, advance
 * the main looper with run() and read what the watch received. The managers are reached through
 * getInstance, so their state carries over from test to test, and connected() disconnects before
 * linking to the new watch.
 */
package com.example.btblelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.example.btblelib.bean.BTMotionData;
import com.example.btblelib.bean.BTSleepData;
import com.example.btblelib.bean.HeartStatistics;
import com.example.btblelib.bean.StepDataBean;
import com.example.btblelib.callback.BTDeviceVersionCallback;
import com.example.btblelib.callback.BTElectricityCallback;
import com.example.btblelib.callback.BTHeartStatisticsCallback;
import com.example.btblelib.callback.BTInstantStepCallbackUtils;
import com.example.btblelib.callback.BTMotionDataCallback;
import com.example.btblelib.callback.BTSleepDataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import watch.Watch;

/** The report parsing, command bytes and report dispatch that the device jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WatchProtocolTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Hex text becomes bytes through Watch.bytes, then the list form parseData takes; each caller
     * casts its lambda to the callback interface of the report it feeds.
     */
    private static void parse(String hex, BTDataCallback callback) {
        BTDataParse.getInstance().parseData(DataHandUtils.bytesToArrayList(Watch.bytes(hex)), callback);
    }

    /**
     * Advances the Robolectric main looper by ms, running each task due in that span; posted sends
     * and watch replies only take effect through it.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Watch connected() throws Exception {
        Watch watch = Watch.start(null);
        BTBleManager.getInstance().disconnect();
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        run(1000);
        return watch;
    }

    @Test
    public void reportsParseToTheirValues() {
        List<BTMotionData> hours = new ArrayList<>();
        // Hour 08 on 26-12-17: steps 00 01 00 00 = 65536, calories 01 2c = 300, mileage 00 00 27
        // 10 = 10000; nothing reaches the callback yet.
        parse("93 1a 0c 11 08 00 01 00 00 01 2c 00 00 27 10", (BTMotionDataCallback) hours::addAll);
        assertTrue(hours.isEmpty());
        // The hour byte ff ends the day, and the collected hours are handed over.
        parse("93 1a 0c 11 ff 00 00 00 00 00 00 00 00 00 00", (BTMotionDataCallback) hours::addAll);
        // stamped with the day the report names (26-12-17), as the watch answers the day asked
        long eight = new GregorianCalendar(2026, Calendar.DECEMBER, 17, 8, 0).getTimeInMillis(), day = eight - 8 * 3600000L;
        BTMotionData h = hours.get(0);
        assertEquals(Arrays.asList(65536, 300, 10000, eight, day), Arrays.asList(h.getStep(), h.getCalories(), h.getMileage(), h.getTime(), h.getTimeDay()));

        List<BTSleepData> night = new ArrayList<>();
        // Record 00 00: start 0x6b23191c s, duration 0x28 = 40, quality 2, then end 0x6b23227c s,
        // 0x5f = 95, quality 1; times come out in ms.
        parse("95 00 00 6b 23 19 1c 28 02 6b 23 22 7c 5f 01", (BTSleepDataCallback) night::addAll);
        parse("95 ff ff 00 00 00 00 00 00 00 00 00 00 00 00", (BTSleepDataCallback) night::addAll);
        BTSleepData s = night.get(0);
        assertEquals(Arrays.asList(0x6b23191cL * 1000, 40, 2, 0x6b23227cL * 1000, 95, 1), Arrays.asList(s.getStartTime(),
                s.getDuration(), s.getSleepQuality(), s.getEndTime(), s.getDurationItem2(), s.getSleepQualityItem2()));

        List<String> versions = new ArrayList<>();
        // The last two bytes 02 0d give "2.13"; the two-byte frame below gives "1.0".
        parse("9f 00 00 00 00 00 00 00 00 00 00 00 02 0d", (BTDeviceVersionCallback) versions::add);
        parse("9f 00", (BTDeviceVersionCallback) versions::add);
        assertEquals(Arrays.asList("2.13", "1.0"), versions);

        List<StepDataBean> live = new ArrayList<>();
        // Live steps go to the static callback set here, so the parse below passes null.
        BTInstantStepCallbackUtils.setInstantStepCallbackUtils(live::add);
        // 0x1388 = 5000 steps, 0xc8 = 200 calories, 0x0fa0 = 4000 mileage.
        parse("b2 00 00 00 13 88 00 c8 00 00 0f a0", null);
        assertEquals(Arrays.asList(5000, 200, 4000), Arrays.asList(live.get(0).getStep(), live.get(0).getCalories(), live.get(0).getMileage()));
    }

    @Test
    public void heartHistoryComesAsOneListWithBothReadingsOfEachRecord() {
        List<HeartStatistics> got = new ArrayList<>();
        BTHeartStatisticsCallback callback = got::addAll;
        // Each record: start time, heart rate 0x48 = 72, pressure 0x78/0x50 = 120/80, oxygen 0x61
        // = 97, then end time and 75, 124, 82, 98 as the second reading.
        parse("96 00 00 6b 23 19 1c 48 78 50 61 6b 23 22 7c 4b 7c 52 62", callback);
        parse("96 00 01 6b 23 2b dc 44 73 4c 60 6b 23 35 3c 46 75 4d 61", callback);
        // Each run is closed by index ff ff; across both runs got holds three records in order,
        // the third with heart rate 0x41 = 65.
        parse("96 ff ff 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00", callback);
        parse("96 00 00 6b 23 3e 9c 41 70 4a 5f 6b 23 47 fc 42 71 4b 60", callback);
        parse("96 ff ff 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00 00", callback);
        assertEquals(3, got.size());
        HeartStatistics r = got.get(0);
        assertEquals(Arrays.asList(0x6b23191cL * 1000, 72, 120, 80, 97, 0x6b23227cL * 1000, 75, 124, 82, 98), Arrays.asList(r.getStartTime(), r.getHeartRateValue(),
                r.getHighBloodPressure(), r.getLowBloodPressure(), r.getBloodOxygen(), r.getEndTime(), r.getHeartRateValueItem2(),
                r.getHighBloodPressureItem2(), r.getLowBloodPressureItem2(), r.getBloodOxygenItem2()));
        assertEquals(Arrays.asList(68, 65), Arrays.asList(got.get(1).getHeartRateValue(), got.get(2).getHeartRateValue()));
    }

    @Test
    public void commandsReachTheWatchAsTheirBytes() throws Exception {
        Watch watch = connected();
        BTCommandManager c = BTCommandManager.getInstance();
        // 1700000000000 ms is 1700000000 s = 0x6553f100, the bytes 65 53 f1 00 after opcode 01.
        c.syncTime(1700000000000L, 1, 0, S3Language.LANGUAGE_FR);
        c.setWeather(1, -5, 3, -2, null);
        c.getMotionData(0, null);
        c.findWristband(1);
        run(100);
        List<byte[]> got = watch.received.subList(watch.received.size() - 4, watch.received.size());
        byte[] time = got.get(0); // [01, unix s, zone offset s, follow system, 12 h, language]
        // Bytes 5 to 8, the zone offset, are left out so the check holds in any default zone.
        assertEquals("01 65 53 f1 00 / 00 01 02", Watch.hex(Arrays.copyOf(time, 5)) + " / " + Watch.hex(Arrays.copyOfRange(time, 9, 12)));
        assertEquals("21 01 01 05 03 01 02", Watch.hex(got.get(1)));
        Calendar today = Calendar.getInstance();
        // Day 0 asks for today: 13, then year minus 2000, month counted from 1, and day.
        assertEquals(Watch.hex(new byte[]{0x13, (byte) (today.get(Calendar.YEAR) - 2000), (byte) (today.get(Calendar.MONTH) + 1),
                (byte) today.get(Calendar.DAY_OF_MONTH)}), Watch.hex(got.get(2)));
        assertEquals("51 01", Watch.hex(got.get(3)));
    }

    @Test
    public void historyOfADayBackOnTheFirstOfAMonthAsksForTheLastDayOfTheMonthBefore() throws Exception {
        Watch watch = connected();
        BTDataParse.getInstance(); // made in this zone: its date format keeps the zone it is made in
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance();
        // back counts days since the 1st, ahead days to the next 1st; on the 20th of a 31-day
        // month back = 19, ahead = 12, so the zone below is 12 days ahead.
        int back = now.get(Calendar.DAY_OF_MONTH) - 1, ahead = now.getActualMaximum(Calendar.DAY_OF_MONTH) - back;
        // a zone in which today is the 1st of a month
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now.getTimeInMillis()) + (back <= ahead ? -back : ahead) * 86400000, "first"));
        try {
            // One day back from the 1st must wrap to the last day of the month before, for both
            // the motion (13) and sleep (15) requests.
            BTCommandManager.getInstance().getMotionData(1, null);
            BTCommandManager.getInstance().getSleepData(1, null);
            run(100);
            Calendar yesterday = Calendar.getInstance();
            assertEquals(1, yesterday.get(Calendar.DAY_OF_MONTH));
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            String date = Watch.hex(new byte[]{(byte) (yesterday.get(Calendar.YEAR) - 2000), (byte) (yesterday.get(Calendar.MONTH) + 1), (byte) yesterday.get(Calendar.DAY_OF_MONTH)});
            List<byte[]> got = watch.received.subList(watch.received.size() - 2, watch.received.size());
            assertEquals(Arrays.asList("13 " + date, "15 " + date), Arrays.asList(Watch.hex(got.get(0)), Watch.hex(got.get(1))));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Frames as text: each chunk's text, each end frame as |type. */
    private static String frames(Watch watch) {
        String s = "";
        // A chunk starting with 's' is a message frame: byte 1 of -1 (0xff) marks an end frame
        // with the type in byte 2, else bytes 3 to 19 carry 17 bytes of text without their NUL
        // padding.
        for (byte[] c : watch.received) if (c[0] == 's') s += c[1] == -1 ? "|" + c[2] : new String(c, 3, 17).replace("\0", "");
        return s;
    }

    @Test
    public void messagesSentTogetherGoOneAfterTheOther() throws Exception {
        Watch watch = connected();
        BTBleManager.getInstance().sendMessage("Ann:Dinner at seven tonight? Bring wine", 2);
        BTBleManager.getInstance().sendMessage("Bob:The train is late, I'll be there at nine", 5);
        // Real sleeps let the sending threads work; the loop stops at the second message's end
        // frame or after 100 rounds.
        for (int i = 0; i < 100 && !frames(watch).endsWith("|5"); i++) {
            Thread.sleep(20);
            run(100);
        }
        assertEquals("Ann:Dinner at seven tonight? Bring wine|2Bob:The train is late, I'll be there at nine|5", frames(watch));
    }

    @Test
    public void resourcesOfMoreThan255FramesReachTheWatchWhole() throws Exception {
        Watch watch = connected();
        // 4352 bytes, 256 frames of 17 bytes, one more than 255.
        byte[] content = new byte[256 * 17];
        // The i*13 pattern makes a lost, doubled or swapped frame change the hex.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 13);
        BTBleManager.getInstance().resourceUpgrade(content, new Handler(Looper.getMainLooper()));
        for (int i = 0; i < 1000 && watch.resources == null; i++) {
            Thread.sleep(20);
            run(100);
        }
        assertEquals(Watch.hex(content), Watch.hex(watch.resources));
    }

    @Test
    public void eachReportGoesToTheCallbackOfItsCommand() throws Exception {
        Watch watch = connected();
        List<Object> got = new ArrayList<>();
        BTCommandManager.getInstance().getVersion(got::add);
        BTCommandManager.getInstance().getBattery((BTElectricityCallback) got::add);
        // Version "1.2" and battery 76 each reach the callback of their own request, in order.
        watch.send("");
        run(200);
        assertEquals(Arrays.asList("1.2", 76), got);

        // After the drop the manager reports 0, the last broadcast is connect_fail, and a new
        // request writes nothing.
        watch.drop();
        run(100);
        assertEquals(0, BTBleManager.getInstance().isConnect);
        assertEquals("connect_fail", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        int sent = watch.received.size();
        BTCommandManager.getInstance().getBattery((BTElectricityCallback) got::add);
        run(100);
        assertEquals(sent, watch.received.size());
    }
}
