/*
 * Lists every subject from the local study.db database. When one is tapped, it counts all
 * questions with that subject id. If the count is zero it shows a toast; otherwise it starts
 * ExerciseActivity with the subject id and the random checkbox state. onCreate opens the database
 * before init runs, because the subject query and the click handler share the db field, and
 * onDestroy closes the helper.
 */
package com.pelreria.study.exercise;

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
import com.pelreria.study.databinding.ActivitySubjectListBinding;
import com.pelreria.study.entity.Subject;
import com.pelreria.study.exercise.utils.SubjectAdapter;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;

public class ExerciseSubjectListActivity extends BaseActivity {

    private MyDBOpenHelper myDBOpenHelper;
    private SQLiteDatabase db;
    private ArrayList<Subject> dataSet=new ArrayList<>();
    private Context mContext;
    private ListView listView;
    private ActivitySubjectListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        // This root view replaces the layout set on the line above. findViewById and the binding
        // then both point at the views shown.
        binding = ActivitySubjectListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            //亮色模式
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
        mContext=this;
        // Makes the random-order row visible; cbRandom is read at tap time.
        binding.llRandom.setVisibility(View.VISIBLE);
        listView=findViewById(R.id.subjectList);
        // The helper is stored so onDestroy can close it.
        myDBOpenHelper=new MyDBOpenHelper(mContext,"study.db",null,1);
        // Must come before init(), which reads db both at once and inside the click listener.
        database();
        init();
    }

    private void init(){
        initDataSet();
        Log.d("db", dataSet.toString());
        SubjectAdapter adapter=new SubjectAdapter(this, R.layout.subject_list_item,dataSet);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subject subject=dataSet.get(position);
                // The count has no is_correct filter, so every question of the subject counts. For
                // subject 5 the SQL reads "... subjects_id =5".
                String querySql="SELECT COUNT (*) FROM questions WHERE subjects_id ="+subject.getSubjectId();
                Cursor cursor=db.rawQuery(querySql,null);
                // A COUNT query yields a single row, so column 0 is read straight after
                // moveToFirst and is 0 for a subject with no questions.
                cursor.moveToFirst();
                long count=cursor.getLong(0);
                cursor.close();
                if (count==0){
                    toast("该科目下无题目哦，请添加题目后重试！");
                }else {
                    Intent intent=new Intent(ExerciseSubjectListActivity.this,ExerciseActivity.class);
                    intent.putExtra("id",subject.getSubjectId());
                    intent.putExtra("isRandom",binding.cbRandom.isChecked());
                    startActivity(intent);
                }
            }
        });
    }

    private void database(){
        db=myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Builds one Subject from the id and name of each subjects row. With no rows, moveToFirst
     * returns false and the list stays empty. Entries are added on top of what dataSet already
     * holds.
     */
    private void initDataSet(){
        Cursor cursor=db.query("subjects",null,null,
                null,null,null,null);
        if (cursor.moveToFirst()){
            do {
                int id=cursor.getInt(cursor.getColumnIndex("id"));
                String name=cursor.getString(cursor.getColumnIndex("name"));
                Subject subject=new Subject(id,name);
                dataSet.add(subject);
            }while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Its public signature with one View parameter fits an XML onClick handler.
     */
    public void back(View view) {
        finish();
    }

    public void toast(String toast){
        Toast.makeText(ExerciseSubjectListActivity.this,toast,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database that database() opened.
        myDBOpenHelper.close();
    }
}
