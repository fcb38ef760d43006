/*
 * Opens the user agreement bundled in the app's assets in a WebView; the back button just finishes
 * the screen.
 */
package com.pelreria.study.user;

import android.os.Bundle;

import com.pelreria.study.BaseActivity;
import com.pelreria.study.databinding.AboutUserBinding;

/**
 * Shows the user agreement (assets/user_agreement.html).
 */
public class AboutUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutUserBinding binding = AboutUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.aAboutBtnGoback.setOnClickListener(v -> finish());
        binding.aboutUserWebview.loadUrl("file:///android_asset/user_agreement.html");
    }
}
