/*
 * Builds the about screen: a status bar styled on Android 6.0 and later, two rows that open the
 * agreement and privacy screens, and a row that pops up a dialog with the app's name and version.
 * back closes the screen.
 */
package com.pelreria.study;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelreria.study.databinding.ActivityAboutBinding;
import com.pelreria.study.user.AboutUserActivity;
import com.pelreria.study.user.PrivacyActivity;

/**
 * About: the user agreement, the privacy policy, and the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 on, so older devices keep their
        // default bar; LAYOUT_FULLSCREEN lets the layout draw under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        binding.tvUserAbout.setOnClickListener(v -> startActivity(new Intent(this, AboutUserActivity.class)));
        binding.tvUserPrivacy.setOnClickListener(v -> startActivity(new Intent(this, PrivacyActivity.class)));
        // The version text comes from BuildConfig at build time, and the null button listener only
        // dismisses the dialog.
        binding.tvToWe.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("关于我们")
                .setMessage(getString(R.string.app_name) + "\n版本：" + BuildConfig.VERSION_NAME)
                .setPositiveButton("确定", null)
                .show());
    }

    public void back(View view) {
        finish();
    }
}
