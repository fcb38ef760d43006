/*
 * Drives the About screen under Robolectric. It starts from the home screen's about action and
 * builds AboutActivity from the intent that was started. It then follows each document row into
 * its web page activity and finally reads the version dialog. Each activity is built from the
 * intent its predecessor recorded, so the clicks have to run in this order.
 */
package com.pelreria.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelreria.study.user.AboutUserActivity;
import com.pelreria.study.user.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void opensBothDocumentsAndShowsTheVersion() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.about(null);
        // Building from the recorded intent lets AboutActivity receive whatever the home screen
        // put into it; setup runs create, start and resume.
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        a.findViewById(R.id.tv_user_about).performClick();
        Intent user = shadowOf(a).getNextStartedActivity();
        AboutUserActivity agreement = Robolectric.buildActivity(AboutUserActivity.class, user).setup().get();
        WebView page = agreement.findViewById(R.id.about_user_webview);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.a_about_btn_goback).performClick();
        // The back button must finish the agreement screen, which is why isFinishing is checked
        // right after the click.
        assertTrue(agreement.isFinishing());

        a.findViewById(R.id.tv_user_privacy).performClick();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.about_privacy_webview)).getLastLoadedUrl());

        a.findViewById(R.id.tv_to_we).performClick();
        // The main looper is idled so that work queued by the click has run before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("刷题助手\n版本：2.0.1", message.getText().toString());
    }
}
