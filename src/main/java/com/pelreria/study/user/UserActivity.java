/*
 * User centre screen: on creation it reads the saved access token from the Login preferences and
 * asks the server's me endpoint for the account, filling in the id, name and e-mail when the reply
 * code is 200. A share button sends a plain-text invitation through the system chooser.
 * closeAccount shows a password dialog, and a confirmed close clears the saved token, marks the
 * user as not logged in and opens LoginActivity in place of this screen.
 */
package com.pelreria.study.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.databinding.ActivityUserBinding;
import com.pelreria.study.databinding.CloseAccountDialogBinding;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * User centre: the logged-in account's id, name and e-mail; share the app; close the account.
 */
public class UserActivity extends BaseActivity {
    private ActivityUserBinding binding;
    private String api_url;
    /**
     * Read once in onCreate and sent with both requests; it is an empty string when no token was
     * saved, and mode 0 there is Context.MODE_PRIVATE.
     */
    private String strAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        strAccessToken = getSharedPreferences("Login", 0).getString("Access_token", "");
        binding.btnShare.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, "我在用「" + getString(R.string.app_name) + "」刷题，离线练习、错题本、题库分享，一起来吧！");
            // createChooser makes the system show its app picker each time instead of a remembered
            // default.
            startActivity(Intent.createChooser(send, "分享"));
        });
        OkHttpUtils.post(api_url + "/api/auth/me")
                .params("token", strAccessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        // The code is compared as text, so a numeric 200 and a string "200" both
                        // count as success; any other reply shows the server's msg.
                        if (jsonObject.get("code").toString().equals("200")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            binding.id.setText("ID：" + data.getInteger("id"));
                            binding.name.setText(data.getString("name"));
                            binding.email.setText(data.getString("email"));
                        } else {
                            toast(jsonObject.get("msg").toString());
                        }
                    }
                });
    }

    /**
     * The 注销账号 row: asks for the password, then closes the account and opens the login screen.
     */
    public void closeAccount(View view) {
        CloseAccountDialogBinding dialogBinding = CloseAccountDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.btDoDis.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btDoEnt.setOnClickListener(v -> {
            String password = dialogBinding.etEnt.getText().toString();
            // An empty password is stopped here without a request and the dialog stays open for
            // another try; the password is sent as typed, untrimmed.
            if (TextUtils.isEmpty(password)) {
                dialogBinding.etEnt.setError("请输入密码");
                return;
            }
            // The dialog is dismissed only on success, so a wrong password leaves it open with the
            // server's msg shown.
            OkHttpUtils.post(api_url + "/api/auth/close")
                    .params("token", strAccessToken)
                    .params("password", password)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            if (jsonObject.get("code").toString().equals("200")) {
                                SharedPreferences.Editor editor = getSharedPreferences("Login", 0).edit();
                                // Committed synchronously so the blank token and NoLogin are
                                // written before LoginActivity starts; finish keeps back from
                                // returning to the closed account's page.
                                editor.putString("Access_token", "");
                                editor.putBoolean("NoLogin", true);
                                editor.commit();
                                toast("账号已注销");
                                dialog.dismiss();
                                startActivity(new Intent(UserActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                toast(jsonObject.get("msg").toString());
                            }
                        }
                    });
        });
        dialog.show();
    }

    public void back(View view) {
        finish();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
