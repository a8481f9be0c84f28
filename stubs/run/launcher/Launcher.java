// The run's host (a stand-in for Android's system): under Robolectric it starts the app as Android
// does (the Application, then the manifest's LAUNCHER activity), starts each activity and service
// that the app starts, grants the permissions it asks for as a user tapping Allow would, and plays
// the script of user steps named by -Dscript, one a line (README). It starts the watch stand-in
// (-Dwatch=FILE sets its state) and tells what the watch gets and sends, and what the phone rings and vibrates.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import camera.PhoneCamera;
import server.VendorServer;
import watch.Watch;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PhoneCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {
    private static final String PACKAGE = "com.hw.watch";
    /** The server stand-in's file in the state folder (not the phone's). */
    private static final String SERVER_FILE = "vendor-server.json";
    private Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    private int toasts, watchLog;
    private Watch watch;
    private final List<MediaPlayer> players = new ArrayList<>();
    private String sound = "", vibration = "", notes = "";

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) throw new IllegalArgumentException("give the script: -Dscript=FILE");
        // The app's storage lasts from run to run, as on a phone, in the folder -Dstate names; so does the server's.
        Path state = Paths.get(System.getProperty("state", "target/run-state"));
        new VendorServer(state.resolve(SERVER_FILE)).useAsProxy();
        Path data = RuntimeEnvironment.getTempDirectory().createIfNotExists(PACKAGE + "-dataDir");
        copy(state, data);
        app = RuntimeEnvironment.getApplication();
        // The app's process has / as its working directory, as on Android (Nordic's DFU names zip entries by canonical path less "/").
        Object fs = field(File.class, "fs").get(null);
        field(fs.getClass(), "userDir").set(fs, "/");
        watch = Watch.start(System.getProperty("watch"));
        // the phone's last known location (-Dlocation=LAT,LON)
        String[] at = System.getProperty("location", "52.52,13.40").split(",");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Double.parseDouble(at[0]));
        here.setLongitude(Double.parseDouble(at[1]));
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // the phone's media player plays whatever it is given (Robolectric's default length)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        main.setClassName(app, app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        PhoneCamera.install(app);
        app.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        pump();
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line.split(" ", 2)[0], line.contains(" ") ? line.split(" ", 2)[1] : "");
            pump();
        }
        waitMs(500);
        copy(data, state);
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else if (!f.getFileName().toString().equals(SERVER_FILE)) Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void step(String cmd, String arg) throws Exception {
        switch (cmd) {
            case "screen": screen(); break;
            case "shot": shot(arg); break;
            case "tap": tap(arg); break;
            case "swipe": swipe(find(arg)); break;
            case "type": {
                String[] a = arg.split(" ", 2);
                ((TextView) find(a[0])).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "back": {
                Dialog d = dialog();
                if (d != null) d.onBackPressed();
                else for (int a : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top().dispatchKeyEvent(new KeyEvent(a, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait": waitMs(Long.parseLong(arg)); break;
            case "touch": touch(arg.split(" ")); break;
            case "date": {
                String[] d = arg.split("-");
                ((DatePickerDialog) dialog()).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                break;
            }
            case "watch": {
                if (arg.equals("drop")) watch.drop();
                else if (arg.contains("=")) watch.set(arg);
                else watch.send(arg);
                break;
            }
            case "start": {
                String[] a = arg.split(" ");
                Intent i = new Intent().setClassName(app, app.getPackageName() + ".activity." + a[0]);
                for (String kv : Arrays.copyOfRange(a, 1, a.length)) i.putExtra(kv.split("=", 2)[0], kv.split("=", 2)[1]);
                app.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case "notify": notify(arg.split(" ", 3)); break;
            case "call": call(arg); break;
            case "time": ((TimePickerDialog) dialog()).updateTime(Integer.parseInt(arg.split(":")[0]), Integer.parseInt(arg.split(":")[1])); break;
            default: throw new IllegalArgumentException("unknown step: " + cmd);
        }
    }

    /** Lets the main looper and background work run for ms of the app's time, and of the wall clock that the app reads too. */
    private void waitMs(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(Math.min(50, ms - t));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms - t)));
            pump();
        }
    }

    /** Does the system's part after each step: starts what was started, ends what finished. */
    private void pump() {
        for (boolean more = true; more; ) {
            more = false;
            shadowOf(Looper.getMainLooper()).idle();
            // On Android a killed process runs no lifecycle callbacks, but here each activity is
            // still paused, stopped and destroyed, top first, as the stack is emptied.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                ShadowProcess.clearKilledProcesses();
                System.out.println("(the app's process was killed: its activities end; what it started last starts it again)");
                while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                startService(i);
                more = true;
            }
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                launch(i);
                more = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.get(stack.size() - 1);
                    // Android pauses the finishing activity, resumes the one below, and only then
                    // stops and destroys the finishing one; here it is destroyed before the one
                    // below restarts.
                    c.pause().stop().destroy();
                    stack.remove(c);
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    more = true;
                }
                ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
                if (r != null && answered.add(r)) {
                    shadowOf(app).grantPermissions(r.requestedPermissions);
                    // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so
                    // every requested permission reads as granted without the user being asked;
                    // the answered set makes each request get one answer.
                    int[] granted = new int[r.requestedPermissions.length];
                    System.out.println("(allowed " + Arrays.toString(r.requestedPermissions) + ")");
                    c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                    more = true;
                }
            }
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        for (; watchLog < watch.log.size(); watchLog++) System.out.println("(watch) " + watch.log.get(watchLog));
        String now = "";
        for (MediaPlayer p : players) now += p.isPlaying() ? "playing" : "";
        if (!now.equals(sound)) System.out.println("(sound) " + ((sound = now).isEmpty() ? "stopped" : now));
        ShadowVibrator v = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        now = v.isVibrating() ? Arrays.toString(v.getPattern()) : "";
        if (!now.equals(vibration)) System.out.println("(vibration) " + ((vibration = now).isEmpty() ? "stopped" : "pattern " + now));
        List<Notification> shown = new ArrayList<>(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications());
        for (Service s : services) if (shown.isEmpty() && shadowOf(s).getLastForegroundNotification() != null) shown.add(shadowOf(s).getLastForegroundNotification());
        now = "";
        for (Notification n : shown) now += n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "; ";
        if (!now.equals(notes)) System.out.println("(notifications) " + (notes = now));
    }

    private void startService(Intent i) {
        try {
            Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            for (Service s : services) {
                if (s.getClass() == cls) {
                    // Android gives each start of a service a new, rising startId, but here a
                    // running service gets the count of running services, so with only this
                    // service running its second start gets 1 again, the same as its first; no
                    // service here is ever destroyed, even after stopSelf.
                    s.onStartCommand(i, 0, services.size());
                    return;
                }
            }
            services.add(Robolectric.buildService(cls, i).create().startCommand(0, services.size() + 1).get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another app posts a notification: the app's listener service (bound once, as Android binds it) is told. */
    private void notify(String[] a) throws ClassNotFoundException {
        NotificationListenerService listener = null;
        for (Service s : services) if (s instanceof NotificationListenerService) listener = (NotificationListenerService) s;
        if (listener == null) {
            Intent i = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(PACKAGE);
            String cls = app.getPackageManager().queryIntentServices(i, 0).get(0).serviceInfo.name;
            services.add(listener = (NotificationListenerService) Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), i).create().bind().get());
        }
        Notification n = new Notification.Builder(app, "chat").setContentTitle(a[1]).setContentText(a.length > 2 ? a[2] : "").build();
        listener.onNotificationPosted(new StatusBarNotification(a[0], a[0], 1, null, 10001, 0, 0, n, android.os.Process.myUserHandle(), System.currentTimeMillis()));
    }

    /** The phone rings (the last call over): the call state turns to ringing and PHONE_STATE is broadcast with the number. */
    private void call(String number) throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        // Only receivers declared in the manifest hear this call; on Android, receivers the app
        // registers at run time get PHONE_STATE too.
        Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setPackage(PACKAGE)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // the receivers the manifest declares for it, each a new instance as Android makes them
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(i, 0)) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, i);
        }
    }

    private void launch(Intent i) {
        try {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) return; // the system asks; answered in pump()
            ActivityInfo info = app.getPackageManager().getActivityInfo(i.getComponent(), 0);
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            // Either flag, or any launch mode other than standard, reuses the nearest instance
            // anywhere in the stack and destroys those above it; on Android, singleTop and
            // FLAG_ACTIVITY_SINGLE_TOP reuse only an instance already on top, and CLEAR_TOP alone
            // on a standard activity finishes and recreates it.
            boolean reuse = (i.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0
                    || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
            for (int k = stack.size() - 1; reuse && k >= 0; k--) {
                if (stack.get(k).get().getClass() == cls) {
                    while (stack.size() > k + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                    stack.get(k).newIntent(i).restart().resume();
                    return;
                }
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).create();
            // as Android, no more of the lifecycle for a screen that finishes in onCreate
            if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible().topActivityResumed(true);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
            stack.add(c);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("not declared: " + i, e);
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity is running");
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        for (int k = ShadowDialog.getShownDialogs().size() - 1; k >= 0; k--) {
            Dialog d = ShadowDialog.getShownDialogs().get(k);
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == top()) return d;
        }
        return null;
    }

    /** The top window's root view, measured and laid out at the screen's size. */
    private View window() {
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, d != null ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    private void screen() {
        Dialog d = dialog();
        System.out.println("[" + (d != null ? "dialog " + d.getClass().getName() + " over " : "")
                + top().getClass().getSimpleName() + "]");
        print(window(), "  ");
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            System.out.println(indent + (id != null ? id : "-") + " " + v.getClass().getSimpleName()
                    + (text != null ? " \"" + text.toString().replace("\n", "\\n") + "\"" : "")
                    + (v instanceof Checkable ? " checked=" + ((Checkable) v).isChecked() : v.isSelected() ? " selected" : "")
                    + (v instanceof ProgressBar ? " progress=" + ((ProgressBar) v).getProgress() : ""));
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                print(((ViewGroup) v).getChildAt(k), shown ? indent + "  " : indent);
            }
        }
    }

    private String name(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(String file) throws Exception {
        View root = window();
        Bitmap b = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog() != null) {
            View act = top().getWindow().getDecorView();
            Bitmap full = Bitmap.createBitmap(act.getWidth(), act.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(full);
            c.drawColor(Color.WHITE);
            act.draw(c);
            c.drawColor(0x99000000);
            c.drawBitmap(b, 0, Math.max(0, (full.getHeight() - b.getHeight()) / 2), null);
            b = full;
        }
        Path png = Paths.get(System.getProperty("user.dir")).resolve(file);
        Files.createDirectories(png.getParent());
        try (FileOutputStream out = new FileOutputStream(png.toString())) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    /** The view of the top window with that id name, else with that text, else holding that text. */
    private View find(String what) {
        View root = window();
        View v = search(root, what, 0);
        if (v == null) v = search(root, what, 1);
        if (v == null) v = search(root, what, 2);
        if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        return v;
    }

    private View search(View v, String what, int how) {
        if (!v.isShown()) return null;
        if (how == 0 && what.equals(name(v))) return v;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (how == 1 ? t.equals(what) : how == 2 ? t.contains(what) : how == 3 && link(((TextView) v).getText(), what)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = search(((ViewGroup) v).getChildAt(k), what, how);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger drawn from right to left across the view, as to turn a page. */
    private void swipe(View v) {
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 10; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, action, v.getWidth() * (0.9f - 0.08f * k), v.getHeight() / 2f, 0));
        }
    }

    private static boolean link(CharSequence text, String what) {
        int at = text.toString().indexOf(what);
        return at >= 0 && text instanceof Spanned && ((Spanned) text).getSpans(at, at + what.length(), ClickableSpan.class).length > 0;
    }

    /** A finger down on the view at (x, y), fractions of its size, moved to (x2, y2) if given, and up. */
    private void touch(String[] a) {
        View v = find(a[0]);
        float[] p = new float[a.length - 1];
        for (int k = 1; k < a.length; k++) p[k - 1] = Float.parseFloat(a[k]) * (k % 2 == 1 ? v.getWidth() : v.getHeight());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        if (p.length > 2) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1], 0));
    }

    private void tap(String what) {
        View v = search(window(), what, 3);
        if (v != null) {
            Spanned s = (Spanned) ((TextView) v).getText();
            int at = s.toString().indexOf(what);
            s.getSpans(at, at + what.length(), ClickableSpan.class)[0].onClick(v);
            return;
        }
        v = find(what);
        for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int pos = list.getPositionForView(row);
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        (target.isClickable() ? target : v).performClick();
    }
}
