/*
 * Opens the privacy policy bundled in the app's assets in a WebView; the back button just finishes
 * the screen.
 */
package com.pelreria.study.user;

import android.os.Bundle;

import com.pelreria.study.BaseActivity;
import com.pelreria.study.databinding.AboutPrivacyBinding;

/**
 * Shows the privacy policy (assets/privacy_policy.html).
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutPrivacyBinding binding = AboutPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.aAboutBtnGoback.setOnClickListener(v -> finish());
        binding.aboutPrivacyWebview.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
