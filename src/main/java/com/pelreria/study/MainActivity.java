/*
 * Main home screen: it shows a day counter and an answer-correct rate from the "Ti" preferences,
 * and routes the user to the study screens. On create it opens the local database, refreshes the
 * counters, revalidates a saved login token against the server, and fetches both an update check
 * and a notice text. The "Login" preferences are shared state throughout: "NoLogin" and
 * "Access_token" decide whether login() and jump() call the server, and every server reply
 * rewrites them. Most token checks post the token to /api/auth/me; a rejected or banned token
 * clears it, sets NoLogin and sends the user to LoginActivity.
 */
package com.pelreria.study;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.admin.AdminActivity;
import com.pelreria.study.databinding.ActivityMainBinding;
import com.pelreria.study.download.DownloadListActivity;
import com.pelreria.study.entity.UpdateVersion;
import com.pelreria.study.errorbook.ErrorBookListActivity;
import com.pelreria.study.exercise.ExerciseSubjectListActivity;
import com.pelreria.study.remember.RememberSubjectListActivity;
import com.pelreria.study.user.LoginActivity;
import com.pelreria.study.user.UserActivity;
import com.pelreria.study.utils.Api;
import com.pelreria.study.utils.JsonUtil;
import com.pelreria.study.utils.MyApplication;
import com.pelreria.study.utils.PropertiesUtil;
import com.pelreria.study.utils.db.MyDBOpenHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.Date;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity {
    private Context mContext;
    private TextView tvCorrectRate;
    private TextView tvDay;
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;
    /**
     * Millisecond timestamp of first launch, read from and written to the "Ti" preferences under
     * "start"; 0 means not recorded yet.
     */
    private Long start;
    private Long today;
    /**
     * Last token read from the "Login" preferences; doLogin and jump reread it before use rather
     * than trusting this cached value.
     */
    private String strAccessToken;
    private String api_url;
    /**
     * Filled by getAppVersionCode and getAppVersionName and read later inside the update callback,
     * so both calls must run before the request is sent.
     */
    private int oldVersionCode;
    private String oldVersionName;
    Dialog loadingDialog;
    private ActivityMainBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("test", "hello Ansel");
        // get view binding
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // set content view
        setContentView(binding.getRoot());
        // change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mContext = MainActivity.this;
        tvCorrectRate = findViewById(R.id.correct_rate);
        tvDay = findViewById(R.id.tv_day);
        // Base URL for the token checks in doLogin and jump; getUpdate and getNotice build their
        // URLs from Api.getApiUrl() instead.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        // The helper is kept in a field so onDestroy can close it, which also closes the writable
        // database opened in database().
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        // init database
        database();
        // do init
        init();
        // do login
        login();
        // do check update
        getUpdate();
        // get notice
        getNotice();

    }

    /**
     * Opening the writable database here creates or upgrades study.db through the helper before
     * init and the later steps run.
     */
    private void database(){
        db = myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Runs from onCreate and again from every onResume, so the day counter and correct rate
     * refresh each time the screen returns to the front.
     */
    private void init(){

        SharedPreferences first = getSharedPreferences("APP", MODE_PRIVATE);
        Boolean isFirst = first.getBoolean("isFirst",true);
        if(isFirst){
            //第一次使用应用，显示欢迎对话框
            SharedPreferences.Editor editor = first.edit();
            // The flag is committed before the dialog is shown, so the init call from onResume
            // that follows onCreate finds isFirst false and does not show a second welcome dialog.
            editor.putBoolean("isFirst",false);
            editor.commit();
            showFirstUseDialog();
        }

        // "Ti" holds the answer statistics: "total" questions answered, "pass" correct ones, and
        // the "start" timestamp.
        SharedPreferences Ti = getSharedPreferences("Ti", MODE_PRIVATE);
        int total = Ti.getInt("total", 0);
        int pass = Ti.getInt("pass", 0);
        start = Ti.getLong("start", 0);
        // On the first run the current time is stored as the start and the counter shows day 1
        // without computing a difference.
        if(start == 0) {
            long d = new Date().getTime();
            SharedPreferences.Editor editor = Ti.edit();
            editor.putLong("start", d);
            tvDay.setText("1");
            editor.commit();
        } else {
            long today=new Date().getTime();
            int day =differentDaysByMillisecond
                    (start,today);
            // The first 24 hours are day 1, so 30 hours after start shows 2.
            tvDay.setText(day + 1 + "");
        }
        // Double arithmetic avoids integer division, and the cast truncates: 7 correct of 9 gives
        // 77.77…, shown as "77%". With no answers yet, 0.0/0 is NaN and the int cast of NaN is 0,
        // so "0%".
        tvCorrectRate.setText((int) (pass * 1.0 / total * 100) + "%");
    }

    /**
     * NoLogin defaults to true, so a fresh install never contacts the server here; only a user who
     * previously logged in (NoLogin false) is checked.
     */
    private void login(){

        /* 判断用户是否登录 */
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        // An empty default makes a missing token and an empty token follow the same path below.
        strAccessToken = preferences.getString("Access_token", "");
        // 用户登录过
        if (!preferences.getBoolean("NoLogin", true)) {
            // token 为空，重新登录
            if (strAccessToken.equals("")) {
                SharedPreferences Login = getSharedPreferences("Login", MODE_PRIVATE);
                // 保存未登录功能状态
                SharedPreferences.Editor loginEditor = Login.edit();
                loginEditor.putBoolean("NoLogin", true);
                loginEditor.commit();
                // 打开登录界面 finish 当前界面
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else { // token 不为空
                // A stored token exists, so it is revalidated against the server asynchronously;
                // the home screen stays visible meanwhile.
                doLogin();
            }
        }

    }

    private void doLogin() {
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        strAccessToken = preferences.getString("Access_token", "");
        // The token travels as a form parameter; the server's JSON reply is handled in onSuccess.
        PostRequest postRequest = OkHttpUtils.post(api_url + "/api/auth/me")
                .params("token", strAccessToken);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // The code is compared as text, so a numeric 200 and a string "200" both
                    // match; a reply without "code" throws here and ends in the catch below.
                    String isOk = jsonObject.get("code").toString();
                    SharedPreferences Login = getSharedPreferences("Login", MODE_PRIVATE);
                    // 保存未登录功能状态
                    SharedPreferences.Editor loginEditor = Login.edit();
                    if (isOk.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Status -1 marks a banned account; any other status counts as a valid
                        // login and refreshes the stored user Id and NoLogin=false.
                        if (data.getInteger("status") != -1) { //说明登录成功
                            loginEditor.putInt("Id", data.getInteger("id"));
                            loginEditor.putBoolean("NoLogin", false);
                            loginEditor.commit();
                        } else { // 说明被封了
                            // The token is cleared and NoLogin is set in one commit.
                            loginEditor.putString("Access_token", "");
                            // 显示未登录界面
                            loginEditor.putBoolean("NoLogin", true);
                            loginEditor.commit();
                            toast("用户已被封禁");
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    } else {
                        // token 已经失效，清空令牌，重新登录
                        loginEditor.putString("Access_token", "");
                        // 显示未登录界面
                        loginEditor.putBoolean("NoLogin", true);
                        loginEditor.commit();
                        toast(jsonObject.get("msg").toString());
                        // 即将进入登录界面
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // Covers unparsable JSON, missing fields and null nested objects; the stored
                    // login state is left unchanged in that case.
                    toast("服务器异常");
                    e.printStackTrace();
                }
            }

            // Network or HTTP failures only show a toast and keep the saved token, so the next
            // launch tries again.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast("服务器错误");
            }
        });
    }


    public void about(View view){
        startActivity(new Intent(MainActivity.this,AboutActivity.class));
    }


    public void doUser(View view){
        jump(UserActivity.class);
    }


    // 跳转到练习题目
    public void toExercise(View view){
        startActivity(new Intent(MainActivity.this, ExerciseSubjectListActivity.class));
    }

    // 跳转记忆功能
    public void toRemember(View view){
        startActivity(new Intent(MainActivity.this, RememberSubjectListActivity.class));
    }

    // 跳转错题信息
    public void toErrorBook(View view){
        startActivity(new Intent(MainActivity.this, ErrorBookListActivity.class));
    }

    // 跳转到离线下载功能界面
    public void toDownload(View view) {
        jump(DownloadListActivity.class);
    }

    // 跳转到管理员功能界面
    public void toAdmin(View view) {
        startActivity(new Intent(MainActivity.this, AdminActivity.class));
    }

    /**
     * Gate for screens that need a login: the target opens only after the server confirms the
     * token. Without a login, LoginActivity opens on top and MainActivity stays. A NoLogin-false
     * state with an empty token also finishes MainActivity.
     */
    private void jump(Class<?> jumpClass) {
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        strAccessToken = preferences.getString("Access_token", "");
        // 用户没有登录
        if (preferences.getBoolean("NoLogin", true)) {
            // This branch rewrites NoLogin=true even though it was already read as true, which
            // keeps the stored state explicit when the key was missing.
            toast("请先登录系统");
            SharedPreferences Login = getSharedPreferences("Login", MODE_PRIVATE);
            // 保存未登录功能状态
            SharedPreferences.Editor loginEditor = Login.edit();
            loginEditor.putBoolean("NoLogin", true);
            loginEditor.commit();
            // 打开登录界面
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            // NoLogin says logged in but there is no token, so the stored state is reset to
            // logged-out before redirecting.
            if (strAccessToken.equals("")) {
                // 跳转到登录界面
                toast("请先登录系统");
                SharedPreferences Login = getSharedPreferences("Login", MODE_PRIVATE);
                // 保存未登录功能状态
                SharedPreferences.Editor loginEditor = Login.edit();
                loginEditor.putBoolean("NoLogin", true);
                loginEditor.commit();
                // 打开登录界面 finish 当前界面
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            } else {
                // 验证令牌后进入目标界面
                PostRequest postRequest = OkHttpUtils.post(api_url + "/api/auth/me")
                        .params("token", strAccessToken);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(s);
                            String isOk = jsonObject.get("code").toString();
                            SharedPreferences Login = getSharedPreferences("Login", MODE_PRIVATE);
                            // 保存未登录功能状态
                            SharedPreferences.Editor loginEditor = Login.edit();
                            if (isOk.equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The target screen is started before the Id and NoLogin are
                                // committed; both happen in the same callback, so the order only
                                // matters to code reading the preferences from the new screen.
                                if (data.getInteger("status") != -1) { //说明登录成功
                                    Intent intent = new Intent(MyApplication.getContext(), jumpClass);
                                    startActivity(intent);
                                    loginEditor.putInt("Id", data.getInteger("id"));
                                    loginEditor.putBoolean("NoLogin", false);
                                    loginEditor.commit();
                                } else { // 说明被封了
                                    // As in doLogin: the token clear and NoLogin=true are committed
                                    // together.
                                    loginEditor.putString("Access_token", "");
                                    // 显示未登录界面
                                    loginEditor.putBoolean("NoLogin", true);
                                    loginEditor.commit();
                                    toast("用户已被封禁");
                                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // token 已经失效，清空令牌，重新登录
                                loginEditor.putString("Access_token", "");
                                // 显示未登录界面
                                loginEditor.putBoolean("NoLogin", true);
                                loginEditor.commit();
                                toast(jsonObject.get("msg").toString());
                                // 即将进入登录界面
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (Exception e) {
                            toast("服务器异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast("服务器错误");
                    }
                });
            }
        }
    }

    // 显示提示信息
    public void toast(String message){
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Whole days between two millisecond timestamps, with truncating integer division:
     * 1000*60*60*24 = 86,400,000 ms per day, so a gap of 200,000,000 ms gives 2. The divisor fits
     * in int, and the long difference is divided before the cast.
     */
    public static int differentDaysByMillisecond(long date1, long date2)
    {
        return (int)((date2 - date1) / (1000 * 60 * 60 * 24));
    }

    //onResume 主页重刷
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the statistics here picks up answers recorded by the exercise screens while
        // this screen was in the background.
        init();
    }

    /**
     * The dialog is not cancelable, so the card button in hello_dialog is the only way to close
     * it.
     */
    private void showFirstUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.hello_dialog, null);
        builder.setView(view, 0, 0, 0, 0);
        MaterialCardView btEnt = view.findViewById(R.id.bt_do_ent);
        builder.setCancelable(false);
        builder.create();
        AlertDialog alertDialog = builder.show();
        // Clearing the decor view background removes the window's default dialog background, so
        // only the inflated layout's own drawing shows.
        Objects.requireNonNull(alertDialog.getWindow()).getDecorView().setBackground(null);
        btEnt.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Asks the server for the newest version and shows an update dialog only when its version code
     * is larger than the installed one.
     */
    private void getUpdate() {
        // Both calls also write oldVersionCode and oldVersionName, and the asynchronous callback
        // reads those fields.
        oldVersionCode = getAppVersionCode(MainActivity.this);
        oldVersionName = getAppVersionName(MainActivity.this);
        try {
            OkHttpUtils
                    .get(Api.getApiUrl() + "/api/update")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            UpdateVersion updateVersion = JsonUtil.parseJsonToBean(s, UpdateVersion.class);
                            // A reply that does not parse into UpdateVersion is ignored silently;
                            // no dialog or toast is shown.
                            if(updateVersion == null) return;
                            int newVersionCode = updateVersion.getVersionCode();
                            String newVersionName = updateVersion.getVersion();
                            String content = updateVersion.getMsg();
                            String downUrl = updateVersion.getDown();
                            content = content.replace("<br/>", "\n").replace("<br>", "\n");
                            // Example: server 22 against installed 21 shows the dialog; 21 against
                            // 21 shows nothing.
                            if (newVersionCode > oldVersionCode) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.update_dialog, null);
                                builder.setView(view, 0, 0, 0, 0);
                                MaterialCardView btEnt = view.findViewById(R.id.bt_do_ent);
                                MaterialCardView btDis = view.findViewById(R.id.bt_do_dis);
                                TextView tvVersion = view.findViewById(R.id.tv_version);
                                TextView tvContent = view.findViewById(R.id.tv_content);
                                tvVersion.setText(oldVersionName + "-->" + newVersionName);
                                tvContent.setText(content);
                                builder.setCancelable(false);
                                builder.create();
                                AlertDialog alertDialog = builder.show();
                                Objects.requireNonNull(alertDialog.getWindow()).getDecorView().setBackground(null);
                                // The download button opens downUrl in whatever app handles
                                // ACTION_VIEW and leaves the dialog open; only the dismiss button
                                // closes it.
                                btEnt.setOnClickListener(v -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(downUrl);
                                    intent.setData(uri);
                                    startActivity(intent);
                                });
                                btDis.setOnClickListener(v -> {
                                    alertDialog.dismiss();
                                });
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            toast("检查更新服务器错误..");
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building or sending the request; failures reported
            // by the library arrive in onError instead.
            toast("检查更新服务器错误..");
            e.printStackTrace();
        }
    }

    //获取版本名
    public String getAppVersionName(Context context) {
        // The versionName comes from the installed package, and this call also refreshes
        // oldVersionCode as a side effect.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            oldVersionName = pi.versionName;
            oldVersionCode = pi.versionCode;
            Log.d("versionName:---" + oldVersionName, "versioncode:---" + oldVersionCode);
            // A null or empty versionName is returned as an empty string, but the field itself
            // keeps the null or empty value.
            if (oldVersionName == null || oldVersionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return oldVersionName;
    }

    //获取版本号
    public int getAppVersionCode(Context context) {
        // If the package lookup throws, the previous field value is returned, which is 0 when
        // nothing was read before.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            oldVersionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return oldVersionCode;
    }

    /**
     * Fetches a one-line notice from the server and shows it as scrolling text at the top of the
     * home screen.
     */
    private void getNotice() {
        try {
            OkHttpUtils
                    .get(Api.getApiUrl() + "/api/notice")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject updateNotice = JSONObject.parseObject(s);
                            if(updateNotice == null) return;
                            String notice = updateNotice.getString("msg");
                            // 字符串显示
                            binding.tvNotice.setText(notice);
                            // A single-line TextView with MARQUEE ellipsizing scrolls only while
                            // selected or focused; setting it selected starts the scroll without
                            // taking focus.
                            binding.tvNotice.setSelected(true);
                            binding .tvNotice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            binding.tvNotice.setSingleLine(true);
                            binding.tvNotice.setFocusable(true);
                            binding.tvNotice.setFocusableInTouchMode(true);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            toast("获取公告服务器错误..");
                        }
                    });
        } catch (Exception e) {
            toast("获取公告服务器错误..");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper releases the database opened in database() when the activity is
        // destroyed.
        myDBOpenHelper.close();
    }
}
