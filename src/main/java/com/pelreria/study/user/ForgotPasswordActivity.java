/*
 * Resets an account password by email. doGetCode asks the server's send endpoint for a
 * verification code and, on success, starts a 60-second countdown on the get-code button.
 * regAndBack validates the email, code, password and privacy checkbox, then posts them to the
 * forgot endpoint. On success it stores the email as Account in the Login preferences, drops any
 * saved password, blanks the access token and closes the screen. The server base URL is read once
 * in onCreate, and both requests append their paths to it.
 */
package com.pelreria.study.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.databinding.ActivityForgotPasswordBinding;
import com.pelreria.study.user.bean.Data_GetCode;
import com.pelreria.study.utils.JsonUtil;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class ForgotPasswordActivity extends BaseActivity {

    private EditText username, password, code;
    private Button getCodeBt;
    private String api_url;

    ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The binding's root becomes the content view, replacing the layout set just before. The
        // findViewById calls below and binding.cbPrivacy therefore all refer to that one view
        // tree.
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            View decor = getWindow().getDecorView();

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        username = findViewById(R.id.username);
        getCodeBt = findViewById(R.id.getCode);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        // The API_URL property gives the base address; each request adds a path such as
        // /api/auth/forgot.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
    }

    public void doLogin(View view) {
        finish();
    }

    public void regAndBack(View view) {
        String tmp_username, tmp_code, tmp_password;
        tmp_username = username.getText().toString().trim();
        tmp_code = code.getText().toString().trim();
        tmp_password = password.getText().toString().trim();
        // Checks run in order, and only the first failing field gets an error and focus.
        if (TextUtils.isEmpty(tmp_username)) {
            username.setError("邮箱不能为空");
            username.requestFocus();
        } else if (TextUtils.isEmpty(tmp_code)) {
            code.setError("验证码不能为空");
            code.requestFocus();
        } else if (TextUtils.isEmpty(tmp_password)) {
            password.setError("密码不能为空");
            password.requestFocus();
        } else if (tmp_password.length() < 6) {
            password.setError("密码长度必须大于等于6位");
            password.requestFocus();
        } else if (!binding.cbPrivacy.isChecked()) {
            toast("请阅读并勾选用户协议！");
        } else {
            OkHttpUtils.post(api_url + "/api/auth/forgot")
                    .params("email", tmp_username)
                    .params("password", tmp_password)
                    .params("code", tmp_code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObj = JSONObject.parseObject(s);
                            // The server status is compared as the string "200"; any other status
                            // shows the server's msg field instead.
                            if (jsonObj.get("code").toString().equals("200")) {
                                toast("操作成功！");
                                // commit writes the preferences synchronously before finish, so
                                // LoginActivity's onResume prefill reads the new Account.
                                SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("Account", tmp_username);
                                editor.remove("Password");
                                // The token is set to an empty string rather than removed, so
                                // later reads get "" instead of their default.
                                editor.putString("Access_token", "");
                                editor.commit();
                                finish();
                            } else {
                                toast(jsonObj.get("msg").toString());
                            }
                        }
                    });
        }
    }

    public void doGetCode(View view) {
        toast("正在发送验证码");
        String tmp_username = username.getText().toString().trim();
        if (TextUtils.isEmpty(tmp_username)) {
            username.setError("邮箱不能为空");
            username.requestFocus();
        } else {
            OkHttpUtils.post(api_url + "/api/auth/send")
                    .params("type", "1")
                    .params("email", tmp_username)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Data_GetCode data = JsonUtil.parseJsonToBean(s, Data_GetCode.class);
                            if (data.getCode().equals("200")) {
                                toast("发送验证码成功");
                                // Posting through the button runs the first countdown step on the
                                // UI thread right away.
                                getCodeBt.post(runnable);
                            } else {
                                toast(data.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * The countdown value is shared by every run of the runnable below and goes back to 60 once
     * the countdown ends.
     */
    private int seconds = 60; //倒计时60秒
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Trace: the first run shows "60s" with the button disabled and reposts after 1
            // second. The run at 1 shows "1s". The run at 0 shows the retry text, enables the
            // button and drops the value to -1, so there is no repost and the value is reset to
            // 60.
            getCodeBt.setText(seconds <= 0 ? "重新获取" : String.format(Locale.CHINA, "%ds", seconds));
            getCodeBt.setEnabled(seconds <= 0);
            seconds--;
            if (seconds >= 0) {
                getCodeBt.postDelayed(this, 1000);
            } else {
                seconds = 60;
            }
        }
    };

    public void toPrivacy(View view) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    public void toUserAbout(View view) {
        startActivity(new Intent(this, AboutUserActivity.class));
    }

    /**
     * Wrapping the toast in runOnUiThread lets either request callback call it regardless of which
     * thread delivers the response.
     */
    void toast(String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
