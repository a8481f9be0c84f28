/*
 * Drives the account, profile, help, feedback, WeChat-sport and about screens under Robolectric,
 * while a VendorServer routed in as the app's proxy answers their HTTP calls. The same server
 * exposes users, tokens, mailedCodes, feedback, boundMacs and data so tests can assert what each
 * request changed. Replies arrive off the main thread, so every check that depends on one goes
 * through await, which alternates short waits with draining the main looper. signIn seeds a
 * logged-in state by writing matching entries into the server maps and shared preferences, and
 * into the local user table when asked. Each test gets a fresh server, and stopServer closes the
 * main screen if meTab opened it.
 */
package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.widge.DataRequestHelpClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.android.controller.ActivityController;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import server.VendorServer;

/** Account, help and about jobs against the vendor server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application: shared preferences, started-activity intents and the local
     * database are all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorServer server;
    /**
     * Set only by meTab, so stopServer can take the main screen down after the test.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // Fresh server per test; from here on the app's requests reach it instead of the network.
        server = new VendorServer().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
        // Lifecycle order pause, stop, destroy; null when the test never opened the main screen.
        if (main != null) main.pause().stop().destroy();
    }

    /**
     * Polls up to 1000 rounds, each a 10 ms park plus a looper drain, so about ten seconds of wall
     * time at most, then fails if the condition still does not hold. The drain is needed because
     * replies are posted back to the main looper, which Robolectric does not run by itself.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            idle();
        }
        // Checked once more so a condition that turned true during the last drain still passes.
        assertTrue(done.getAsBoolean());
    }

    private static String toast() {
        // Null until any toast has been shown; awaitToast calls text.equals on it, so null just
        // keeps the wait going.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /**
     * Arguments alternate view id and text, e.g. (idA, "x", idB, "y") fills two fields; each view
     * must be a TextView or the cast throws.
     */
    private static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((TextView) a.findViewById((int) idText[i])).setText((String) idText[i + 1]);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are already due, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        // Idling after the click lets anything the click posted run before the test looks at the
        // screen.
        a.findViewById(id).performClick();
        idle();
    }

    /** Confirms the shown picker, dragged to its last row first if asked. */
    private static void pick(boolean dragToEnd) {
        Dialog d = ShadowDialog.getLatestDialog();
        View p = d.findViewById(R.id.psv_type_select);
        if (dragToEnd) {
            // A drag at x 10 from y 5000 up to y 0, pressed, moved and released; with dragToEnd
            // false the confirm button takes the row the picker opened on.
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5000}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
                // Down time and event time are both 0 and no meta state is set.
                p.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
            }
        }
        d.findViewById(R.id.rl_dialog_select_confirm).performClick();
    }

    private Intent next() {
        // Pops the oldest started-activity intent not yet read, or null when there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    private void signIn(boolean withRow) {
        // The server user carries the password and mail, and token t1 maps to that name; the
        // client's token and login flag point at the same token so authenticated requests pass.
        server.users.put("alice1", JSON.parseObject("{'id':1,'username':'alice1','nickname':'alice1','password':'secret1','mail':'a@mail.example'}"));
        server.tokens.put("t1", "alice1");
        SharedPreferencesUtils.setUserToken(app, "t1", 1);
        SharedPreferencesUtils.setIfLogin(app, 1);
        // With withRow false the local user table stays empty, which the test of saving without a
        // user row depends on.
        if (withRow) DataRequestHelpClass.SaveUserInfo(app, JSON.parseObject("{'id':1,'username':'alice1','nickname':'alice1'}"));
    }

    private static com.hw.watch.entity.UserEntity row() {
        // greenDAO's unique returns null when the table is empty, so row() is only called after
        // something has saved the user.
        return MyApplication.instance.getDaoSession().getUserEntityDao().queryBuilder().unique();
    }

    /** The main screen on its me tab; closed after the test, as its tab fragments are kept in statics. */
    private MainActivity meTab() {
        // setup runs create, start, postCreate, resume and makes the window visible.
        main = buildActivity(MainActivity.class).setup();
        // The me tab holds the target-step row, the nickname and the logout button used by the
        // tests.
        tap(main.get(), R.id.rb_main_me);
        return main.get();
    }

    /**
     * A three-character password is refused locally with a toast shown at once, so no await is
     * needed; a valid form registers, logs in and starts MainActivity; a second tap with the same
     * fields meets the name the server now stores.
     */
    @Test
    public void registerRefusesAShortPasswordLogsInThenRefusesTheSameName() {
        RegisteredActivity a = setupActivity(RegisteredActivity.class);
        type(a, R.id.et_registered_userName, "alice1", R.id.et_registered_password, "abc", R.id.et_registered_password_check, "abc");
        tap(a, R.id.btn_register);
        assertEquals(a.getString(R.string.Password_length), toast());

        type(a, R.id.et_registered_password, "secret1", R.id.et_registered_password_check, "secret1", R.id.et_registered_userEmail, "a@mail.example");
        tap(a, R.id.btn_register);
        // The login flag is written only once the server's reply has been handled, hence the wait.
        await(() -> SharedPreferencesUtils.getIfLogin(app) == 1);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("alice1", row().getUsername());

        tap(a, R.id.btn_register);
        awaitToast(a.getString(R.string.username_repeated));
    }

    /**
     * The wrong-password text is the server's own reply, not a string resource; after the right
     * password the screen finishes and the stored token maps back to the user on the server.
     */
    @Test
    public void loginShowsTheServersMessageThenStoresTokenAndUser() {
        server.users.put("alice1", JSON.parseObject("{'id':4,'username':'alice1','nickname':'Al','password':'secret1'}"));
        LoginActivity a = setupActivity(LoginActivity.class);
        type(a, R.id.et_login_userName, "alice1", R.id.et_login_password, "wrong99");
        tap(a, R.id.btn_login);
        awaitToast("Wrong user name or password");

        type(a, R.id.et_login_password, "secret1");
        tap(a, R.id.btn_login);
        await(a::isFinishing);
        assertEquals("Al", row().getNickname());
        assertEquals(4, SharedPreferencesUtils.getUserID(app));
        assertEquals("alice1", server.tokens.get(SharedPreferencesUtils.getUserToken(app)));
    }

    /**
     * An unknown mail gets the server's message and leaves the button text unchanged; a known mail
     * starts a countdown that shows 60 and then steps once per second of looper time.
     */
    @Test
    public void resetPasswordWithTheMailedCode() {
        signIn(false);
        UserChangePasswordActivity a = setupActivity(UserChangePasswordActivity.class);
        type(a, R.id.et_changed_userName, "bob@mail.example");
        tap(a, R.id.bt_changed_get_verify_code);
        awaitToast("No account uses this mail");
        assertEquals(a.getString(R.string.get_verify_code), text(a, R.id.bt_changed_get_verify_code));

        type(a, R.id.et_changed_userName, "a@mail.example");
        tap(a, R.id.bt_changed_get_verify_code);
        await(() -> text(a, R.id.bt_changed_get_verify_code).equals("60" + a.getString(R.string.second)));
        // idleFor advances Robolectric's clock by exactly one second, so exactly one tick runs: 60
        // becomes 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59" + a.getString(R.string.second), text(a, R.id.bt_changed_get_verify_code));

        // The code is the one the server recorded as mailed to that address; the screen's first
        // password field uses the id et_registered_password.
        type(a, R.id.et_registered_password, "newpass1", R.id.et_changed_new_password, "newpass1",
                R.id.et_changed_verify_code, server.mailedCodes.get("a@mail.example"));
        tap(a, R.id.tv_changed_registered);
        await(a::isFinishing);
        assertEquals("newpass1", server.users.get("alice1").getString("password"));
    }

    /**
     * Dragging the picker to its last row gives 40000 steps, shown on the row, sent to the server
     * and kept in shared preferences; logout then asks for confirmation first.
     */
    @Test
    public void targetStepsThenLogoutThroughThePrompt() throws Exception {
        signIn(true);
        MainActivity main = meTab();
        tap(main, R.id.rl_item4_target_step);
        pick(true);
        assertEquals("40000" + main.getString(R.string.step), text(main, R.id.tv_item4_target_step));
        await(() -> server.users.get("alice1").getIntValue("targetSteps") == 40000);
        assertEquals(40000, SharedPreferencesUtils.getTargetStep(app));

        tap(main, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_confirm).performClick();
        await(() -> SharedPreferencesUtils.getIfLogin(app) == 0);
        // An empty token map shows the logout request removed the token on the server.
        assertTrue(server.tokens.isEmpty());
        assertEquals(main.getString(R.string.unlogin), text(main, R.id.tv_user_nic_name));
        // LoginActivity is looked for only after one more second of looper time, so its start is
        // posted with a delay of up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * An emoji is refused as soon as it is typed, with no tap needed; gender is dragged to its
     * last row and height left on its first, and saving sends nickname "Alice L", gender 1 and
     * height 160 to the server. A new instance of the screen must show the same choices.
     */
    @Test
    public void personalInfoRefusesEmojiAndSavesThePickedValues() {
        signIn(true);
        PersonalInfoActivity a = setupActivity(PersonalInfoActivity.class);
        type(a, R.id.tv_personal_nick_name, "Alice😀");
        assertEquals(a.getString(R.string.no_emoticons), toast());

        type(a, R.id.tv_personal_nick_name, "Alice L");
        tap(a, R.id.re_personal_gender);
        pick(true);
        tap(a, R.id.rl_person_height);
        pick(false);
        tap(a, R.id.tv_personal_preservation);
        await(a::isFinishing);
        com.alibaba.fastjson.JSONObject u = server.users.get("alice1");
        // The three values are joined into one string so a mismatch shows all of them at once.
        assertEquals("Alice L/1/160", u.get("nickname") + "/" + u.get("gender") + "/" + u.get("height"));

        PersonalInfoActivity again = setupActivity(PersonalInfoActivity.class);
        assertEquals("女", text(again, R.id.tv_personal_body_gender));
        assertEquals("160cm", text(again, R.id.tv_personal_height));
    }

    /**
     * Without a local row, saving still finishes and leaves a row whose nickname is alice1; then a
     * token the server does not know gets the server's message toasted and the screen stays open.
     */
    @Test
    public void personalInfoWithoutAUserRowSavesAndAStaleTokenGetsTheServersMessage() {
        signIn(false);
        PersonalInfoActivity a = setupActivity(PersonalInfoActivity.class);
        tap(a, R.id.tv_personal_preservation);
        await(a::isFinishing);
        assertEquals("alice1", row().getNickname());

        // "expired" is not a key of server.tokens.
        SharedPreferencesUtils.setUserToken(app, "expired", 1);
        PersonalInfoActivity b = setupActivity(PersonalInfoActivity.class);
        tap(b, R.id.tv_personal_preservation);
        awaitToast("Please log in again");
        assertFalse(b.isFinishing());
    }

    /**
     * An empty birthday must not stop the screen opening; the age field shows 18.
     */
    @Test
    public void personalInfoOpensOnAnEmptyBirthday() {
        signIn(false);
        DataRequestHelpClass.SaveUserInfo(app, JSON.parseObject("{'id':1,'username':'alice1','birthday':''}"));
        assertEquals("18", text(setupActivity(PersonalInfoActivity.class), R.id.tv_personal_age));
    }

    /**
     * The help list is filled from the server; item 1 opens details showing its title and content,
     * and feedback without content is refused with a hint toast before a full submission reaches
     * server.feedback with the mail as contact.
     */
    @Test
    public void helpCenterDetailsAndFeedback() {
        HelpCenterActivity help = setupActivity(HelpCenterActivity.class);
        ListView list = help.findViewById(R.id.listview);
        await(() -> list.getAdapter() != null);
        // performItemClick takes (view, position, id); the view is null here and position and id
        // are both 1.
        list.performItemClick(null, 1, 1);
        // The details screen is built from the captured intent so its extras reach it.
        HelpCenterDetailsActivity details = buildActivity(HelpCenterDetailsActivity.class, next()).setup().get();
        assertEquals("Why are my steps not updated?", text(details, R.id.text_title));
        assertEquals("Keep the watch connected and pull down on the health tab to sync.\n", text(details, R.id.text_content));

        tap(help, R.id.re_feekback);
        FeekBackActivity feedback = buildActivity(FeekBackActivity.class, next()).setup().get();
        type(feedback, R.id.edit_name, "Alice", R.id.edit_email, "a@mail.example");
        tap(feedback, R.id.text_submit);
        assertEquals(feedback.getString(R.string.feekback_content_description), toast());
        type(feedback, R.id.edit_content, "Steps stop at noon");
        tap(feedback, R.id.text_submit);
        await(feedback::isFinishing);
        assertEquals("Steps stop at noon/a@mail.example", server.feedback.get(0).getString("content") + "/" + server.feedback.get(0).getString("contact"));
    }

    /**
     * The device address is sent with its colons removed, and a second tap once bound must not add
     * another entry.
     */
    @Test
    public void wxSportBindsTheWatchMacOnce() {
        SharedPreferencesUtils.setDeviceAddress(app, "C0:11:22:33:44:55");
        WxSportActivity a = setupActivity(WxSportActivity.class);
        tap(a, R.id.btn_bind);
        await(() -> SharedPreferencesUtils.getWxSportBindStatus(app));
        assertEquals(a.getString(R.string.binded), text(a, R.id.btn_bind));
        tap(a, R.id.btn_bind);
        // 200 ms of real time plus a drain gives any second bind request time to arrive before the
        // single-entry list is checked.
        LockSupport.parkNanos(200_000_000);
        idle();
        assertEquals("[C01122334455]", server.boundMacs.toString());
    }

    /**
     * The version label ends in the app's version name; the update check toasts no_update while
     * the server's appVersion matches, and the server's message once appVersion is "1.8".
     */
    @Test
    public void aboutShowsTheVersionOpensPagesAndChecksForUpdates() {
        AboutSoftwareActivity a = setupActivity(AboutSoftwareActivity.class);
        assertEquals(a.getString(R.string.version_number) + ":1.7.3", text(a, R.id.tv_about_software_version));
        tap(a, R.id.tv_policy);
        HtmlActivity_RightShow page = buildActivity(HtmlActivity_RightShow.class, next()).setup().get();
        assertEquals(a.getString(R.string.policy), text(page, R.id.tv_common_title));

        tap(a, R.id.re_about_UpdateApp);
        awaitToast(a.getString(R.string.no_update));
        server.data.put("appVersion", "1.8");
        tap(a, R.id.re_about_UpdateApp);
        awaitToast("A new version is available");
    }

    /**
     * The IsAgreement extra is the string "true" or "false" and selects title and page; the loop
     * opens each of the four asset pages, so an absent one throws and fails the test.
     */
    @Test
    public void policyAndHelpPagesStartedWithTheirExtras() throws Exception {
        PolicyActivity agreement = buildActivity(PolicyActivity.class, new Intent().putExtra("IsAgreement", "true")).setup().get();
        assertEquals(app.getString(R.string.agreement), text(agreement, R.id.tv_common_title));
        assertEquals("file:///android_asset/agreement.html", shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        PolicyActivity policy = buildActivity(PolicyActivity.class, new Intent().putExtra("IsAgreement", "false")).setup().get();
        assertEquals(app.getString(R.string.policy), text(policy, R.id.tv_common_title));
        for (String page : new String[]{"agreement.html", "agreement_zh.html", "policy.html", "policy_zh.html"}) app.getAssets().open(page).close();

        HelpActivity help = setupActivity(HelpActivity.class);
        assertEquals(app.getString(R.string.function_userhelp), text(help, R.id.tv_common_title));
    }
}
