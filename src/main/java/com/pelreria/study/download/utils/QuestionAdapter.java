/*
 * Builds one list row per Question, showing its id, content and answer. For types 0 and 1 it also
 * shows a block of lettered options parsed from a JSON array of objects with "name" and "content"
 * keys. Each letter A to G has its own slot, so the options print in A-to-G order whatever their
 * order in the array. Every other type hides the option view and its label.
 */
package com.pelreria.study.download.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.pelreria.study.R;
import com.pelreria.study.entity.Question;

import java.util.ArrayList;

public class QuestionAdapter extends ArrayAdapter<Question> {

    private int resourceId;
    private Context context;
    private ArrayList<Question> questions;

    public QuestionAdapter(Context context, int resource, ArrayList<Question> objects) {
        super(context, resource, objects);
        this.resourceId=resource;
        this.context=context;
        this.questions=objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        @SuppressLint("ViewHolder")
        View view= LayoutInflater.from(context).inflate(resourceId,null);
        TextView id= view.findViewById(R.id.question_id);
        TextView name=view.findViewById(R.id.question_name);
        TextView option=view.findViewById(R.id.question_option);
        TextView answer=view.findViewById(R.id.question_answer);
        TextView optionLabel=view.findViewById(R.id.option);
        Question question=questions.get(position);
        id.setText(String.valueOf(question.getId()));
        name.setText(String.valueOf(question.getContent()));
        answer.setText(String.valueOf(question.getAnswer()));
        Log.d("QuestionAdapter","ID:"+question.getId()+"\nname:"+question.getContent()+"\noption:"+question.getOptions()+"\nanswer:"+question.getAnswer());
        // Only types 0 and 1 have their options parsed as JSON. Any other type takes the else
        // branch and shows no options.
        int type=question.getType();
        if ((type==1)||(type==0)){
            try {
                JSONArray jsonArray= JSONArray.parseArray(question.getOptions());
                // There is one slot per letter from A to G. A letter that appears again later
                // overwrites the earlier one, and names outside A to G are dropped. For example,
                // [{"name":"B","content":"x"},{"name":"A","content":"y"}] gives "A:y\nB:x\n".
                String name1="";
                String name2="";
                String name3="";
                String name4="";
                String name5="";
                String name6="";
                String name7="";
                for (int i=0;i<jsonArray.size();i++){
                    // If a "name" or "content" key is missing, get returns null and toString
                    // throws. The catch below then ends the parse before any text is set.
                    String letter=jsonArray.getJSONObject(i).get("name").toString();
                    String content=jsonArray.getJSONObject(i).get("content").toString();
                    System.out.println("name:"+letter+"\ncontent："+content);
                    if (letter.equals("A")){
                        name1="A:"+content+"\n";
                    }else if (letter.equals("B")){
                        name2="B:"+content+"\n";
                    }else if (letter.equals("C")){
                        name3="C:"+content+"\n";
                    }else if (letter.equals("D")){
                        name4="D:"+content+"\n";
                    }else if (letter.equals("E")){
                        name5="E:"+content+"\n";
                    }else if (letter.equals("F")){
                        name6="F:"+content+"\n";
                    }else if (letter.equals("G")){
                        // G has no trailing newline because it is the last slot. If G is absent,
                        // the text ends with the newline of the last letter present.
                        name7="G:"+content;
                    }
                }
                String content=name1+name2+name3+name4+name5+name6+name7;
                option.setText(content);
            }catch (Exception e){
                e.fillInStackTrace();
            }

        }else {
            // The text is set, but the option view and its label are both hidden, so none of it
            // shows.
            option.setText(question.getOptions());
            option.setVisibility(View.GONE);
            optionLabel.setVisibility(View.GONE);
        }

        return view;
    }
}
