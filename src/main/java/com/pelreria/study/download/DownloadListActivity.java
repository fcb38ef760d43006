/*
 * Shows the server's subject list, lets the user preview a subject's questions or download them
 * into the local SQLite database, and supports a fuzzy search that replaces the list. onCreate
 * reads the API base URL and opens the database before init() runs, because both the first list
 * request and the long-press handler depend on them. The list is backed by dataSet: each server
 * response fills it and a new DownloadAdapter is built over it, so list positions index straight
 * into dataSet. A confirmed download inserts a local subject row, looks up its generated id, then
 * fetches the remote questions and inserts each one under that id.
 */
package com.pelreria.study.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.download.utils.DownloadAdapter;
import com.pelreria.study.entity.Subject;
import com.pelreria.study.utils.PropertiesUtil;
import com.pelreria.study.utils.db.MyDBOpenHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadListActivity extends BaseActivity {
    /**
     * The adapter is built over this same list, so the position passed to the click listeners is a
     * valid index here only while the adapter and this list agree.
     */
    private ArrayList<Subject> dataSet = new ArrayList<>();
    private ListView listView;
    private EditText etSearch;
    private Context mContext;
    private String api_url;
    private MyDBOpenHelper myDBOpenHelper;
    private SQLiteDatabase db;
    private String strAccessToken;
    private int subjectId;
    private String subjectName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);

        mContext = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        etSearch = findViewById(R.id.et_search);
        listView = findViewById(R.id.subjectList);

        // Must be set before init(), because initDataSet() and the download handler build their
        // request URLs from this prefix.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");

        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        // Opened before init() so that db is ready before any long-press download can use it.
        database();
        init();

    }

    private void database() {
        db = myDBOpenHelper.getWritableDatabase();
    }

    private void init() {
        SharedPreferences sharedPreferences = getSharedPreferences("Login", MODE_PRIVATE);
        // Falls back to an empty string when no login was saved. Only the initial subject list
        // request sends this token; search and question requests do not.
        strAccessToken = sharedPreferences.getString("Access_token", "");
        initDataSet();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes dataSet directly; see the note on dataSet.
                Subject subject = dataSet.get(i);
                Intent intent = new Intent(DownloadListActivity.this,QuestionListActivity.class);
                // QuestionListActivity reads these two extras, and falls back to 1 when "id" is
                // missing.
                intent.putExtra("id", subject.getSubjectId());
                intent.putExtra("name", subject.getSubjectName());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Subject subject = dataSet.get(i);
                AlertDialog.Builder dialog = new AlertDialog.Builder(DownloadListActivity.this);
                dialog.setTitle("下载题库");
                dialog.setMessage("是否下载《" + subject.getSubjectName() + "》");
                dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 判断本地是否有同名题库
                        Cursor cursor = db.query("subjects", null, "name=?", new String[]{subject.getSubjectName()}, null, null, null);
                        if (cursor.getCount() == 0) {
                            subjectName = subject.getSubjectName();
                        } else {
                            // On a name clash the local copy gets a suffix of underscore plus a
                            // 14-digit timestamp, so "Math" becomes "Math_" followed by the digits
                            // of the current second.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                            Date curDate = Calendar.getInstance().getTime();
                            String date = formatter.format(curDate);
                            subjectName = subject.getSubjectName() + "_" + date;
                            toast("本地存在同名科目，已经为你命名为：" + subjectName);
                        }
                        // The null first value lets SQLite assign the id. The name is bound as a
                        // parameter, while the remote author id is concatenated into the SQL text.
                        db.execSQL("INSERT INTO subjects VALUES (null, ?, 1, " + subject.getFromId() + ", 'NOTME', 0, null,null )", new Object[]{subjectName});
                        cursor.close();
                        // Re-queries by the final name to find the id SQLite just assigned, since
                        // the insert does not return it.
                        cursor = db.query("subjects", null, "name=?", new String[]{subjectName}, null, null, null);
                        // The break makes this loop an if: only the first matching row's id is
                        // read into subjectId.
                        while (cursor.moveToFirst()) {
                            subjectId = cursor.getInt(cursor.getColumnIndex("id"));
                            break;
                        }
                        // A zero count means the freshly inserted row could not be found by name,
                        // so no questions are fetched.
                        if (cursor.getCount() != 0) {
                            // The answer stores under this download's own subject, even when
                            // another download has started since.
                            int newSubjectId = subjectId;
                            // The remote subject id selects which questions to fetch, while the
                            // rows are stored under the local id captured above.
                            OkHttpUtils.get(api_url + "/api/question/questionBySubId?subId=" + subject.getSubjectId()).
                                    execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            JSONObject jsonObject = JSONObject.parseObject(s);
                                            String code = jsonObject.get("code").toString();
                                            // The status code is compared as text, so a numeric
                                            // 200 and a string "200" in the JSON both pass.
                                            if (code.equals("200")) {
                                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                for (int j = 0; j < jsonArray.size(); j++) {
                                                    int _type = jsonArray.getJSONObject(j).getInteger("type");
                                                    int _isOptions = jsonArray.getJSONObject(j).getInteger("is_options");
                                                    String _content = jsonArray.getJSONObject(j).get("content").toString();
                                                    String _options = jsonArray.getJSONObject(j).get("options").toString();
                                                    String _answer = jsonArray.getJSONObject(j).get("answer").toString();
                                                    // Text fields are bound as parameters. The type and
                                                    // option flag are integers read from the JSON, and
                                                    // they are written into the SQL string.
                                                    db.execSQL("INSERT INTO \"questions\" VALUES " +
                                                            "(null, " + newSubjectId + ", " + _type + ", ?, " + _isOptions + ", ?, ?, NULL, NULL,0,NULL ,NULL)",
                                                            new Object[]{_content, _options, _answer});
                                                }
                                                // Shown once, after every question in the response
                                                // has been inserted.
                                                toast("导入本地成功！！");
                                            } else {
                                                toast(jsonObject.get("msg").toString());
                                            }
                                        }
                                    });
                        } else {
                            toast("创建失败...");
                        }
                        // Closes the second cursor; the first was closed before the variable was
                        // reassigned.
                        cursor.close();
                    }
                });
                dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                // Returning true consumes the long press so the item click listener does not also
                // open the preview.
                return true;
            }
        });
    }

    /**
     * Fetches all subjects and appends them to dataSet, then binds a fresh adapter. dataSet is not
     * cleared here, so any existing entries stay in front of the new ones.
     */
    private void initDataSet() {
        GetRequest request = OkHttpUtils.get(api_url + "/api/subject/all")
                .params("token", strAccessToken);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                String code = jsonObject.get("code").toString();
                if (code.equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        int _id = jsonArray.getJSONObject(i).getInteger("id");
                        String _name = jsonArray.getJSONObject(i).get("name").toString();
                        // The author name comes from the nested "user" object, while the author id
                        // is read from the top-level "user_id" field.
                        String _author = jsonArray.getJSONObject(i).getJSONObject("user").get("name").toString();
                        int _fromId = jsonArray.getJSONObject(i).getInteger("user_id");
                        Subject subject = new Subject(_id, _name, _fromId, _author);
                        dataSet.add(subject);
                        Log.d("db", dataSet.toString());
                    }
                    Log.d("db", dataSet.toString());
                    // A new adapter is created on each successful response instead of notifying
                    // the existing one.
                    DownloadAdapter downloadAdapter = new DownloadAdapter(DownloadListActivity.this,
                            R.layout.download_list_item, dataSet);
                    listView.setAdapter(downloadAdapter);
                } else {
                    // On a non-200 code the server's "msg" text is shown and the list is left as
                    // it was.
                    toast(jsonObject.get("msg").toString());
                }
            }
        });
    }

    public void back(View view) {
        finish();
    }

    public void toast(String msg) {
        Toast.makeText(DownloadListActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * An empty query only shows a hint toast and sends no request. Otherwise the text is sent as
     * the "q" parameter of the query endpoint.
     */
    public void doSearch(View view) {
        String q = etSearch.getText().toString();
        if (TextUtils.isEmpty(q)) {
            toast("请输入要搜索的科目，仅支持模糊搜索");
        } else {
            GetRequest request = OkHttpUtils.get(api_url + "/api/subject/query").params("q", q);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        // Cleared only after a 200 response, so a failed search keeps the previous
                        // list on screen and keeps the click positions valid against it.
                        dataSet.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            int _id = jsonArray.getJSONObject(i).getInteger("id");
                            String _name = jsonArray.getJSONObject(i).get("name").toString();
                            String _author = jsonArray.getJSONObject(i).getJSONObject("user").get("name").toString();
                            int _fromId = jsonArray.getJSONObject(i).getInteger("user_id");
                            Subject subject = new Subject(_id, _name, _fromId, _author);
                            dataSet.add(subject);
                            Log.d("db", dataSet.toString());
                        }
                        Log.d("db", dataSet.toString());
                        // Rebinding a new adapter over the refilled dataSet keeps the list
                        // positions aligned with the search results.
                        DownloadAdapter downloadAdapter = new DownloadAdapter(DownloadListActivity.this,
                                R.layout.download_list_item, dataSet);
                        listView.setAdapter(downloadAdapter);
                    } else {
                        toast(jsonObject.get("msg").toString());
                    }
                }
            });
        }
    }
}
