/*
 * Hub of the admin area: two rows open the local bank list and the user's online banks, and a
 * switch starts or stops SearchWindowService. The switch mirrors the service's static showing flag
 * each time the screen resumes, so it is right again after a trip to the overlay settings. Turning
 * it on first checks the draw-over-other-apps permission on Android 6.0 and later.
 */
package com.pelreria.study.admin;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.admin.localquestion.LocalSubjectListActivity;
import com.pelreria.study.admin.mynetadmin.MyNetAdminActivity;
import com.pelreria.study.databinding.ActivityAdminBinding;

/**
 * Admin hub: local banks, the user's online banks, and the switch of the floating search window.
 */
public class AdminActivity extends BaseActivity {
    private ActivityAdminBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows whether the window is open, without switching it.
        binding.clickSwSuspension.setOnCheckedChangeListener(null);
        binding.clickSwSuspension.setChecked(SearchWindowService.isShowing());
        binding.clickSwSuspension.setOnCheckedChangeListener(this::clickSwSuspension);
    }

    private void clickSwSuspension(CompoundButton button, boolean on) {
        Intent service = new Intent(this, SearchWindowService.class);
        if (!on) {
            stopService(service);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // Resetting the switch calls this listener again with on false, which stops a service
            // that is not running; the user is then sent to this app's overlay permission page and
            // has to toggle again after granting it.
            button.setChecked(false);
            Toast.makeText(this, "请允许本应用显示在其他应用上层", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        } else {
            // Below API 23 the overlay permission comes with the install, so the service starts
            // directly.
            startService(service);
        }
    }

    public void toLocal(View view) {
        startActivity(new Intent(this, LocalSubjectListActivity.class));
    }

    public void toNet(View view) {
        startActivity(new Intent(this, MyNetAdminActivity.class));
    }

    public void back(View view) {
        finish();
    }
}
