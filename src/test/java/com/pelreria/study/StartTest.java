/*
 * Tests the first start and the home screen against a running StudyServer. Each test gets its own
 * temporary copy of the server settings, so a test can edit them without touching the shared file.
 * It covers the consent dialog and its two document links, the stored consent that prevents asking
 * again, and a splash left early that starts nothing. It also covers the home screen's day count,
 * correct rate, welcome dialog and notice, and the update dialog shown when the server reports a
 * newer version.
 */
package com.pelreria.study;

import static com.pelreria.study.Online.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.pelreria.study.user.AboutUserActivity;
import com.pelreria.study.user.PrivacyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Set from inside the rule's settings() while the rule's before() runs, so every test method
     * sees the copy the server was started with.
     */
    private File settings;

    @Rule
    public final Online online = new Online() {
        @Override
        protected File settings() throws Exception {
            settings = File.createTempFile("server", ".properties");
            // createTempFile has already created an empty file at that path, so without
            // REPLACE_EXISTING the copy would throw FileAlreadyExistsException.
            Files.copy(super.settings().toPath(), settings.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return settings;
        }
    };

    /** Waits for the activity to start the next screen, as the splash does after two seconds. */
    private static String nextScreen(SplashActivity splash) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        // The splash starts the next screen only after its delay, so this polls with real waiting
        // rather than checking once.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null);
        return next.get().getComponent().getClassName();
    }

    @Test
    public void theFirstStartAsksForConsentOnce() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_sprint_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The spans are read in the order getSpans returns them; the first one covers the
        // agreement title and opens AboutUserActivity, and the second opens PrivacyActivity.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        assertEquals(AboutUserActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(PrivacyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // Consent is stored as isPrivacy in the APP preferences, and that stored value is why the
        // second splash shows no dialog.
        assertTrue(splash.getSharedPreferences("APP", 0).getBoolean("isPrivacy", false));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // Clearing the recorded dialogs lets a null getLatestDialog prove that the second start
        // showed none.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(again));

        // Left within the two seconds, the splash opens nothing.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy().get();
        // 2.5 seconds of real time outlasts the splash's two-second delay, so the check below runs
        // after that delay has passed.
        Thread.sleep(2500);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    private static Dialog shown(int viewId) {
        // Picks the first dialog that is still showing and contains the given view, because the
        // dialogs are told apart by their content and several may have been shown.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().orElse(null);
    }

    @Test
    public void theHomeScreenShowsProgressWelcomeAndNotice() throws Exception {
        // Seven passes out of ten total give the rate 70%. A start three days and two hours ago is
        // shown as day 4, so the day already begun counts too.
        getApplicationPrefs().edit().putInt("total", 10).putInt("pass", 7)
                .putLong("start", System.currentTimeMillis() - 3L * 24 * 3600 * 1000 - 2 * 3600 * 1000).commit();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("70%", ((TextView) main.findViewById(R.id.correct_rate)).getText().toString());
        // The welcome dialog, found by tv_context, appears on the first home start; after a reset,
        // a second start shows none.
        assertTrue(shown(R.id.tv_context) != null);
        TextView notice = main.findViewById(R.id.tv_notice);
        waitFor(() -> notice.getText().length() > 0);
        assertEquals("欢迎使用刷题助手，题库可在“下载题库”中获取。", notice.getText().toString());
        // With the unchanged settings no update dialog appears.
        assertNull(shown(R.id.tv_version));

        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNull(shown(R.id.tv_context));
    }

    private static android.content.SharedPreferences getApplicationPrefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Ti", 0);
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() throws Exception {
        // Only the temporary copy is rewritten, raising versionCode from 21 to 22 and version from
        // 2.0.1 to 2.0.2; the shared settings file stays as it is.
        String newer = new String(Files.readAllBytes(settings.toPath()), "UTF-8")
                .replace("versionCode=21", "versionCode=22").replace("version=2.0.1", "version=2.0.2");
        Files.write(settings.toPath(), newer.getBytes("UTF-8"));
        Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> shown(R.id.tv_version) != null);
        // The dialog shows the installed version and the server's version joined by an arrow.
        assertEquals("2.0.1-->2.0.2", ((TextView) shown(R.id.tv_version).findViewById(R.id.tv_version)).getText().toString());
    }
}
