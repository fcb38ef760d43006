/*
 * Shows the questions of one subject, one at a time, with the correct answer already revealed, so
 * they can be studied rather than answered. onCreate reads the subject id from the launching
 * intent and opens the SQLite helper. init loads every matching row of the questions table into
 * questionArrayList and renders the first one. daTiNext, daTiBack and toPage change the current
 * index number and repeat the same rendering steps: label the type, hide all seven option rows,
 * then show the answer text, two true/false rows or the JSON-parsed choices with the correct rows
 * highlighted. getCount supplies the total for the header and the range for jumps, and onDestroy
 * closes the helper.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.databinding.ActivityRememberBinding;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;

/**
 * Navigation state is only questionArrayList plus the index number, and every handler re-renders
 * from those two. The rendering code is repeated in init, daTiNext, toPage and daTiBack, so a
 * change to how a question is shown has to be made in all four. The public handlers take a View,
 * the signature layout onClick attributes require.
 */
public class RememberActivity extends BaseActivity {

    /**
     * Header views: tvTotal holds the question count and both tvNumber and tvTopNumber hold the
     * one-based position of the current question.
     */
    private TextView tvTotal, tvNumber,tvType,tvQuestion,tvTopNumber;
    /**
     * Option rows one to seven map to letters A to G in that order. Rendering turns them on or off
     * and highlights them through their background.
     */
    private LinearLayout lyFive, lytwo, lyThree, lyFour, lyOne, lySix,lySeven;
    /**
     * options01 to options07 hold the text of each option row. tvAnswer shows the stored answer
     * for every type.
     */
    private TextView options02, options03, options04, options01, options05, options06, options07,tvAnswer,tvYouAnswer;
    private SQLiteDatabase db;
    private MyDBOpenHelper myDBOpenHelper;
    /**
     * Filled once by init in cursor order. Index i here is the question shown as number i + 1.
     */
    private ArrayList<Question> questionArrayList = new ArrayList<>();
    /**
     * Zero-based index into questionArrayList of the question on screen. It is kept within 0 to
     * size - 1 by the navigation handlers.
     */
    private int number = 0;
    private Boolean lock = false;
    /**
     * Stored answer of the current question as used for highlighting. For multiple choice this is
     * the answer after its first character has been removed.
     */
    private String passAnswer;
    private CardView cardAnswer;
    private LinearLayout lyText;
    private EditText etText;
    private Context mContext;
    private ActivityRememberBinding binding;
    /**
     * Subject whose questions are shown. Both the list query and the count query filter on it.
     */
    int subjectId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        // setContentView(binding.getRoot()) replaces the layout set just above, so the
        // findViewById lookups below resolve in the binding's view tree, the same tree that
        // binding.etTiao in toPage belongs to.
        binding = com.pelreria.study.databinding.ActivityRememberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the version check. It makes
        // the status bar icons dark on the ztl colour, and LAYOUT_FULLSCREEN lets content draw
        // behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));

//设置状态栏为亮色主题
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        tvTotal = findViewById(R.id.tv_total);
        tvNumber = findViewById(R.id.tv_number);
        tvType = findViewById(R.id.tv_type);
        tvQuestion = findViewById(R.id.tv_question);
        lyOne = findViewById(R.id.ly_one);
        lytwo = findViewById(R.id.ly_two);
        lyThree = findViewById(R.id.ly_three);
        lyFour = findViewById(R.id.ly_four);
        lyFive = findViewById(R.id.ly_five);
        lySix = findViewById(R.id.ly_six);
        lySeven = findViewById(R.id.ly_seven);
        options01 = findViewById(R.id.options_01);
        options02 = findViewById(R.id.options_02);
        options03 = findViewById(R.id.options_03);
        options04 = findViewById(R.id.options_04);
        options05 = findViewById(R.id.options_05);
        options06 = findViewById(R.id.options_06);
        options07 = findViewById(R.id.options_07);
        tvAnswer = findViewById(R.id.tv_answer);
        tvYouAnswer = findViewById(R.id.tv_you_answer);
        tvTopNumber = findViewById(R.id.tv_top_number);
        cardAnswer = findViewById(R.id.card_answer);
        lyText = findViewById(R.id.ly_text);
        etText = findViewById(R.id.et_text);
        mContext = this;

