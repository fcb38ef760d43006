/*
 * Renders each Subject as a row showing its id, its name and a status label: "开放" when getOpen()
 * returns 1 and "私密" for any other value. The constructor keeps the row layout id, the context and
 * the list it also hands to ArrayAdapter. getView reads rows from that list by position.
 */
package com.pelreria.study.admin.mynetadmin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelreria.study.R;
import com.pelreria.study.entity.Subject;

import java.util.ArrayList;

public class MyNetSubjecyAdapter extends ArrayAdapter<Subject> {
    private int resourceId;
    private Context context;
    private ArrayList<Subject> subjects;

    public MyNetSubjecyAdapter(@NonNull Context context,
                               int resourceId,
                               ArrayList<Subject> subjects) {
        super(context, resourceId, subjects);
        this.resourceId = resourceId;
        this.context = context;
        this.subjects = subjects;
    }

    /**
     * Each call inflates a new row from resourceId without a parent and without using convertView,
     * then fills the three text views found in it. The id goes through String.valueOf so that
     * setText receives text rather than an int, which would be treated as a string resource id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(resourceId, null);// 实例化一个对象
        TextView subjectId = view.findViewById(R.id.subject_id);
        TextView subjectName = view.findViewById(R.id.subject_name);
        TextView subjectStatus = view.findViewById(R.id.subject_status);
        Subject subject = subjects.get(position);// 获取当前项的Subject实例
        subjectId.setText(String.valueOf(subject.getSubjectId()));
        subjectName.setText(subject.getSubjectName());
        if (subject.getOpen() == 1) {
            subjectStatus.setText("开放");
        } else {
            subjectStatus.setText("私密");
        }
        return view;
    }
}
