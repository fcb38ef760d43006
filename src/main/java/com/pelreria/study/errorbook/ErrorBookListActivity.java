/*
 * Lists every subject from the local study.db database. When one is tapped, it counts that
 * subject's questions whose is_correct is -1. If the count is zero it shows a toast; otherwise it
 * starts ErrorBookActivity with the subject id and the random checkbox state. onCreate opens the
 * database before init runs, because init's query and the click handler both read the db field,
 * and onDestroy closes the helper.
 */
package com.pelreria.study.errorbook;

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

public class ErrorBookListActivity extends BaseActivity {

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
        // The binding's root replaces the layout set just above. Later findViewById calls and
        // binding fields therefore reach the views on screen.
        binding = ActivitySubjectListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The light status bar flag exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            //亮色模式
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
        mContext=this;
        // Shows the random-order row; its checkbox is read on each tap, not once here.
        binding.llRandom.setVisibility(View.VISIBLE);
        listView=findViewById(R.id.subjectList);
        // The helper is kept in a field so that onDestroy can close it.
        myDBOpenHelper=new MyDBOpenHelper(mContext,"study.db",null,1);
        // database() must run before init(), since initDataSet and the click listener both use db.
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
                // The int subject id is joined into the SQL, so subject 3 gives "... subjects_id
                // =3 and is_correct=-1".
                String querySql="SELECT COUNT (*) FROM questions WHERE subjects_id ="+subject.getSubjectId()+" and is_correct=-1";
                Cursor cursor=db.rawQuery(querySql,null);
                // COUNT(*) always returns exactly one row, so moveToFirst lands on it and column 0
                // holds the count, which is 0 when nothing matches.
                cursor.moveToFirst();
                long count=cursor.getLong(0);
                cursor.close();
                if (count==0){
                    toast("你太优秀了，该科目下无错题哦！");
                }else {
                    Intent intent=new Intent(ErrorBookListActivity.this,ErrorBookActivity.class);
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
     * Reads the id and name columns of every subjects row in query order. An empty table makes
     * moveToFirst false and leaves dataSet empty. Rows are appended, so a second call would list
     * each subject twice.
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
     * The public method with a single View parameter has the signature that a layout onClick
     * attribute needs.
     */
    public void back(View view) {
        finish();
    }

    public void toast(String toast){
        Toast.makeText(ErrorBookListActivity.this,toast,Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database that database() opened through this helper.
        myDBOpenHelper.close();
    }
}
