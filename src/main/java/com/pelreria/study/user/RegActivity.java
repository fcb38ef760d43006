/*
 * Registration screen: the user enters an e-mail, a user name, a code and the password twice, and
 * must tick the agreement box. doGetCode asks the server to mail a code and, once it reports
 * success, starts a one-minute countdown on the code button. regAndBack checks the fields, posts
 * them to the register endpoint and, on success, stores the e-mail as the saved account before
 * closing. The server address is read once in onCreate from the API_URL setting and shared by both
 * requests.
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
import com.pelreria.study.databinding.ActivityRegBinding;
import com.pelreria.study.user.bean.Data_GetCode;
import com.pelreria.study.utils.JsonUtil;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registration with a code mailed to the address; the e-mail is the account name.
 */
public class RegActivity extends BaseActivity {

    private EditText username, name, password, passwords, code;
    private Button getCodeBt;
    private String api_url;

    ActivityRegBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        username = binding.username;
        name = binding.name;
        password = binding.password;
        passwords = binding.passwords;
        code = binding.code;
        getCodeBt = binding.getCode;
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
    }

    public void doLogin(View view) {
        finish();
    }

    /**
     * Marks field with message and moves focus to it when wrong is true; returning wrong lets the
     * checks in regAndBack chain with ||, so only the first failing field gets the error.
     */
    private static boolean refuse(EditText field, boolean wrong, String message) {
        if (wrong) {
            field.setError(message);
            field.requestFocus();
        }
        return wrong;
    }

    public void regAndBack(View view) {
        String tmp_username = username.getText().toString().trim();
        String tmp_name = name.getText().toString().trim();
        String tmp_code = code.getText().toString().trim();
        String tmp_password = password.getText().toString().trim();
        // Order matters: the empty check on the password runs before the length check, so an empty
        // password shows the empty message, and a five-character one such as abcde fails the
        // length rule before the two entries are compared.
        if (refuse(username, TextUtils.isEmpty(tmp_username), "邮箱不能为空")
                || refuse(name, TextUtils.isEmpty(tmp_name), "用户名不能为空")
                || refuse(code, TextUtils.isEmpty(tmp_code), "验证码不能为空")
                || refuse(password, TextUtils.isEmpty(tmp_password), "密码不能为空")
                || refuse(password, tmp_password.length() < 6, "密码长度必须大于等于6位")
                || refuse(passwords, !tmp_password.equals(passwords.getText().toString().trim()), "两次输入的密码不一致")) {
            return;
        }
        // Checked after the fields, so this toast only appears once every field passes.
        if (!binding.cbPrivacy.isChecked()) {
            toast("请阅读并勾选用户协议！");
            return;
        }
        OkHttpUtils.post(api_url + "/api/auth/register")
                .params("email", tmp_username)
                .params("name", tmp_name)
                .params("password", tmp_password)
                .params("code", tmp_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObj = JSONObject.parseObject(s);
                        if (jsonObj.get("code").toString().equals("200")) {
                            toast("注册成功！");
                            // The e-mail is kept as Account and any saved Password is dropped;
                            // commit writes synchronously, so the values are stored before finish
                            // returns to the previous screen.
                            SharedPreferences.Editor editor = getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
                            editor.putString("Account", tmp_username);
                            editor.remove("Password");
                            editor.commit();
                            finish();
                        } else {
                            toast(jsonObj.get("msg").toString());
                        }
                    }
                });
    }

    public void doGetCode(View view) {
        String tmp_username = username.getText().toString().trim();
        if (refuse(username, TextUtils.isEmpty(tmp_username), "邮箱不能为空")) {
            return;
        }
        toast("正在发送验证码");
        OkHttpUtils.post(api_url + "/api/auth/send")
                .params("type", "0")
                .params("email", tmp_username)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Data_GetCode data = JsonUtil.parseJsonToBean(s, Data_GetCode.class);
                        if (data.getCode().equals("200")) {
                            toast("发送验证码成功");
                            // Posting to the button's queue runs the countdown's first tick on the
                            // UI thread.
                            getCodeBt.post(runnable);
                        } else {
                            toast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Shared with runnable, which counts it down and sets it back to 60 when done.
     */
    private int seconds = 60; //倒计时60秒
    /**
     * One tick a second: seconds 60 shows 60s with the button disabled, then down to 1s; at 0 it
     * shows 重新获取 and enables the button, seconds drops to -1, no further tick is scheduled and it
     * resets to 60, so the next code request starts over.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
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

    void toast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }
}