        Intent intent = getIntent();
        // The subject id comes from the "id" extra. Without that extra, subject 1 is shown.
        subjectId = intent.getIntExtra("id", 1);
        // Opens the helper for the file study.db at schema version 1. It is closed in onDestroy.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        // database() runs before init because init queries db. The connection must exist before
        // the first render.
        database();
        init();


    }

    /**
     * Loads all questions of subjectId into questionArrayList, then renders the question at index
     * number, which is 0 on first call. It must run once only: a second call would append the same
     * rows again.
     */
    private void init() {

        // The header total comes from a separate COUNT query, not from the list size. Both use the
        // same subject filter, so they agree.
        tvTotal.setText(String.valueOf(getCount()));

        // Selects all columns of all rows whose subjects_id equals subjectId. No orderBy is
        // passed, so the display order is whatever order SQLite returns.
        Cursor cursor = db.query("questions", null, "subjects_id=" + subjectId, null, null, null, null);
        // moveToFirst returns false for an empty result, so the loop is skipped and the list stays
        // empty.
        if (cursor.moveToFirst()) {

            do {

                // Columns are looked up by name, so the order of columns in the table does not
                // matter.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int subjects_id = cursor.getInt(cursor.getColumnIndex("subjects_id"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String options = cursor.getString(cursor.getColumnIndex("options"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                Question question = new Question(id, subjects_id, type, content, options, answer);
                questionArrayList.add(question);
            } while (cursor.moveToNext());
        }
        Log.d("db", questionArrayList.toString());
        // The cursor is closed once every row has been copied into Question objects. Nothing below
        // reads it again.
        cursor.close();
        // The list must hold at least one question here: number is 0, and get(0) on an empty list
        // throws IndexOutOfBoundsException.
        Question question = questionArrayList.get(number);
        // Shown numbers are one-based: index 0 is displayed as 1.
        tvTopNumber.setText(String.valueOf(number+1));
        tvNumber.setText(String.valueOf(number+1));
        // Maps the type code to a label: 0 single choice, 1 multiple choice, 2 true/false, 3
        // fill-in, and any other value the short-answer label.
        tvType.setText(question.getType()==0?"单选题":question.getType()==1?"多选题":question.getType()==2?"判断题":question.getType()==3?"填空题":"解答题");
        tvQuestion.setText(question.getContent());
        // Every option row is hidden first, so rows left visible by a previous question never
        // carry over. Each branch below re-shows only the rows it needs.
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        // Fill-in and short-answer questions have no option rows. The answer is put both into
        // tvAnswer and into the editable field inside lyText.
        if (question.getType() == 3 || question.getType() == 4) {
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            etText.setText(question.getAnswer());

        } else if (question.getType() == 2) {
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (passAnswer.equals("正确"))
                lyOne.setBackgroundResource(R.drawable.dati_pass_background);
            else
                lytwo.setBackgroundResource(R.drawable.dati_pass_background);
        } else if (question.getType() == 0 || question.getType() == 1) {
            // Choice questions keep lyText hidden. Their options arrive as a JSON array of objects
            // with "name" and "content" keys.
            lyText.setVisibility(View.GONE);
            JSONArray jsonArray = JSONArray.parseArray(question.getOptions());
            // Each element is placed by its letter, not by its position in the array, so the array
            // may list letters in any order. Letters other than A to G are skipped.
            for (int i = 0; i < jsonArray.size(); i++) {
                String name = jsonArray.getJSONObject(i).get("name").toString();
                String content = jsonArray.getJSONObject(i).get("content").toString();
                if (name.equals("A")) {
                    lyOne.setVisibility(View.VISIBLE);
                    options01.setText("A：" + content);
                } else if (name.equals("B")) {
                    lytwo.setVisibility(View.VISIBLE);
                    options02.setText("B：" + content);
                } else if (name.equals("C")) {
                    lyThree.setVisibility(View.VISIBLE);
                    options03.setText("C：" + content);
                } else if (name.equals("D")) {
                    lyFour.setVisibility(View.VISIBLE);
                    options04.setText("D：" + content);
                } else if (name.equals("E")) {
                    lyFive.setVisibility(View.VISIBLE);
                    options05.setText("E：" + content);
                } else if (name.equals("F")) {
                    lySix.setVisibility(View.VISIBLE);
                    options06.setText("F：" + content);
                } else if (name.equals("G")) {
                    lySeven.setVisibility(View.VISIBLE);
                    options07.setText("G：" + content);
                }
            }
            // Each option text was written as letter plus a full-width colon plus content, a
            // two-character prefix, so substring(2) recovers the content. For example "B：42"
            // becomes "42", and that content is what the answer parts are compared against.
            String optionsA = options01.getText().toString().substring(2);
            String optionsB = options02.getText().toString().substring(2);
            String optionsC = options03.getText().toString().substring(2);
            String optionsD = options04.getText().toString().substring(2);
            String optionsE = options05.getText().toString().substring(2);
            String optionsF = options06.getText().toString().substring(2);
            String optionsG = options07.getText().toString().substring(2);
            tvAnswer.setText(question.getAnswer());
            // A single-choice answer is used unchanged. A multiple-choice answer is trimmed and
            // loses its first character before splitting.
            if (question.getType() == 0)
                passAnswer = question.getAnswer();
            else
                passAnswer = question.getAnswer().trim().substring(1).trim();
            // Answers are matched against option text, not option letters. "#" separates several
            // correct options, and only the spaces around each "#" and at the ends are dropped, so
            // a stored answer "#x y # z" becomes ["x y", "z"]. A single-choice answer is compared
            // as stored.
            String[] split = passAnswer.split("\\s*#\\s*");
            // Each answer part is checked against options A to G in order, and only the first
            // equal option is highlighted. If two options have identical text, only the earlier
            // row is marked for that part.
            for (String s : split) {
                if (s.equals(optionsA)) {
                    lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsB)) {
                    lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsC)) {
                    lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsD)) {
                    lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsE)) {
                    lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsF)) {
                    lySix.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsG)) {
                    lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                }
            }
        }

    }


    /**
     * Opens the writable connection that init then queries.
     */
    private void database() {
        db = myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Returns how many questions the subject has, through SELECT COUNT(*), which always yields one
     * row. init uses it for the header and toPage uses it as the upper bound of a jump. Each call
     * reassigns db from the helper.
     */
    public long getCount() {
        db = myDBOpenHelper.getReadableDatabase();
        // subjectId is an int, so the concatenated WHERE clause holds only a number.
        Cursor cursor = db.rawQuery("SELECT COUNT (*) FROM questions WHERE subjects_id =" + subjectId, null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }


    /**
     * Moves to the next question and renders it with the same steps as init.
     */
    public void daTiNext(View view) {
        lock = false;
        // Rows are reset to the plain background before rendering. Otherwise the correct-answer
        // highlight of the previous question would stay on rows that now show other options.
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);
        int size = questionArrayList.size();
        // The last valid index is size - 1. With 10 questions, number stops at 9: pressing next
        // there shows the toast and re-renders question 10 unchanged.
        if (number < size - 1) {
            number++;
        } else {
            toast("已经是最后一页了");
        }
        // Rendering runs even when number did not change, which simply redraws the current
        // question.
        Question question = questionArrayList.get(number);
        tvTopNumber.setText(String.valueOf(number+1));
        tvNumber.setText(String.valueOf(number+1));
        tvType.setText(question.getType()==0?"单选题":question.getType()==1?"多选题":question.getType()==2?"判断题":question.getType()==3?"填空题":"解答题");
        tvQuestion.setText(question.getContent());
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        if (question.getType() == 3 || question.getType() == 4) {
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            etText.setText(question.getAnswer());

        } else if (question.getType() == 2) {
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (passAnswer.equals("正确"))
                lyOne.setBackgroundResource(R.drawable.dati_pass_background);
            else
                lytwo.setBackgroundResource(R.drawable.dati_pass_background);
        } else if (question.getType() == 0 || question.getType() == 1) {
            lyText.setVisibility(View.GONE);
            JSONArray jsonArray = JSONArray.parseArray(question.getOptions());
            for (int i = 0; i < jsonArray.size(); i++) {
                String name = jsonArray.getJSONObject(i).get("name").toString();
                String content = jsonArray.getJSONObject(i).get("content").toString();
                if (name.equals("A")) {
                    lyOne.setVisibility(View.VISIBLE);
                    options01.setText("A：" + content);
                } else if (name.equals("B")) {
                    lytwo.setVisibility(View.VISIBLE);
                    options02.setText("B：" + content);
                } else if (name.equals("C")) {
                    lyThree.setVisibility(View.VISIBLE);
                    options03.setText("C：" + content);
                } else if (name.equals("D")) {
                    lyFour.setVisibility(View.VISIBLE);
                    options04.setText("D：" + content);
                } else if (name.equals("E")) {
                    lyFive.setVisibility(View.VISIBLE);
                    options05.setText("E：" + content);
                } else if (name.equals("F")) {
                    lySix.setVisibility(View.VISIBLE);
                    options06.setText("F：" + content);
                } else if (name.equals("G")) {
                    lySeven.setVisibility(View.VISIBLE);
                    options07.setText("G：" + content);
                }
            }
            String optionsA = options01.getText().toString().substring(2);
            String optionsB = options02.getText().toString().substring(2);
            String optionsC = options03.getText().toString().substring(2);
            String optionsD = options04.getText().toString().substring(2);
            String optionsE = options05.getText().toString().substring(2);
            String optionsF = options06.getText().toString().substring(2);
            String optionsG = options07.getText().toString().substring(2);
            tvAnswer.setText(question.getAnswer());
            if (question.getType() == 0)
                passAnswer = question.getAnswer();
            else
                passAnswer = question.getAnswer().trim().substring(1).trim();
            String[] split = passAnswer.split("\\s*#\\s*");
            for (String s : split) {
                if (s.equals(optionsA)) {
                    lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsB)) {
                    lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsC)) {
                    lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsD)) {
                    lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsE)) {
                    lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsF)) {
                    lySix.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsG)) {
                    lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                }
            }
        }
    }

    /**
     * Jumps to the one-based question number typed into etTiao and renders it with the same steps
     * as daTiNext.
     */
    public void toPage(View view) {
        String s = binding.etTiao.getText().toString();
        long count = getCount();
        // Empty input only shows the valid range and leaves the field and the current question as
        // they are.
        if (s.isEmpty()){
            toast("请输入1-"+count+"之间的数字");
            return;
        }
        // The input is cleared before parsing. Text that is not a valid integer counts as 0, which
        // is out of range.
        binding.etTiao.setText("");
        Integer integer;
        try {
            integer = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            integer = 0;
        }
        // The accepted range is 1 to count inclusive. With count 10, input "10" gives number 9,
        // while "0", "11" or "abc" only show the toast.
        if (integer>count||integer<=0){
            toast("请输入1-"+count+"之间的数字");
            return;
        }
        // Converts the one-based input to a list index. This relies on count equalling
        // questionArrayList.size(), which holds while both come from the same subject filter.
        number = integer - 1;

        lock = false;
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);
        Question question = questionArrayList.get(number);
        question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number+1));
        tvNumber.setText(String.valueOf(number+1));
        tvType.setText(question.getType()==0?"单选题":question.getType()==1?"多选题":question.getType()==2?"判断题":question.getType()==3?"填空题":"解答题");
        tvQuestion.setText(question.getContent());
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        if (question.getType() == 3 || question.getType() == 4) {
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            etText.setText(question.getAnswer());

        } else if (question.getType() == 2) {
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (passAnswer.equals("正确"))
                lyOne.setBackgroundResource(R.drawable.dati_pass_background);
            else
                lytwo.setBackgroundResource(R.drawable.dati_pass_background);
        } else if (question.getType() == 0 || question.getType() == 1) {
            lyText.setVisibility(View.GONE);
            JSONArray jsonArray = JSONArray.parseArray(question.getOptions());
            for (int i = 0; i < jsonArray.size(); i++) {
                String name = jsonArray.getJSONObject(i).get("name").toString();
                String content = jsonArray.getJSONObject(i).get("content").toString();
                if (name.equals("A")) {
                    lyOne.setVisibility(View.VISIBLE);
                    options01.setText("A：" + content);
                } else if (name.equals("B")) {
                    lytwo.setVisibility(View.VISIBLE);
                    options02.setText("B：" + content);
                } else if (name.equals("C")) {
                    lyThree.setVisibility(View.VISIBLE);
                    options03.setText("C：" + content);
                } else if (name.equals("D")) {
                    lyFour.setVisibility(View.VISIBLE);
                    options04.setText("D：" + content);
                } else if (name.equals("E")) {
                    lyFive.setVisibility(View.VISIBLE);
                    options05.setText("E：" + content);
                } else if (name.equals("F")) {
                    lySix.setVisibility(View.VISIBLE);
                    options06.setText("F：" + content);
                } else if (name.equals("G")) {
                    lySeven.setVisibility(View.VISIBLE);
                    options07.setText("G：" + content);
                }
            }
            String optionsA = options01.getText().toString().substring(2);
            String optionsB = options02.getText().toString().substring(2);
            String optionsC = options03.getText().toString().substring(2);
            String optionsD = options04.getText().toString().substring(2);
            String optionsE = options05.getText().toString().substring(2);
            String optionsF = options06.getText().toString().substring(2);
            String optionsG = options07.getText().toString().substring(2);
            tvAnswer.setText(question.getAnswer());
            if (question.getType() == 0)
                passAnswer = question.getAnswer();
            else
                passAnswer = question.getAnswer().trim().substring(1).trim();
            String[] split = passAnswer.split("\\s*#\\s*");
            for (String s1 : split) {
                if (s1.equals(optionsA)) {
                    lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsB)) {
                    lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsC)) {
                    lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsD)) {
                    lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsE)) {
                    lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsF)) {
                    lySix.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s1.equals(optionsG)) {
                    lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                }
            }
        }
    }

    /**
     * Moves to the previous question and renders it with the same steps as daTiNext.
     */
    public void daTiBack(View view) {
        lock = false;
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);
        questionArrayList.size();
        // Index 0 is the lower bound. Pressing back there shows the toast and re-renders the first
        // question.
        if (number != 0) {
            number--;
        } else {
            toast("已经是第一页了");
        }
        Question question = questionArrayList.get(number);
        question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number+1));
        tvNumber.setText(String.valueOf(number+1));
        tvType.setText(question.getType()==0?"单选题":question.getType()==1?"多选题":question.getType()==2?"判断题":question.getType()==3?"填空题":"解答题");
        tvQuestion.setText(question.getContent());
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        if (question.getType() == 3 || question.getType() == 4) {
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            etText.setText(question.getAnswer());

        } else if (question.getType() == 2) {
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (passAnswer.equals("正确"))
                lyOne.setBackgroundResource(R.drawable.dati_pass_background);
            else
                lytwo.setBackgroundResource(R.drawable.dati_pass_background);
        } else if (question.getType() == 0 || question.getType() == 1) {
            lyText.setVisibility(View.GONE);
            JSONArray jsonArray = JSONArray.parseArray(question.getOptions());
            for (int i = 0; i < jsonArray.size(); i++) {
                String name = jsonArray.getJSONObject(i).get("name").toString();
                String content = jsonArray.getJSONObject(i).get("content").toString();
                if (name.equals("A")) {
                    lyOne.setVisibility(View.VISIBLE);
                    options01.setText("A：" + content);
                } else if (name.equals("B")) {
                    lytwo.setVisibility(View.VISIBLE);
                    options02.setText("B：" + content);
                } else if (name.equals("C")) {
                    lyThree.setVisibility(View.VISIBLE);
                    options03.setText("C：" + content);
                } else if (name.equals("D")) {
                    lyFour.setVisibility(View.VISIBLE);
                    options04.setText("D：" + content);
                } else if (name.equals("E")) {
                    lyFive.setVisibility(View.VISIBLE);
                    options05.setText("E：" + content);
                } else if (name.equals("F")) {
                    lySix.setVisibility(View.VISIBLE);
                    options06.setText("F：" + content);
                } else if (name.equals("G")) {
                    lySeven.setVisibility(View.VISIBLE);
                    options07.setText("G：" + content);
                }
            }
            String optionsA = options01.getText().toString().substring(2);
            String optionsB = options02.getText().toString().substring(2);
            String optionsC = options03.getText().toString().substring(2);
            String optionsD = options04.getText().toString().substring(2);
            String optionsE = options05.getText().toString().substring(2);
            String optionsF = options06.getText().toString().substring(2);
            String optionsG = options07.getText().toString().substring(2);
            tvAnswer.setText(question.getAnswer());
            if (question.getType() == 0)
                passAnswer = question.getAnswer();
            else
                passAnswer = question.getAnswer().trim().substring(1).trim();
            String[] split = passAnswer.split("\\s*#\\s*");
            for (String s : split) {
                if (s.equals(optionsA)) {
                    lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsB)) {
                    lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsC)) {
                    lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsD)) {
                    lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsE)) {
                    lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsF)) {
                    lySix.setBackgroundResource(R.drawable.dati_pass_background);
                } else if (s.equals(optionsG)) {
                    lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                }
            }
        }
    }


    /**
     * Closes this screen and returns to whatever launched it.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Short toast used for every boundary and input message on this screen.
     */
    public void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the helper opened in onCreate, releasing the database connection that db refers to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDBOpenHelper.close();
    }
}
