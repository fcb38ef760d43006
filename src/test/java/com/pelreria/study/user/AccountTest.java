/*
 * Robolectric tests of the account screens against the Online rule, which creates accounts, posts
 * to the API and exposes the server whose ban and codeFor the tests call. Checks made on the phone
 * are asserted at once. Answers from the server arrive asynchronously, so the tests await them by
 * polling with waitFor for a toast or a started screen. Between screens, the state checked is the
 * "Login" preferences: NoLogin, Name, Account and Access_token, and that no Password key is
 * written.
 */
package com.pelreria.study.user;

import static com.pelreria.study.Online.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.MainActivity;
import com.pelreria.study.Online;
import com.pelreria.study.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit makes a new test instance for every test and wraps each test in this rule, so each
     * test gets its own Online.
     */
    @Rule
    public final Online online = new Online();

    private static SharedPreferences login() {
        // These are the same "Login" preferences the app writes; mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        // getError is null while no error is shown. Otherwise it is turned into a String, so that
        // assertEquals against a literal compares text rather than a CharSequence object that need
        // not equal a String.
        return error == null ? null : error.toString();
    }

    /** Waits until the activity starts a screen, and names it. */
    private static String started(Activity a) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Robolectric's getNextStartedActivity removes the intent it returns, so the first one
        // found is kept in the reference rather than fetched again. The AtomicReference also gives
        // the lambda a final holder it can write to.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(a).getNextStartedActivity()) != null);
        // Only an explicit intent has a component; an implicit one would make this line throw.
        return next.get().getComponent().getClassName();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithItsChecks() throws Exception {
        online.account("me@example.com", "我", "secret1");
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // Each of these calls stops at the first failing local check (empty name, then empty
        // password, then unticked agreement). The checks are asserted without waiting, before
        // anything is sent.
        a.login(null);
        assertEquals("请输入用户名", error(a, R.id.et_username));
        type(a, R.id.et_username, "me@example.com");
        a.login(null);
        assertEquals("请输入密码", error(a, R.id.et_password));
        type(a, R.id.et_password, "wrong1");
        a.login(null);
        assertEquals("请阅读并勾选用户协议！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.cb_privacy).performClick();
        a.login(null);
        // A wrong password is refused by the server, so its toast appears only after the reply.
        waitForToast("邮箱或密码错误");
        type(a, R.id.et_password, "secret1");
        a.login(null);
        assertEquals(MainActivity.class.getName(), started(a));
        assertFalse(login().getBoolean("NoLogin", true));
        assertEquals("我", login().getString("Name", ""));
        assertFalse(login().contains("Password"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLostOrBannedSessionGoesBackToTheLogin() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With no saved session, opening the user centre from the main screen shows a toast and
        // sends the user to the login screen.
        main.doUser(null);
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main));

        JSONObject me = online.account("me@example.com", "我", "secret1");
        Online.signIn(me);
        main = Robolectric.setupActivity(MainActivity.class);
        main.doUser(null);
        assertEquals(UserActivity.class.getName(), started(main));

        online.server.ban("me@example.com");
        main = Robolectric.setupActivity(MainActivity.class);
        // After the ban, merely setting up MainActivity checks the session and sends the user to
        // login. Access_token is then "", and the null default tells that apart from a missing
        // key.
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals("用户已被封禁", ShadowToast.getTextOfLatestToast());
        assertEquals("", login().getString("Access_token", null));

        // commit() writes at once, so the next MainActivity reads this token, which the server
        // never issued and which it answers with the expired-login message.
        login().edit().putString("Access_token", "forgotten").putBoolean("NoLogin", false).commit();
        main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void registersWithAMailedCode() throws Exception {
        LoginActivity loginScreen = Robolectric.setupActivity(LoginActivity.class);
        loginScreen.doReg(null);
        RegActivity a = Robolectric.buildActivity(RegActivity.class, shadowOf(loginScreen).getNextStartedActivity()).setup().get();
        type(a, R.id.username, "new@example.com");
        a.doGetCode(null);
        waitForToast("发送验证码成功");
        type(a, R.id.name, "新人");
        type(a, R.id.password, "secret1");
        type(a, R.id.passwords, "secret2");
        // Picks a code that cannot be the mailed one: if the server holds "000000" the test types
        // "111111", otherwise "000000", so the wrong-code path is always taken.
        type(a, R.id.code, "000000".equals(online.server.codeFor("new@example.com")) ? "111111" : "000000");
        a.findViewById(R.id.cb_privacy).performClick();
        // The password mismatch is caught locally as an error on the second password field, before
        // the code is checked.
        a.regAndBack(null);
        assertEquals("两次输入的密码不一致", error(a, R.id.passwords));
        type(a, R.id.passwords, "secret1");
        a.regAndBack(null);
        waitForToast("验证码错误");
        type(a, R.id.code, online.server.codeFor("new@example.com"));
        a.regAndBack(null);
        waitForToast("注册成功！");
        assertTrue(a.isFinishing());
        // Logs in directly through the API to show that the new account exists with that password.
        assertEquals(200, online.post("/api/auth/login", null, null, "email", "new@example.com", "password", "secret1").getIntValue("code"));
        assertEquals("new@example.com", login().getString("Account", ""));
        assertFalse(login().contains("Password"));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        online.account("me@example.com", "我", "secret1");
        // The controller is kept so the login screen can be paused and resumed later, after the
        // reset screen has finished.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        loginScreen.get().doForgot(null);
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(loginScreen.get()).getNextStartedActivity()).setup().get();
        type(a, R.id.username, "nobody@example.com");
        a.doGetCode(null);
        waitForToast("该邮箱未注册");
        type(a, R.id.username, "me@example.com");
        a.doGetCode(null);
        waitForToast("发送验证码成功");
        type(a, R.id.code, online.server.codeFor("me@example.com"));
        type(a, R.id.password, "newpass");
        a.findViewById(R.id.cb_privacy).performClick();
        a.regAndBack(null);
        waitForToast("操作成功！");

        // Back on the login screen, the e-mail is filled in; the password is not kept, and the new
        // one logs in.
        assertFalse(login().contains("Password"));
        // Pausing and resuming brings the login screen back to the front, where it must show the
        // e-mail the reset used and an empty password.
        loginScreen.pause().resume();
        assertEquals("me@example.com", ((TextView) loginScreen.get().findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) loginScreen.get().findViewById(R.id.et_password)).getText().toString());
        type(loginScreen.get(), R.id.et_password, "newpass");
        loginScreen.get().findViewById(R.id.cb_privacy).performClick();
        loginScreen.get().login(null);
        assertEquals(MainActivity.class.getName(), started(loginScreen.get()));
    }

    @Test
    public void theUserCentreShowsAndClosesTheAccount() throws Exception {
        JSONObject me = online.account("me@example.com", "我", "secret1");
        Online.signIn(me);
        UserActivity a = Robolectric.setupActivity(UserActivity.class);
        TextView email = a.findViewById(R.id.email);
        // The profile is filled in from a server reply, so the test waits for the e-mail text
        // before reading the other fields.
        waitFor(() -> email.getText().length() > 0);
        assertEquals("me@example.com", email.getText().toString());
        assertEquals("我", ((TextView) a.findViewById(R.id.name)).getText().toString());
        assertEquals("ID：" + me.getIntValue("id"), ((TextView) a.findViewById(R.id.id)).getText().toString());

        a.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser; the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("刷题助手"));

        a.closeAccount(null);
        // The confirmation is the latest dialog shown, and its button and field are looked up
        // inside the dialog, not in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_do_ent).performClick();
        // An empty password is refused on the dialog's field at once, without waiting for the
        // server.
        assertEquals("请输入密码", ((EditText) dialog.findViewById(R.id.et_ent)).getError().toString());
        ((EditText) dialog.findViewById(R.id.et_ent)).setText("wrong1");
        dialog.findViewById(R.id.bt_do_ent).performClick();
        waitForToast("密码错误");
        ((EditText) dialog.findViewById(R.id.et_ent)).setText("secret1");
        dialog.findViewById(R.id.bt_do_ent).performClick();
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(login().getBoolean("NoLogin", false));
        // Once the account is closed, the same e-mail and password are refused at login.
        assertEquals("邮箱或密码错误", online.post("/api/auth/login", null, null, "email", "me@example.com", "password", "secret1").getString("msg"));
    }
}
