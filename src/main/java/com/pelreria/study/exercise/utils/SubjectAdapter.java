/*
 * Binds a list of Subject objects to list rows: each row inflates the layout passed in as the
 * resource id and shows the subject's id and name for that position.
 */
package com.pelreria.study.exercise.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelreria.study.R;
import com.pelreria.study.entity.Subject;

import java.util.ArrayList;

public class SubjectAdapter extends ArrayAdapter<Subject> {
    private int resourceId;
    private Context context;
    private ArrayList<Subject> subjectsList;


    /**
     * Despite its name, textViewResourceId is used as a whole row layout, so it has to contain
     * views with the ids subject_id and subject_name.
     */
    public SubjectAdapter(Context context, int textViewResourceId, ArrayList<Subject> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.context = context;
        subjectsList = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = LayoutInflater.from(context).inflate(resourceId, null);
        TextView subjectId = view.findViewById(R.id.subject_id);
        TextView subjectName = view.findViewById(R.id.subject_name);
        Subject subject = subjectsList.get(position);

        // The numeric id goes through String.valueOf because setText(int) would treat an int as a
        // string resource id.
        subjectId.setText(String.valueOf(subject.getSubjectId()));
        subjectName.setText(subject.getSubjectName());
        return view;
    }
}
