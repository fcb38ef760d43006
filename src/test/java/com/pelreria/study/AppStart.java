/*
 * Starts the app for a person to look at, not to assert anything. It first starts the server on
 * the app's port, or uses one already bound there. It then launches SplashActivity, captures and
 * accepts the consent dialog, polls until the splash starts its next screen, and builds
 * MainActivity from that intent. Once the notice has text, each screen is rendered into a PNG with
 * any showing dialog on top, and its visible texts are printed. The server is stopped at the end
 * only when this run started it.
 */
package com.pelreria.study;

import static com.pelreria.study.Online.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.util.concurrent.atomic.AtomicReference;

import studyserver.StudyServer;

/**
 * Starts the app as its host does (README): SplashActivity under Robolectric, with the server
 * replacement running; consents, reaches the home screen, and leaves each screen as a PNG under
 * target/ with its texts printed. Not part of the tests: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StudyServer server = null;
        try {
            // A BindException means the port is already taken, which is read as the README's
            // server running; server then stays null, so the finally block leaves that server
            // alone.
            server = new StudyServer(StudyServer.appPort(), new File("stubs/studyserver/server.properties"));
            server.start();
        } catch (BindException e) {
            System.out.println("The server of the README is running already.");
        }
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            Dialog consent = ShadowDialog.getLatestDialog();
            show("start-splash", splash, consent);
            consent.findViewById(R.id.tv_dialog_ok).performClick();
            AtomicReference<Intent> next = new AtomicReference<>();
            // getNextStartedActivity hands each intent out once, so updateAndGet keeps the first
            // non-null one; asking again after it arrived would return null and the loop would go
            // on waiting.
            waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
            TextView notice = main.findViewById(R.id.tv_notice);
            // The notice is filled from the server's answer, so the screenshot waits until the
            // text is non-empty.
            waitFor(() -> notice.getText().length() > 0);
            show("start-main", main, ShadowDialog.getLatestDialog());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured w360dp-h640dp at xhdpi, where one dp is two pixels,
        // so the screen is laid out at its configured size.
        int width = 720, height = 1280;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        StringBuilder texts = new StringBuilder();
        texts(screen, texts);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // The dialog gets 90% of the width (648 px) and at most the full height. After a dim
            // of alpha 96 out of 255, it is shifted right by width/20 = 36 px, which centres it.
            // It is shifted down by (1280 - its height) / 2, so a 400 px dialog starts at 440 px.
            window.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawARGB(96, 0, 0, 0);
            canvas.translate(width / 20f, (height - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
            texts.append("-- dialog --\n");
            texts(window, texts);
        }
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")\n" + texts);
    }

    /**
     * Collects texts depth-first in child order, and every Button or EditText counts too because
     * each is a TextView; a view that is not VISIBLE is skipped together with all of its children.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
