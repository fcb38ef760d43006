/*
 * Shows a read-only preview of one remote subject's questions. It reads the subject id and name
 * passed in by DownloadListActivity and fetches that subject's questions from the server. Each
 * question is numbered and the total count is shown. Tapping or long-pressing an item only shows a
 * toast asking the user to download the subject first; nothing is stored locally.
 */
package com.pelreria.study.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.download.utils.QuestionAdapter;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class QuestionListActivity extends BaseActivity {
    private ArrayList<Question> dataSet = new ArrayList<>();
    private ListView listView;
    private TextView tvSubjectName;
    private TextView tvQuestionTotal;
    private int subId;
    private Context mContext;
    private String strAccessToken;
    private String api_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        // navigate bar & status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mContext = this;
        listView = findViewById(R.id.subjectList);
        tvSubjectName = findViewById(R.id.tvSubjectName);
        tvQuestionTotal = findViewById(R.id.tvQuestionTotal);

        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");

        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Falls back to subject id 1 when the starting intent carries no "id" extra.
        subId = intent.getIntExtra("id", 1);
        tvSubjectName.setText(intent.getStringExtra("name"));
        // Called after subId is set, because the request URL is built from it.
        initDataSet();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toast("请下载题库后操作！");
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                toast("请下载题库后操作！");
                // Returning true consumes the long press so the item click toast does not fire as
                // well.
                return true;
            }
        });
    }

    private void initDataSet() {
        // The subject id is appended directly to the URL query string, and no access token is
        // sent.
        GetRequest request = OkHttpUtils.get(api_url + "/api/question/questionBySubId?subId=" + subId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSONObject.parseObject(s);
                String code = jsonObject.get("code").toString();
                if (code.equals("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Counts the parsed questions. It drives both the number prefixes and the
                    // total label: for three questions the contents become "1.…", "2.…", "3.…" and
                    // the label shows 3.
                    int quesCount = 0;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        int _id = jsonArray.getJSONObject(i).getInteger("id");
                        int _type = jsonArray.getJSONObject(i).getInteger("type");
                        String _content = jsonArray.getJSONObject(i).get("content").toString();
                        quesCount++;
                        // The number becomes part of the content string stored in each Question,
                        // so the adapter displays it as text.
                        _content = quesCount + "." + _content;
                        String _options = jsonArray.getJSONObject(i).get("options").toString();
                        String _answer = jsonArray.getJSONObject(i).get("answer").toString();
                        Question question = new Question(_id, _type, _content, _options, _answer);
                        dataSet.add(question);
                        Log.d("db", dataSet.toString());
                    }
                    Log.d("db", dataSet.toString());
                    QuestionAdapter downloadAdapter = new QuestionAdapter(QuestionListActivity.this,
                            R.layout.question_list_item, dataSet);
                    // The adapter and total are set only on a 200 response; on any other code the
                    // list stays empty and only the message toast appears.
                    listView.setAdapter(downloadAdapter);
                    tvQuestionTotal.setText("共" + quesCount + "题");
                } else {
                    toast(jsonObject.get("msg").toString());
                }
            }
        });
    }

    public void back(View view) {
        finish();
    }

    public void toast(String msg) {
        Toast.makeText(QuestionListActivity.this, msg, Toast.LENGTH_LONG).show();
    }
}
