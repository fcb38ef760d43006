/*
 * Binds each Subject in the given list to a row inflated from the given layout resource, filling
 * the subject id, subject name and from-name text views. The list passed to the constructor is the
 * same one the ArrayAdapter base holds, and getView reads it by position.
 */
package com.pelreria.study.download.utils;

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

public class DownloadAdapter extends ArrayAdapter<Subject> {

    private int resourceId;
    private Context context;
    private ArrayList<Subject> subjects;

    public DownloadAdapter(Context context, int resource, ArrayList<Subject> objects) {
        super(context, resource, objects);
        this.resourceId=resource;
        this.context=context;
        this.subjects=objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call with no parent, so convertView is not used and each
        // row starts from the layout's defaults.
        @SuppressLint("ViewHolder")
        View view= LayoutInflater.from(context).inflate(resourceId,null);
        TextView id= view.findViewById(R.id.subject_id);
        TextView name=view.findViewById(R.id.subject_name);
        TextView fromName=view.findViewById(R.id.from_name);
        Subject subject=subjects.get(position);
        // The int id is turned into a String first, because setText with an int would look it up
        // as a string resource id.
        id.setText(String.valueOf(subject.getSubjectId()));
        name.setText(subject.getSubjectName());
        fromName.setText(subject.getFromName());
        return view;
    }
}
