/*
 * Signs a user in with email and password against the server's login endpoint. The fields are
 * prefilled from the Login shared preferences. init runs in onCreate and again in onResume, so
 * coming back from registration or password reset refreshes the fields with the Account stored
 * there. login checks both fields and the privacy checkbox before doLogin posts the request. A
 * "200" response supplies the id, name and access token, which are saved before MainActivity
 * opens.
 */
package com.pelreria.study.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.MainActivity;
import com.pelreria.study.R;
import com.pelreria.study.databinding.ActivityLoginBinding;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    private EditText etUsername, etPassword;
    private String api_url, email, pwd, name;
    private static final int REGISTER_REQUEST_CODE = 0x1001;

    ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        // The binding's root replaces the layout set just before, so findViewById in init and
        // binding.cbPrivacy refer to the same view tree.
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            View decor = getWindow().getDecorView();

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        init();
    }

    public void init() {
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // The base URL comes from the API_URL property; doLogin appends /api/auth/login to it.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        //如果有自动填充
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        email = sharedPreferences.getString("Account", "");
        pwd = sharedPreferences.getString("Password", "");
        name=sharedPreferences.getString("Name","");
        if (email != "" || pwd != "") {
            etUsername.setText(email);
            etPassword.setText(pwd);
        }
    }

    public void doReg(View view) {
        startActivity(new Intent(this, RegActivity.class));
    }

    public void doForgot(View view) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    public void login(View view) {
        // These checks use the raw, untrimmed text, and doLogin sends that same text.
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            etUsername.setError("请输入用户名");
            etUsername.requestFocus();
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError("请输入密码");
            etPassword.requestFocus();
        } else if (!binding.cbPrivacy.isChecked()) {
            toast("请阅读并勾选用户协议！");
        } else {
            doLogin();
        }
    }

    public void toPrivacy(View view) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    public void toUserAbout(View view) {
        startActivity(new Intent(this, AboutUserActivity.class));
    }

    private void doLogin() {
        OkHttpUtils.post(api_url + "/api/auth/login")
                .params("email", etUsername.getText().toString())
                .params("password", etPassword.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        JSONObject jsonObj = JSONObject.parseObject(s);

                        //是否成功登录
                        if (jsonObj.get("code").toString().equals("200")) {
                            // The data field is turned back into a string and re-parsed into a
                            // JSONObject holding access_token, id and name.
                            JSONObject loginInfo = JSONArray.parseObject(jsonObj.get("data").toString());
                            String access_token = loginInfo.get("access_token").toString();
                            SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("Account", etUsername.getText().toString());
                            editor.putInt("Id",loginInfo.getInteger("id"));
                            editor.putString("Name",loginInfo.get("name").toString());
                            // Removing Password means the next init prefills only the email,
                            // because the Password lookup then falls back to "".
                            editor.remove("Password");
                            editor.putString("Access_token", access_token);
                            // NoLogin is stored as false here after a successful sign-in.
                            editor.putBoolean("NoLogin", false);
                            editor.commit();
                            // finish only marks this screen to close, so starting MainActivity
                            // afterwards still works and the login screen is not left behind it.
                            finish();//登录成功后直接退出此窗口
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            toast(jsonObj.get("msg").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any failed request ends in one generic server-error toast, whatever the
                        // cause.
                        toast("服务器错误");
                    }
                });
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs init again each time the screen returns to the foreground, reloading the saved
        // Account and Password into the fields.
        init();
    }
}
