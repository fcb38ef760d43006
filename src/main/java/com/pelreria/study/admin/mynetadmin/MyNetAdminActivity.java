/*
 * Lists the signed-in user's subjects held on a remote server, using an address from the "API_URL"
 * property and a user id and token from the "Login" preferences. Tapping a subject opens
 * MyNetQuestionActivity for it. A long press opens a manage dialog with three actions. The first
 * flips the subject between open and private with a JSON POST. The second deletes it with a GET
 * after a confirmation. The third copies it into the local "study.db": it first creates a local
 * subjects row, renaming it if the name is already taken, then inserts every fetched question
 * under that row's new id. After a state change or a delete, dataSet is cleared and reloaded, and
 * each reload installs a fresh adapter.
 */
package com.pelreria.study.admin.mynetadmin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.admin.mynetadmin.utils.MyNetSubjecyAdapter;
import com.pelreria.study.entity.Subject;
import com.pelreria.study.utils.PropertiesUtil;
import com.pelreria.study.utils.db.MyDBOpenHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyNetAdminActivity extends BaseActivity {
    //存储科目信息
    private ArrayList<Subject> dataSet = new ArrayList<>();
    /**
     * Context used for dialogs, intents and the adapter; set to this activity in onCreate.
     */
    private Context mContext;
    /**
     * Local database used only by the download action, for the subjects lookups and the subject
     * and question inserts.
     */
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;
    private ListView listView;
    /**
     * Base server address, read once in onCreate; every request path is appended to it.
     */
    private String api_url;
    /**
     * User id stored as the owner of each subject row created by a download.
     */
    private int fromId;
    /**
     * Sent as a Bearer header for the update call and as a "token" query parameter for the mySub
     * and delete calls.
     */
    private String strAccessToken;
    /**
     * Final local name of the subject being downloaded: either the server name, or that name with
     * a timestamp appended.
     */
    private String subjectName;
    /**
     * Local row id of the last subject created; the download reads it right after its insert.
     */
    private int subjectIdLocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_net_admin);

        mContext = this;
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and up, where the light status-bar flag exists; it sets the bar
            // colour and dark icons.
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        listView = findViewById(R.id.subjectList);
        //从配置文件读取api_url
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        database(); //获取数据库对象
        init(); //初始化数据
    }

    //获取数据库对象
    private void database() {
        db = myDBOpenHelper.getWritableDatabase();
    }

    private void init() {
        SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE); // 指定操作模式
        // If no "Id" is stored, this falls back to 2334.
        fromId = pref.getInt("Id", 2334); //获取该用户id
        // With no stored token this is an empty string, which is still sent on each request that
        // carries the token.
        strAccessToken = pref.getString("Access_token", "");//获取accessToken，默认空

        // The request is asynchronous, so the list stays empty until the server answers.
        initDataSet(); //初始化dataSet数据
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  // 点击item事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes dataSet, the same list the current adapter displays.
                Subject subjectClick = dataSet.get(position);
                Intent intent = new Intent(mContext, MyNetQuestionActivity.class);
                intent.putExtra("id", subjectClick.getSubjectId());
                intent.putExtra("name", subjectClick.getSubjectName());
                startActivity(intent);
            }
        });
        //长按管理菜单
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Subject subject = dataSet.get(position);
                String toggleLabel; //判断是关闭还是开放
                final Integer subjectId = subject.getSubjectId(); //题库id
                Integer open; //open变量
                // The request asks for the opposite of the current state. For example, open == 1
                // sends 0 with the label "私密此题库", and any other value sends 1 with "开放此题库".
                if (subject.getOpen() == 1) {
                    open = 0; //准备设置为私密
                    toggleLabel = "私密此题库";
                } else {
                    open = 1; //准备设置开放
                    toggleLabel = "开放此题库";
                }
                // The body is fixed when the dialog opens, e.g. {"sid":5,"open":0}, so it reflects
                // the state at the moment of the long press.
                JSONObject json = new JSONObject();
                json.put("sid",subjectId);
                json.put("open",open);

                AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
                builder2.setTitle("管理《" + subject.getSubjectName() + "》");

                builder2.setPositiveButton(toggleLabel, new DialogInterface.OnClickListener() {
                    @Override  //改变开放状态
                    public void onClick(DialogInterface dialog, int which) {

                        // Uses a new OkHttpClient per click. A failure shows the same message as
                        // the other requests' errors.
                        OkHttpClient okHttpClient = new OkHttpClient();
                        //申明给服务端传递一个json串
                        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
                        //json为String类型的json数据
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                        //创建一个请求对象
                        Request request = new Request.Builder()
                                .url(api_url + "/api/subject/update")
                                .addHeader("Authorization", "Bearer " + strAccessToken)
                                .post(requestBody)
                                .build();
                        //发送请求获取响应
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(() -> toast("服务器错误"));
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // This callback runs on an OkHttp worker thread, so the toast and
                                // the list's reload are posted to the main thread.
                                String messages = response.body().string(); //将Response对象转化为字符串
                                JSONObject object = JSONObject.parseObject(messages);
                                // Success is judged only by the "code" field read as the text
                                // "200"; any other code shows the server's "msg".
                                if (object.get("code").toString().equals("200")) {
                                    runOnUiThread(() -> {
                                        toast("更改状态成功");
                                        // Clearing before reloading prevents duplicates, because
                                        // initDataSet only appends.
                                        dataSet.clear();
                                        initDataSet();
                                    });
                                } else {
                                    runOnUiThread(() -> toast(object.get("msg").toString()));
                                }
                            }
                        });
                    }
                });
                // The delete action opens a second confirmation dialog, and the request is sent
                // only on "是".
                builder2.setNeutralButton("删除", new DialogInterface.OnClickListener() {
                    @Override  //删除功能用GET
                    public void onClick(DialogInterface dialog, int which) {

                        AlertDialog.Builder builder3 = new AlertDialog.Builder(mContext);
                        builder3.setTitle("警告");
                        builder3.setMessage("是否永久删除《" + subject.getSubjectName() + "》");
                        builder3.setPositiveButton("是",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //定义请求路径
                                String url = api_url+"/api/subject/del";
                                //创建一个请求
                                OkHttpUtils
                                        .get(url) //请求方式：get请求
                                        .params("token", strAccessToken)
                                        .params("sid", subjectId)
                                        .execute(new StringCallback() { //回调
                                            @Override
                                            public void onSuccess(String the_json, Call call, Response response) {
                                                //将Json类型的字符串json，转换为fastjson类型的JSONObject对象
                                                JSONObject jsonObject = JSONObject.parseObject(the_json);
                                                // Both branches reload from the server, so the list
                                                // shows the server's current subjects whether or not
                                                // the delete succeeded.
                                                if (jsonObject.get("code").toString().equals("200")) {
                                                    toast("操作成功");
                                                    dataSet.clear();
                                                    initDataSet();
                                                } else {
                                                    dataSet.clear();
                                                    initDataSet();
                                                    toast(jsonObject.get("msg").toString());
                                                }
                                            }
                                        });
                            }
                        });
                        builder3.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 忽略，不执行任何删除操作
                            }
                        });
                        builder3.show();
                    }
                });
                //下载题库到本地
                builder2.setNegativeButton("下载题库", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(mContext);
                        builder3.setTitle("下载题库");
                        builder3.setMessage("是否下载《" + subject.getSubjectName() + "》");
                        builder3.setPositiveButton("是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //查询本地是否存在重名科目，有重名则就在科目名称后面加入时间戳
                                        Cursor cursor = db.query("subjects",null,
                                                "name=?",new String[]{subject.getSubjectName()},
                                                null,null,null);
                                        // A count of zero means no local subject has this name, so
                                        // the server name is kept unchanged.
                                        if (cursor.getCount() == 0){  //无重名取原名称
                                            subjectName = subject.getSubjectName();
                                        }else { //有重名重新设置名字
                                            // The suffix is the current time down to the second as
                                            // 14 digits, so a clash yields name + "_" +
                                            // yyyyMMddHHmmss.
                                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式,精确到秒
                                            String date = df.format(Calendar.getInstance().getTime());// 获取当前时间,并格式化
                                            subjectName = subject.getSubjectName()+"_"+date;
                                            toast("本地存在同名科目，已经为你命名为："+subjectName);
                                        }
                                        //向本地创建科目
                                        String sql = "INSERT INTO subjects VALUES (null, ?, 0, ?, 'NOTME', 0, null,null )";
                                        db.execSQL(sql, new Object[]{subjectName, fromId});

                                        //通过科目名获取科目id
                                        cursor.close();
                                        // The new row is found again by the name just inserted,
                                        // since the insert itself returns no id.
                                        cursor = db.query("subjects",null,
                                                "name=?",new String[]{subjectName},
                                                null,null,null);
                                        // subjectIdLocal is updated only when a match is found;
                                        // otherwise the else branch below stops before the stale
                                        // value is used.
                                        if (cursor.moveToFirst()){
                                            subjectIdLocal = cursor.getInt(cursor.getColumnIndex("id"));
                                        }

                                        // Questions are fetched only if the new subject row was
                                        // found. Otherwise the download stops with a failure toast
                                        // and nothing else is written.
                                        if (cursor.getCount() != 0){
                                            // This download's own local id, even when another
                                            // download has started since.
                                            int newSubjectId = subjectIdLocal;
                                            //定义请求路径
                                            String url = api_url + "/api/question/questionBySubId?subId="+subject.getSubjectId();
                                            //创建一个请求
                                            OkHttpUtils
                                                    .get(url)  //请求方式：get请求
                                                    .execute(new StringCallback() { //回调
                                                        @Override
                                                        public void onSuccess(String the_json, Call call, Response response) {
                                                            //将Json类型的字符串json，转换为fastjson类型的JSONObject对象
                                                            JSONObject jsonObject = JSONObject.parseObject(the_json);
                                                            if (jsonObject.get("code").toString().equals("200")) {
                                                                //将json格式字符串转成json数组
                                                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                                //遍历jsonArray里面的对象
                                                                for (int i = 0; i < jsonArray.size(); i++) {
                                                                    //解析一道题目
                                                                    JSONObject o = jsonArray.getJSONObject(i);
                                                                    // Each question needs the type, is_options, content,
                                                                    // options and answer fields; the server's question
                                                                    // id is not kept.
                                                                    int type = o.getInteger("type");
                                                                    int is_options = o.getInteger("is_options");
                                                                    String content = o.get("content").toString();
                                                                    String options = o.get("options").toString();
                                                                    String answer = o.get("answer").toString();
                                                                    //导入本地数据库
                                                                    String insertSql = "INSERT INTO \"questions\" VALUES (" +
                                                                            "null, " +
                                                                            "?, " +
                                                                            "?, " +
                                                                            "?, " +
                                                                            "?, " +
                                                                            "?, " +
                                                                            "?, " +
                                                                            "NULL, " +
                                                                            "NULL," +
                                                                            "0," +
                                                                            "NULL ," +
                                                                            "NULL)";
                                                                    // The six placeholders fill columns two to seven, in
                                                                    // the order local subject id, type, content,
                                                                    // is_options, options, answer. The remaining columns
                                                                    // get NULL or 0, and the first null leaves the id to
                                                                    // the database.
                                                                    db.execSQL(insertSql, new Object[]{newSubjectId, type,
                                                                            content, is_options, options, answer});
                                                                }
                                                                // The toast shows once after the loop, including
                                                                // when "data" is an empty array.
                                                                toast("导入本地成功！！");
                                                            } else {
                                                                toast(jsonObject.get("msg").toString());
                                                            }
                                                        }
                                                    });
                                        }else {
                                            toast("创建失败...");
                                        }
                                        // Closes the second cursor; the first one was closed
                                        // before the lookup query.
                                        cursor.close();
                                    }
                                });
                        builder3.setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 忽略，不执行任何操作
                                    }
                                });
                        builder3.show();
                    }
                });
                builder2.show();
                return true;
            }
        });
    }

    //初始化dataSet
    private void initDataSet() {
        //定义请求路径
        String url = api_url+"/api/subject/mySub";
        //创建一个请求
        OkHttpUtils.get(url).params("token",strAccessToken).execute(new StringCallback() {
            // A successful mySub response turns each entry of "data" into a Subject appended to
            // dataSet. A non-200 code only shows "msg" and leaves the list as it was.
            @Override
            public void onSuccess(String the_json, Call call, Response response) {
                //将Json类型的字符串json，转换为fastjson类型的JSONObject对象
                JSONObject jsonObject = JSONObject.parseObject(the_json);
                if (jsonObject.get("code").toString().equals("200")) {
                    //将json格式字符串转成json数组
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    //遍历jsonArray里面的对象
                    for (int i = 0; i < jsonArray.size(); i++) {
                        //解析一个科目
                        JSONObject o = jsonArray.getJSONObject(i);
                        int id = o.getInteger("id");
                        String name = o.get("name").toString();
                        int open = o.getInteger("open");
                        // Only the id, name and open state come from the server; the third
                        // constructor argument is left null.
                        Subject subject = new Subject(id, name, null,open);
                        dataSet.add(subject);
                        // Logs the whole list after every single append, so a list of n subjects
                        // is logged n times plus once after the loop.
                        Log.d("db", dataSet.toString());
                    }
                    Log.d("db", dataSet.toString());
                    // A new adapter is set on every successful reload, instead of notifying the
                    // old one.
                    MyNetSubjecyAdapter mynetSubjectAdapter = new MyNetSubjecyAdapter(
                            mContext, R.layout.my_net_subject_list_item, dataSet);
                    listView.setAdapter(mynetSubjectAdapter);
                } else {
                    toast(jsonObject.get("msg").toString());
                }
            }
        });
    }

    //后退
    public void back(View view) {
        finish();
    }

    /**
     * Shows a long toast; the network callbacks in this file call it directly or post it to the UI
     * thread.
     */
    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }
}
