/*
 * Shows the questions of one subject, fetched from the server, as a numbered list and lets the
 * user delete a question with a long press. onCreate binds the views and reads API_URL. init then
 * reads the saved access token and the subject id and name from the launching intent, loads the
 * list through initDataSet and installs the click handlers. initDataSet appends parsed Question
 * objects to the shared dataSet and sets a new adapter over it. After every delete reply the list
 * is cleared and reloaded, so it again reflects the server's data.
 */
package com.pelreria.study.admin.mynetadmin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.download.utils.QuestionAdapter;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.PropertiesUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MyNetQuestionActivity extends BaseActivity {
    private Context mContext;//声明一个Context引用
    private int subId;
    private ListView listView;
    private TextView tvSubjectName;
    private TextView tvQuestionTotal;
    /**
     * Backs the list adapter and is indexed directly by the long-press position, so its order must
     * match the rows. initDataSet only appends, so callers clear it before reloading.
     */
    private ArrayList<Question> dataSet = new ArrayList<>();

    /**
     * api_url is the base address for both requests. strAccessToken is sent as the token parameter
     * of delete requests.
     */
    private String api_url, strAccessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        // The status-bar colour and the light-icon flag are applied only from API 23 on, the level
        // where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mContext = this;
        listView = findViewById(R.id.subjectList);
        tvSubjectName = findViewById(R.id.tvSubjectName);
        tvQuestionTotal = findViewById(R.id.tvQuestionTotal);
        // api_url must be set before init runs, because init immediately starts the first request
        // built from it.
        api_url = PropertiesUtil.getProperties(null).getProperty("API_URL");
        init();
    }

    private void init() {
        //1.获取token
        SharedPreferences userSettings = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // Falls back to the empty string when no login has stored a token.
        strAccessToken = userSettings.getString("Access_token", "");

        //2.接收传递的参数
        Intent intent = getIntent();
        // Without an "id" extra the subject id defaults to 1, so subject 1's questions are loaded.
        subId = intent.getIntExtra("id", 1);
        tvSubjectName.setText(intent.getStringExtra("name"));

        initDataSet();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A plain tap only shows this message; questions are not opened from this screen.
                toast("请下载题库后操作！");
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position maps one-to-one onto dataSet, and the question is captured here
                // for use in the dialog callback.
                Question question = dataSet.get(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("警告");
                builder.setMessage("确定要永久删除\"" + question.getContent() + "\"吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The question id and token travel as query parameters. The JSON reply's
                        // code field is compared as text with "200", and msg carries the error
                        // text otherwise.
                        OkHttpUtils.get(api_url + "/api/question/del")
                                .params("token", strAccessToken)
                                .params("qid", question.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        JSONObject jsonObject = JSONObject.parseObject(s);
                                        if (jsonObject.get("code").toString().equals("200")) {
                                            toast("操作成功");
                                            // Both branches clear and reload, so the list is
                                            // refreshed whether or not the delete succeeded.
                                            // Clearing first stops initDataSet from appending a
                                            // second copy of every question.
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
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Returning true consumes the long press, so the ordinary item-click toast does
                // not also fire.
                return true;
            }
        });
    }


    /**
     * Requests all questions of subId, which is appended straight into the query string. On a code
     * of "200" it reads id, type, content, options and answer from each element of data, builds a
     * Question and appends it. Any other code only shows msg and leaves the list as it was.
     */
    private void initDataSet() {
        //3.封装dataSet
        OkHttpUtils
                .get(api_url + "/api/question/questionBySubId" + "?subId=" + subId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        if (jsonObject.get("code").toString().equals("200")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            int count = 0;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                int id = jsonArray.getJSONObject(i).getInteger("id");
                                int type = jsonArray.getJSONObject(i).getInteger("type");
                                String content = jsonArray.getJSONObject(i).get("content").toString();
                                // count is incremented before use, so numbering starts at 1: the
                                // third element's "Foo" becomes "3.Foo".
                                content = ++count + "." + content;
                                String options = jsonArray.getJSONObject(i).get("options").toString();
                                String answer = jsonArray.getJSONObject(i).get("answer").toString();
                                Question question = new Question(id, type, content, options, answer);
                                dataSet.add(question);
                                Log.d("db", dataSet.toString());
                            }
                            Log.d("db", dataSet.toString());
                            // A fresh adapter is set on every successful load, wrapping the same
                            // dataSet instance.
                            QuestionAdapter adapter = new QuestionAdapter(mContext, R.layout.question_list_item, dataSet);
                            listView.setAdapter(adapter);
                            // count ends equal to the array size, so 12 elements display as
                            // "共12题".
                            tvQuestionTotal.setText("共" + count + "题");
                        } else {
                            toast(jsonObject.get("msg").toString());
                        }
                    }
                });
    }

    /**
     * Takes a View so its signature fits an XML onClick handler; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }

    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

}
