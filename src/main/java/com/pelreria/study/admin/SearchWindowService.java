/*
 * Floating search panel kept over other apps while the service runs: onCreate opens the database,
 * inflates and wires the panel and adds it to the WindowManager, and onDestroy removes it. The
 * static showing flag, read by AdminActivity for its switch, is set once the panel is added and
 * cleared when it goes. A search shows the first question containing the typed text, with its
 * answer.
 */
package com.pelreria.study.admin;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelreria.study.R;
import com.pelreria.study.databinding.SearchLayoutXfcBinding;
import com.pelreria.study.utils.db.MyDBOpenHelper;

/**
 * The floating search window (search_layout_xfc) over other apps: looks a question up in the local
 * banks and shows its answer.
 */
public class SearchWindowService extends Service {
    /**
     * Static so it can be read without binding; it is true only between onCreate and onDestroy.
     */
    private static boolean showing;
    private WindowManager windowManager;
    private SearchLayoutXfcBinding binding;
    private SQLiteDatabase db;

    public static boolean isShowing() {
        return showing;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        db = new MyDBOpenHelper(this, "study.db", null, 1).getReadableDatabase();
        // A Service carries no activity theme, so the inflater is wrapped in AppTheme for the
        // views to resolve their styled attributes.
        binding = SearchLayoutXfcBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme)));
        binding.xfcSeekBtn.setOnClickListener(v -> search());
        binding.xfcOffBtn.setOnClickListener(v -> {
            int shown = binding.xfcSeekTt.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            binding.xfcSeekTt.setVisibility(shown);
            binding.xfcSeekDn.setVisibility(shown);
        });
        binding.xfcExitBtn.setOnClickListener(v -> stopSelf());

        // TYPE_APPLICATION_OVERLAY is required from Android 8.0 on; FLAG_NOT_TOUCH_MODAL passes
        // touches outside the panel to the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(binding.getRoot(), params);
        showing = true;
    }

    private void search() {
        String text = binding.xfcSeekEdt.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入要搜索的题目", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text is wrapped in % for a contains-match, so typing abc becomes %abc% and matches
        // any content holding it; a % or _ typed by the user also acts as a wildcard.
        try (Cursor cursor = db.rawQuery("SELECT content, answer FROM questions WHERE content LIKE ? LIMIT 1",
                new String[]{"%" + text + "%"})) {
            if (cursor.moveToFirst()) {
                binding.xfcSeekTt.setText(cursor.getString(0));
                binding.xfcSeekDn.setText(cursor.getString(1));
            } else {
                binding.xfcSeekTt.setText("没有找到相关题目");
                binding.xfcSeekDn.setText("");
            }
        }
        // Shown even if the off button had hidden them, so every search shows its result.
        binding.xfcSeekTt.setVisibility(View.VISIBLE);
        binding.xfcSeekDn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        windowManager.removeView(binding.getRoot());
        showing = false;
        super.onDestroy();
    }
}
