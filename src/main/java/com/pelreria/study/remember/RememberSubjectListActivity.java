/*
 * Lists every row of the local subjects table. A tapped subject opens RememberActivity only when
 * the questions table holds at least one question with that subject id; otherwise a toast is
 * shown. onCreate opens the database before init, because both the data load and the click handler
 * read through the db field. The helper is closed again in onDestroy.
 */
package com.pelreria.study.remember;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.entity.Subject;
import com.pelreria.study.exercise.utils.SubjectAdapter;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;

/**
 * 点击科目进入原其他科目的题目内容
 */
public class RememberSubjectListActivity extends BaseActivity {

    private ArrayList<Subject> dataSet = new ArrayList<>();
    private Context mContext;
    private ListView listView;
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        // From API 23, the light-status-bar flag draws dark icons so they stay readable on the
        // colored bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            View decor = getWindow().getDecorView();

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mContext = this;
        listView = findViewById(R.id.subjectList);

        // Opens the local study.db at schema version 1, which is the same database the subject and
        // question tables are read from below.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null,1);
        database();
        init();
    }


    private void init() {
        initDataSet();
        Log.d("db", dataSet.toString());
        SubjectAdapter adapter = new SubjectAdapter(this, R.layout.subject_list_item, dataSet);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //给各项实现点击事件
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Subject subject=dataSet.get(i);
                // A COUNT query always returns exactly one row, so moveToFirst followed by
                // getLong(0) reads the total. For example, a subject with no questions yields 0.
                Cursor cursor = db.rawQuery("SELECT COUNT (*) FROM questions WHERE subjects_id ="+subject.getSubjectId(), null);
                cursor.moveToFirst();
                long count = cursor.getLong(0);
                cursor.close();
                if(count==0){
                    toast("该科目下无题目哦，请添加题目后重试！");
                }else {
                    Intent intent = new Intent(RememberSubjectListActivity.this, RememberActivity.class);
                    // The subject id travels to RememberActivity under the extra key "id".
                    intent.putExtra("id",subject.getSubjectId());
                    startActivity(intent);
                }
            }
        });
    }

    private void database() {
        db = myDBOpenHelper.getWritableDatabase();
    }

    private void initDataSet() {
        Cursor cursor = db.query("subjects", null, null, null, null, null, null);
        // On an empty table moveToFirst returns false, so dataSet stays empty and the list shows
        // nothing.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name for each row, so the order of columns in the table
                // does not matter.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                Subject subject = new Subject(id, name);
                dataSet.add(subject);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }


    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDBOpenHelper.close();
    }
}
