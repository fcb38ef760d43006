/*
 * Launch screen that first asks the user to accept a service agreement and privacy policy, then
 * opens MainActivity after a two-second pause. Acceptance is stored as "isPrivacy" in the same
 * "APP" preferences that MainActivity uses for its first-run flag. Until it is set, the agreement
 * dialog shows text whose 《用户协议》 and 《隐私政策》 markers become clickable links; accepting saves the
 * flag and starts the delay, and refusing ends the process.
 */
package com.pelreria.study;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelreria.study.user.AboutUserActivity;
import com.pelreria.study.user.PrivacyActivity;
import com.pelreria.study.utils.AgreementDialog;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

public class SplashActivity extends BaseActivity {
    /**
     * Kept in a field so onDestroy can interrupt the pending launch.
     */
    private Thread delay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    /**
     * The isPrivacy flag defaults to false, so only a user who accepted the agreement before skips
     * the dialog.
     */
    private void init(){
        SharedPreferences first = getSharedPreferences("APP", MODE_PRIVATE);
        Boolean isPrivacy = first.getBoolean("isPrivacy",false);
        if(!isPrivacy){
            //第一次使用应用，显示欢迎对话框
            showFirstUseDialog();
        } else {
            // new 线程干活
            main();
        }
    }
    private void showFirstUseDialog() {
        TextView textView = LayoutInflater.from(this).inflate(R.layout.widget_user_dialog, null).findViewById(R.id.tv_sprint_content);

        // The dialog body is the text of tv_sprint_content from widget_user_dialog, turned into
        // clickable spans by generateSp.
        AgreementDialog dialog = new AgreementDialog(this, generateSp(textView.getText().toString()), null, "服务协议和隐私政策");
        dialog.setBtName("同意", "不同意 退出").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_no:
                        // Refusing ends the whole process at once, so no other screen opens.
                        System.exit(0);
                        break;
                    case R.id.tv_dialog_ok:
                        SharedPreferences first = getSharedPreferences("APP", MODE_PRIVATE);
                        SharedPreferences.Editor editor = first.edit();
                        // The flag is committed before main() runs, so a later launch goes
                        // straight to the delay.
                        editor.putBoolean("isPrivacy",true);
                        editor.commit();
                        // new 线程干活
                        main();
                        break;
                }
            }
        }).show();

    }

    private void main() {
        // A background thread is used so the two-second sleep does not block the UI thread.
        // startActivity and finish are called from that thread; onDestroy interrupts the sleep.
        delay = new Thread() {
            public void run() {
                try {
                    // An interrupt during this sleep throws, the catch skips startActivity, and so
                    // leaving the splash within two seconds means this thread does not open
                    // MainActivity.
                    sleep(2000);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        delay.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delay != null) {
            delay.interrupt();
        }
    }

    /**
     * Turns every occurrence of the two marker strings into a touchable span that opens the
     * matching screen.
     */
    private SpannableString generateSp(String longString) {
        SpannableString sp = new SpannableString(longString);

        int privacyStart = 0;
        int userStart = 0;
        // 标记所有《用户协议》
        while (true) {
            // Searching from the end of the previous match finds each occurrence once. For
            // "请阅读《用户协议》和《隐私政策》" the user marker spans [3, 9), and the next search from 9 finds no
            // more.
            int index = longString.indexOf("《用户协议》", userStart);
            if (index <= -1) {
                break;
            }
            userStart = index + "《用户协议》".length();
            sp.setSpan(new QMUITouchableSpan(getResources().getColor(R.color.seven), getResources().getColor(R.color.seven),
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white)) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, AboutUserActivity.class);
                    startActivity(intent);
                }
            }, index, userStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // 标记所有《隐私政策》
        while (true) {
            int index = longString.indexOf("《隐私政策》", privacyStart);
            if (index <= -1) {
                // The privacy loop ends the method, returning the text with both kinds of spans
                // once no further 《隐私政策》 is found; for the example above that span is [10, 16).
                return sp;
            }
            privacyStart = index + "《隐私政策》".length();
            sp.setSpan(new QMUITouchableSpan(getResources().getColor(R.color.seven), getResources().getColor(R.color.seven),
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white)) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(SplashActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                }
            }, index, privacyStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
