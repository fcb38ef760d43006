/*
 * Shows the questions stored in the local SQLite table "questions" for one subject, whose id and
 * name come from the launching intent. Each load reads the matching rows into dataSet, numbering
 * their text, and shows the total from a separate COUNT query. A long press confirms and deletes
 * one row by id, then reloads the list in place. The create button opens CreateQustionActivity for
 * the same subject. onResume clears and reloads, so a question added there appears when this
 * screen returns. All queries share the db field, opened from one helper that onDestroy closes.
 */
package com.pelreria.study.admin.localquestion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.download.utils.QuestionAdapter;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;

public class LocalQuestionListActivity extends BaseActivity {
    /**
     * Subject whose questions are listed; used both as the query filter and as the extra passed to
     * the create screen.
     */
    private int subId;
    private String subName; //科目名称
    /**
     * Backs the adapter directly, so reloads must clear it first or rows are duplicated.
     */
    private ArrayList<Question> dataSet = new ArrayList<>();
    private Context mContext;
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;
    private ListView listView;
    private MaterialCardView btCreate; //新增题目按钮
    private TextView tvSubjectName,tvQuestionTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_question_list);
        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only runs on API 23 and up, the level that has the light status-bar flag; it sets
            // the bar colour and requests dark status-bar icons.
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mContext = this;
        //获取intent里的id和name
        Intent intent = getIntent();
        // If the intent has no "id" extra, the subject id falls back to 1.
        subId = intent.getIntExtra("id", 1);
        subName = intent.getStringExtra("name");
        //获取listview和button
        listView = findViewById(R.id.question_list);
        btCreate = findViewById(R.id.create);
        tvSubjectName = findViewById(R.id.tvSubjectName);
        tvQuestionTotal = findViewById(R.id.tvQuestionTotal);
        //设置界面相关
        tvSubjectName.setText(subName+"(长按删除)");

        // The helper opens "study.db" at version 1; it is kept in a field so onDestroy can close
        // it.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        database(); //获取数据库对象
        init(); //初始化数据
    }

    private void init() {
        initDataSet();
        Log.d("db", dataSet.toString());
        //设置界面相关
        tvQuestionTotal.setText("共"+getCount()+"题");

        // Each init call builds a new adapter and new listeners over the same dataSet list. The
        // old ones are replaced, not stacked.
        QuestionAdapter questionAdapter = new QuestionAdapter(this, R.layout.local_question_list_item, dataSet);
        listView.setAdapter(questionAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  // 点击item事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Questions can't be edited in place; tapping only explains that the user must
                // delete the question and add it again.
                toast("若你要编辑，请删除该题目后重新添加");
            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//长按item事件
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes dataSet directly, which holds because the adapter shows that
                // same list in the same order.
                final Question question = dataSet.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(LocalQuestionListActivity.this);
                builder.setTitle("警告");
                // The message shows the stored content with its list number in front, because
                // initDataSet numbers the content as it loads it.
                builder.setMessage("确定要永久删除\"" +question.getContent()+"\"吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by row id only. Then dataSet is cleared and reloaded before
                        // notifying the adapter, which renumbers the remaining questions from 1,
                        // and the total is counted again.
                        db.execSQL("delete from questions where id="+question.getId());
                        dataSet.clear();
                        initDataSet();
                        questionAdapter.notifyDataSetChanged();
                        tvQuestionTotal.setText("共"+getCount()+"题");

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 忽略，不执行任何删除操作
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();

                return true;
            }
        });

        //新增题目
        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转页面
                Intent intent = new Intent(mContext, CreateQustionActivity.class);
                intent.putExtra("id",subId);
                intent.putExtra("name",subName);
                startActivity(intent);
            }
        });

    }

    //获取数据库对象
    private void database() {
        db = myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Counts the rows for subId without loading them. COUNT(*) always returns exactly one row, so
     * moveToFirst succeeds and an empty subject yields 0.
     */
    public long getCount() {//获取question数量

        // This replaces the shared db field with the readable handle, and later queries and
        // deletes use whatever this call returned.
        db = myDBOpenHelper.getReadableDatabase();
        String sql = "SELECT COUNT (*) FROM questions WHERE subjects_id ="+subId;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }
    /**
     * Appends one Question per row with this subjects_id and never clears dataSet itself. No
     * ordering is requested, so rows come in whatever order SQLite returns them.
     */
    private void initDataSet() {
        Cursor cursor = db.query("questions",null,"subjects_id="+subId,null,null,null,null);
        int rowNumber = 0;
        if (cursor.moveToFirst()) {
            do {
                int questionId = cursor.getInt(cursor.getColumnIndex("id"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                rowNumber++;
                // The number is the row's position in this result, not its id. For example, the
                // third row read becomes "3." + content even if its id is 17.
                content = rowNumber + "." + content;
                String options = cursor.getString(cursor.getColumnIndex("options"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                Question question = new Question(questionId,type,content,options,answer);
                dataSet.add(question);

            } while (cursor.moveToNext());
        }
        cursor.close();
    }
    /**
     * Takes a View so a layout onClick attribute can call it; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }

    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the first display loads the data twice. Clearing first stops
        // the second load from doubling the rows.
        dataSet.clear();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper that owns db; nothing uses db after this point.
        myDBOpenHelper.close();
    }
}
