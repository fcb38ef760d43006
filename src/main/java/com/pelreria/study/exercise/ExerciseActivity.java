/*
 * Runs a practice session over the rows of the SQLite table questions that belong to one subject.
 * onCreate reads the subject id and shuffle flag from the Intent, opens the database and the
 * counters, and init loads the matching rows into questionArrayList and draws the first one. The
 * index number picks the shown question. daTiNext, daTiBack and toPage move it, wipe the seven
 * option rows and the lock flag, redraw the question, and restore the highlights of any answer
 * already recorded on it. Single-choice and true/false questions are graded on the click itself;
 * multi-choice clicks only toggle entries in youDuoDaAn until enter submits them, and enter also
 * reads the text types from etText. Wrong answers mark the row's is_correct column through
 * addError, and the total and pass counters for clicked answers live in the SharedPreferences file
 * Ti.
 */
package com.pelreria.study.exercise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.databinding.ActivityExerciseBinding;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The handlers toPage, enter, daTiNext, daTiBack and back are public void methods taking a View,
 * the shape that android:onClick layout attributes require; nothing in this class calls them
 * directly.
 */
public class ExerciseActivity extends BaseActivity {
    /**
     * Holds the inflated layout; its root becomes the content view, and toPage reads the jump box
     * etTiao from it.
     */
    private ActivityExerciseBinding binding;
    /**
     * Opened on the private file Ti in onCreate; its keys total and pass carry the two counters
     * from one session to the next.
     */
    private SharedPreferences preferences;
    private MyDBOpenHelper myDBOpenHelper;
    /**
     * Database handle shared by the list query in init and the updates in addError; database()
     * sets it first and every getCount call assigns it again.
     */
    private SQLiteDatabase db;
    /**
     * Taken from the Intent extra id, 1 when the extra is absent, and concatenated into both the
     * list query and the count query, so only rows with that subjects_id are practised.
     */
    int subjectId;
    /**
     * When true, init shuffles the question order once, and every draw of a choice question
     * shuffles that question's options again, so the letter an option carries can change between
     * visits.
     */
    private boolean isRandom;

    /**
     * Questions of the subject in display order; the answers given are stored on these Question
     * objects, and the navigation methods read them back to redraw answered questions.
     */
    private ArrayList<Question> questionArrayList = new ArrayList<>();
    /**
     * Zero-based index of the shown question into questionArrayList; the screen shows number + 1,
     * so index 0 appears as 1.
     */
    private int number = 0;
    /**
     * Count of graded clicks on single-choice and true/false questions, loaded from the key total
     * and written back on each such click; enter does not change it.
     */
    private int total;
    /**
     * Count of those graded clicks that were correct, loaded from and written back to the key pass
     * the same way as total.
     */
    private int pass;
    /**
     * Raw answer column of the shown question, refreshed by every draw; the row click handlers
     * compare the clicked option with it.
     */
    private String passAnswer;
    /**
     * True once the shown question has an answer, which turns every row click into a no-op; each
     * navigation method clears it and sets it again when the target question already holds an
     * answer.
     */
    private Boolean lock = false;

    /**
     * Scratch flags, one per row A to G, that the multi-choice handlers use to note whether the
     * clicked option is already selected; a handler clears its own flag after removing an option,
     * and navigation clears all seven.
     */
    private boolean isA, isB, isC, isD, isE, isF, isG;
    /**
     * Options selected so far on a multi-choice question, stored as option text without the letter
     * prefix; enter hands this list to the question as the submitted selection.
     */
    private ArrayList<String> youDuoDaAn = new ArrayList<>();
    /**
     * Assigned the single-choice answer split on # by daTiNext and toPage; the multi-choice code
     * declares its own local array of the same name.
     */
    private String[] duoDaAn;


    private TextView tvTotal, tvNumber, tvType, tvQuestion;
    /**
     * Seven option rows filled in order A to G; a question with more than seven options shows only
     * the first seven, because the filling switch has no case past index 6.
     */
    private LinearLayout lyOne, lytwo, lyThree, lyFour, lyFive, lySix, lySeven;
    /**
     * Row labels take the form letter, full-width colon, text, so substring(2) returns the option
     * text; on the two-character true/false labels it returns an empty string.
     */
    private TextView options01, options02, options03, options04, options05, options06, options07;
    /**
     * Holds etText and is shown only for types 3 and 4, which are answered by typing.
     */
    private LinearLayout lyText;
    /**
     * tvAnswer shows the stored correct answer and tvYouAnswer the given one; both are inside
     * cardAnswer, which appears only after the question is answered.
     */
    private TextView tvAnswer, tvYouAnswer, tvTopNumber;
    private CardView cardAnswer;
    private EditText etText;
    private ImageView imgEnter;
    /**
     * Id of the question handled by the latest row click or enter call, passed on to addError.
     */
    Integer questionId;

    private Context mContext;

    /**
     * Sets things up in a fixed order: content view, status bar, view lookups, Intent extras,
     * database, counters, and finally init, which needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout set here is replaced at once by the binding's root two statements below.
        setContentView(R.layout.activity_exercise);


        // 初始化ViewBinding对象
        binding = ActivityExerciseBinding.inflate(getLayoutInflater());
        // Every findViewById below runs after this call, so the view fields refer to views in the
        // binding's own tree, the same tree binding.etTiao comes from.
        setContentView(binding.getRoot());

        // Colours the status bar and asks for dark status-bar icons over a full-screen layout; the
        // light-status-bar flag exists only from API 23, which is why the version check is there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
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
        lyText = findViewById(R.id.ly_text);
        tvAnswer = findViewById(R.id.tv_answer);
        tvYouAnswer = findViewById(R.id.tv_you_answer);
        tvTopNumber = findViewById(R.id.tv_top_number);
        cardAnswer = findViewById(R.id.card_answer);
        etText = findViewById(R.id.et_text);
        imgEnter = findViewById(R.id.img_enter);

        mContext = this;
        Intent intent = getIntent();
        // Both extras have defaults, so a bare Intent opens subject 1 in fixed order.
        subjectId =  intent.getIntExtra("id", 1);
        isRandom =  intent.getBooleanExtra("isRandom", false);

        // The activity creates its own helper on study.db; onDestroy closes it.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        database();
        // Counters start from whatever earlier sessions stored, or 0 on first use.
        preferences = getSharedPreferences("Ti", Context.MODE_PRIVATE);
        total = preferences.getInt("total", 0);
        pass = preferences.getInt("pass", 0);

        // init reads db, preferences and every view field, so it has to run after all of them are
        // set.
        init();
    }

    /**
     * Builds the question list and draws the first question; onCreate calls it once. It registers
     * the row listeners, shows the subject's row count in tvTotal, reads each questions row of
     * subjectId into a Question, optionally shuffles the list, and draws
     * questionArrayList.get(number) with number still 0. If the subject has no rows, that get
     * throws IndexOutOfBoundsException. Unlike the navigation methods it restores no earlier
     * answer, because none has been given yet.
     */
    private void init() {
        clickEvent();
        tvTotal.setText(String.valueOf(getCount()));

        long start = System.currentTimeMillis();
        // Selects all columns for the subject with no ORDER BY, so the order is whatever SQLite
        // returns; the lookups below read id, subjects_id, type, content, options and answer by
        // column name.
        Cursor query = db.query("questions", null, "subjects_id=" + subjectId, null, null, null, null);
        // moveToFirst returns false on an empty result, which skips the loop and leaves the list
        // empty.
        if (query.moveToFirst()) {
            do {
                int id = query.getInt(query.getColumnIndex("id"));
                int subjectsId = query.getInt(query.getColumnIndex("subjects_id"));
                int type = query.getInt(query.getColumnIndex("type"));
                String content = query.getString(query.getColumnIndex("content"));
                String options = query.getString(query.getColumnIndex("options"));
                String answer = query.getString(query.getColumnIndex("answer"));
                Question question = new Question(id, subjectsId, type, content, options, answer);
                questionArrayList.add(question);
            } while (query.moveToNext());
        }
        // Logs how long the read and object building took, in milliseconds, under the tag test.
        long end = System.currentTimeMillis();
        Log.d("test", "题库加载时间：" + (end - start) + "ms");
        // Shuffles the whole list once, so the order stays fixed for the rest of this activity
        // while the user moves back and forth.
        if (isRandom) {
            Collections.shuffle(questionArrayList);
        }
        Log.d("db", questionArrayList.toString());
        // The cursor is closed only after every row has been turned into a Question, since the
        // Question objects hold plain values and not the cursor.
        query.close();

        Question question = questionArrayList.get(number);
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        // Maps types 0 to 3 to their labels; any other value, 4 included, gets the last label.
        tvType.setText(question.getType() == 0 ? "单选题" :
                question.getType() == 1 ? "多选题" :
                        question.getType() == 2 ? "判断题" :
                                question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());

        // All rows are hidden first; each type branch below shows only the rows it needs.
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        // Types 3 and 4 use the text box and the enter button instead of option rows.
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
        } else if (question.getType() == 2) {
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
        } else if (question.getType() == 0) {
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            // The options column must be a JSON array of objects with a content field; for example
            // [{"content":"Red"},{"content":"Blue"}] gives rows "A：Red" and "B：Blue".
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < objects.size(); i++) {
                optionsList.add(objects.getJSONObject(i).get("content").toString());
            }
            // Only the texts are shuffled before the rows are filled; grading compares text, so
            // the order does not affect it.
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            // The index picks both the row and its letter: index 0 fills row A, index 6 fills row
            // G.
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
        } else if (question.getType() == 1) {
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < objects.size(); i++) {
                optionsList.add(objects.getJSONObject(i).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

        }
    }

    /**
     * Opens the writable handle that init's query and addError's updates use.
     */
    private void database() {

        db = myDBOpenHelper.getWritableDatabase();

    }

    /**
     * Returns how many questions rows carry the current subjectId, using SELECT COUNT and reading
     * column 0 of the single result row. It fetches the helper's readable database and stores it
     * in db, replacing the handle that init and addError use. init shows the result in tvTotal,
     * and toPage uses it as the upper bound for a typed question number.
     */
    public long getCount() {
        db = myDBOpenHelper.getReadableDatabase();
        String sql = "SELECT COUNT (*) FROM questions WHERE subjects_id =" + subjectId;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();//游标移动到第一条记录的位置
        // COUNT with no GROUP BY returns exactly one row, so this read works for a subject with no
        // questions too and gives 0.
        long result = cursor.getLong(0);
        cursor.close();
        return result;
    }

    /**
     * Returns a new array one element longer than arr, holding arr's elements followed by obj, and
     * leaves arr itself as it is. For arr = {a, b} and obj = c the result is {a, b, c} with length
     * 3. A null arr throws NullPointerException at arr.length.
     */
    public static Object[] insert(Object[] arr, Object obj) {
        //创建一个长度加一的新数组
        Object[] temp = new Object[arr.length + 1];
        for (int i = 0; i < arr.length; i++) {
            temp[i] = arr[i];
        }
        temp[arr.length] = obj;
        //返回这个新数组
        return temp;
    }


    /**
     * Registers one click listener per option row. All seven share the same shape and differ only
     * in the row, its label and its selection flag. While lock is false, a click on a
     * single-choice or true/false question grades it at once, updates the counters and sets lock;
     * on a multi-choice question it toggles the option in youDuoDaAn and only recolours the row.
     * Rows C to G have no true/false branch because that type shows only rows A and B.
     */
    private void clickEvent() {
        lyOne.setOnClickListener(view -> {
            if (!lock) {
                // Gathers this click's counter changes; the edit is committed at the end of the
                // handler.
                SharedPreferences.Editor edit = preferences.edit();
                // This is the same list element the navigation methods later read, so the answer
                // recorded here is what a redraw restores.
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                // Strips the two-character prefix, so "A：Paris" gives "Paris"; on the true/false
                // label "正确" the result is empty, which is why that branch stores the label itself
                // below.
                String substring = options01.getText().toString().substring(2);
                // Runs for every type before the type check, so a multi-choice click also leaves
                // the last toggled option text in youAnswer.
                question.setYouAnswer(substring);
                // True/false: counts the attempt, records the first label, and compares it with
                // the stored answer; a mismatch marks the question through addError and paints the
                // row with the error background.
                if (question.getType() == 2) {
                    total = total + 1;
                    edit.putInt("total", total);
                    question.setYouAnswer("正确");
                    questionArrayList.set(number, question);
                    // Counts as correct only when the answer column holds exactly the first
                    // label's text.
                    if (passAnswer.equals("正确")) {

                        pass = pass + 1;
                        edit.putInt("pass", pass);

                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText("正确");
                    cardAnswer.setVisibility(View.VISIBLE);

                    // From now on every row click, including one on the other row, does nothing
                    // until navigation clears lock.
                    lock = true;

                } else if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    // The answer column must hold the option's text, not its letter; for example,
                    // answer "Paris" matches row "A：Paris".
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    // Sets isA when the clicked option is already selected; the loop can only set
                    // the flag, never clear it.
                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isA = true;
                        }
                    }


                    // Toggle: an unselected option is added and painted with the pass background
                    // as a selection mark; a selected one is removed, painted plain again, and isA
                    // is cleared for the next click. Clicks on A, C and then A leave only C's text
                    // in youDuoDaAn.
                    if (!isA) {
                        youDuoDaAn.add(substring);
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        // remove(Object) drops the first equal entry, and the add branch never
                        // creates duplicates, so this empties the option's slot completely.
                        youDuoDaAn.remove(substring);
                        lyOne.setBackgroundResource(R.drawable.dati_background);
                        isA = false;
                    }
                }

                // commit writes synchronously and also runs after multi-choice toggles, where the
                // editor holds no changes.
                edit.commit();
            }


            // Prints the current selection to standard output after every click, locked or not.
            System.out.println(youDuoDaAn.toString());

        });
        // Same as row A's listener, for row B; on a true/false question this row stands for the
        // second label.
        lytwo.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options02.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 2) {
                    total = total + 1;
                    edit.putInt("total", total);
                    // Records the second label, since substring(2) of it is empty.
                    question.setYouAnswer("错误");
                    questionArrayList.set(number, question);
                    // Correct only when the answer column holds exactly the second label's text.
                    if (passAnswer.equals("错误")) {

                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText("错误");
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;

                } else if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    // Same membership check as for row A, using isB.
                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isB = true;
                        }
                    }


                    if (!isB) {
                        youDuoDaAn.add(substring);
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lytwo.setBackgroundResource(R.drawable.dati_background);
                        isB = false;
                    }
                }
                edit.commit();
            }

            System.out.println(youDuoDaAn.toString());

        });
        // Row C's listener: only the single-choice and multi-choice branches, since true/false
        // never shows this row.
        lyThree.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options03.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    // Same membership check and toggle as row A, using isC.
                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isC = true;
                        }
                    }


                    if (!isC) {
                        youDuoDaAn.add(substring);
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lyThree.setBackgroundResource(R.drawable.dati_background);
                        isC = false;
                    }
                }
                edit.commit();
            }

            System.out.println(youDuoDaAn.toString());

        });
        // Row D, same as row C, with flag isD.
        lyFour.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options04.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isD = true;
                        }
                    }


                    if (!isD) {
                        youDuoDaAn.add(substring);
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lyFour.setBackgroundResource(R.drawable.dati_background);
                        isD = false;
                    }
                }
                edit.commit();
            }

            System.out.println(youDuoDaAn.toString());

        });
        // Row E, same as row C, with flag isE.
        lyFive.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options05.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isE = true;
                        }
                    }


                    if (!isE) {
                        youDuoDaAn.add(substring);
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lyFive.setBackgroundResource(R.drawable.dati_background);
                        isE = false;
                    }
                }
                edit.commit();
            }

            System.out.println(youDuoDaAn.toString());

        });
        // Row F, same as row C, with flag isF.
        lySix.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options06.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isF = true;
                        }
                    }


                    if (!isF) {
                        youDuoDaAn.add(substring);
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lySix.setBackgroundResource(R.drawable.dati_background);
                        isF = false;
                    }
                }
                edit.commit();
            }


            System.out.println(youDuoDaAn.toString());

        });

        // Row G, same as row C, with flag isG; it is the last row, so an eighth option never gets
        // one.
        lySeven.setOnClickListener(view -> {
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options07.getText().toString().substring(2);

                question.setYouAnswer(substring);

                if (question.getType() == 0) {
                    total = total + 1;
                    edit.putInt("total", total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        pass = pass + 1;
                        edit.putInt("pass", pass);

                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {


                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isG = true;
                        }
                    }


                    if (!isG) {
                        youDuoDaAn.add(substring);
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);

                    } else {
                        youDuoDaAn.remove(substring);
                        lySeven.setBackgroundResource(R.drawable.dati_background);
                        isG = false;
                    }
                }
                edit.commit();
            }

            System.out.println(youDuoDaAn.toString());

        });


    }

    /**
     * Jumps to the question whose 1-based number is typed into etTiao. An empty box and values
     * outside 1..count only show a toast; so does text that is not an int, such as a number too
     * long for one.
     */
    public void toPage(View view) {
        String str = binding.etTiao.getText().toString();
        // The upper bound is the database count for the subject, read again on each call rather
        // than taken from questionArrayList.size().
        long count = getCount();
        if (str.isEmpty()) {
            toast("请输入1-" + count + "之间的数字");
            return;
        }
        // The box is cleared before parsing, so rejected numeric or non-numeric input disappears
        // along with the toast, while an empty box is left as it is.
        binding.etTiao.setText("");
        Integer i;
        try {
            i = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            // Unparsable text becomes 0, which the range check below rejects.
            i = 0;
        }
        if ((i > count) || (i <= 0)) {
            toast("请输入1-" + count + "之间的数字");
            return;
        }

        // Typing 3 shows questionArrayList.get(2).
        number = i - 1;

        // From here the redraw matches daTiNext: clear lock, hide the card, reset and hide all
        // rows, then draw the chosen question and restore its answer if it has one.
        lock = false;
        cardAnswer.setVisibility(View.GONE);
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);

        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        int size = questionArrayList.size();

        // Clearing the toggle flags keeps a half-made selection on the previous question from
        // affecting clicks on the new one.
        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;
        questionArrayList.toString();
        Question question = questionArrayList.get(number);
        // Set by row clicks and, for text types, by enter; TextUtils.isEmpty treats both null and
        // an empty string as not yet answered.
        String youAnswer = question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" :
                question.getType() == 1 ? "多选题" :
                        question.getType() == 2 ? "判断题" :
                                question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());

        // Non-null only after enter has submitted a multi-choice selection for this question.
        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();

        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            etText.setText("");
            // Input type 1 is InputType.TYPE_CLASS_TEXT, so the box takes typing; the 0 set once
            // an answer exists is InputType.TYPE_NULL, which blocks the keyboard.
            etText.setInputType(1);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // An answered text question gets a blocked box and a hidden enter button; only type 3
            // is coloured, because enter never grades type 4.
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(0);
                if (question.getType() == 3) {
                    // enter() stored the answer with spaces removed and graded it against the
                    // database answer with spaces removed, so the same comparison is made here.
                    if (youAnswer.equals(passAnswer.replace(" ", ""))) {
                        lyText.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        lyText.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                // The stored answer goes back into the box, so for type 3 it is the space-free
                // form enter saved.
                etText.setText(youAnswer);
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }
        } else if (question.getType() == 2) {
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A recorded answer locks the question so a second click cannot count again, and the
            // row matching the stored label is painted pass or error.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                if (passAnswer.equals(youAnswer)) {
                    // Only the two labels are matched; any other stored text paints no row but
                    // still shows in the answer card.
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                    }
                } else {
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                    }
                }
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }
        } else if (question.getType() == 0) {
            // Single choice: the rows are rebuilt from the options column as in init.
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            // The options are reshuffled on every visit when isRandom is set, so letters can
            // change; the restore below finds the row by text, not by letter.
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

            duoDaAn = passAnswer.split("#");

            // A recorded answer locks the question and paints the row whose text equals it: pass
            // when it equals passAnswer, error otherwise. substring(2) is applied to all seven
            // labels, shown or hidden, so each must be at least two characters long.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                // The else-if chain paints only the first row whose text matches.
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);
            }

        } else if (question.getType() == 1) {
            // Multi choice: with no submitted selection the question stays open and youDuoDaAn
            // starts empty; otherwise it is locked and the rows are repainted from the stored
            // selection.
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

            if (duoYouAnswer == null) {
                // Assigning a new list instead of clearing the old one leaves untouched whatever
                // list object enter passed to setDuoYouAnswer.
                youDuoDaAn = new ArrayList<>();
            } else {
                // A submitted selection cannot be changed: lock stops row clicks and the enter
                // button is hidden.
                lock = true;
                imgEnter.setVisibility(View.INVISIBLE);
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                // Multi-choice answer format: the first character is dropped and the rest is split
                // on "#", dropping the spaces around each "#" and at the ends. For example, a value
                // of the form "x甲 乙 # 丙" gives ["甲 乙", "丙"]. enter() trims before dropping the
                // first character; the two orders agree only when the answer does not start with a
                // space.
                String[] duoDaAn = passAnswer.substring(1).trim().split("\\s*#\\s*");

                // Every correct option gets the pass background, whether it was selected or
                // missed, so both branches below paint the same colour and differ only in the
                // console text.
                for (String s : duoDaAn) {
                    if (s.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                    // r records whether this correct option is in the stored selection.
                    boolean r = false;
                    for (String value : duoYouAnswer) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (r) {
                        System.out.println("答案：" + s + "正确");

                    } else {
                        System.out.println("答案：" + s + "未选");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                        }
                    }
                }
                // Selected options that are not in the answer set get the error background. With
                // correct [Apple, Pear] and selection [Apple, Plum], Apple and Pear show pass and
                // Plum shows error.
                for (String s : duoYouAnswer) {
                    boolean r = false;
                    for (String value : duoDaAn) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (!r) {
                        System.out.println("你的答案：" + s + "不是正确答案");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);
                        }
                    }
                }
                // Shows the selection in List.toString form, for example [Apple, Plum].
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Submits the shown question when the enter button is pressed; that button is visible for
     * multi choice and the two text types. It sets lock, then grades: multi choice compares
     * youDuoDaAn with the answer set, type 3 compares etText with the answer after removing every
     * space, and any other type stores the text without grading. Finally it shows the answer card
     * and hides the enter button.
     */
    public void enter(View view) {
        Question question = questionArrayList.get(number);
        questionId = question.getId();
        // lock is set before any grading, so row clicks stop for every type, type 4 included.
        lock = true;

        if (question.getType() == 1) {
            // Stays true only if the selection equals the answer set exactly.
            boolean isr = true;
            String text01 = options01.getText().toString().substring(2);
            String text02 = options02.getText().toString().substring(2);
            String text03 = options03.getText().toString().substring(2);
            String text04 = options04.getText().toString().substring(2);
            String text05 = options05.getText().toString().substring(2);
            String text06 = options06.getText().toString().substring(2);
            String text07 = options07.getText().toString().substring(2);
            // Same answer format as the redraw paths, but the answer is trimmed before the leading
            // character is dropped.
            String[] duoDaAn = question.getAnswer().trim().substring(1).trim().split("\\s*#\\s*");
            // Stores the selection on the question, which the restore paths read back as
            // getDuoYouAnswer.
            question.setDuoYouAnswer(youDuoDaAn);
            questionArrayList.set(number, question);

            // Correct options that were not selected get the pass background, which reveals them,
            // and set isr to false; selected correct ones already have that background from the
            // click.
            for (String s : duoDaAn) {
                boolean r = false;
                for (String value : youDuoDaAn) {
                    if (s.equals(value)) {
                        r = true;
                    }
                }
                if (r) {
                    System.out.println("答案：" + s + "正确");

                } else {
                    System.out.println("答案：" + s + "未选");
                    if (s.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                    isr = false;
                }
            }
            // With answer "xApple # Pear", which parses to [Apple, Pear], a selection of [Apple]
            // leaves Pear revealed, and [Apple, Pear, Plum] paints Plum as an error; either way
            // isr becomes false.
            for (String s : youDuoDaAn) {
                boolean r = false;
                for (String value : duoDaAn) {
                    if (s.equals(value)) {
                        r = true;
                    }
                }
                if (!r) {
                    System.out.println("你的答案：" + s + "不是正确答案");
                    if (s.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (s.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    isr = false;
                }
            }
            // Only a mismatch marks the question; a fully correct selection leaves is_correct as
            // it was, and this path changes neither total nor pass.
            if (!isr) {
                addError(questionId);
            }
            // Shows the submitted selection in List.toString form, for example [Apple, Pear].
            tvYouAnswer.setText(youDuoDaAn.toString());

        } else if (question.getType() == 3) {
            // Blocks further typing before the text is graded.
            etText.setInputType(0);
            System.out.println(question.toString());
            etText.setInputType(0);
            // Removes every space character on both sides, so "New York" matches "NewYork"; tabs
            // and line breaks are left in place.
            String trim = question.getAnswer().replace(" ", "");
            String youAnswer = etText.getText().toString().replace(" ", "");
            if (trim.equals(youAnswer)) {
                lyText.setBackgroundResource(R.drawable.dati_pass_background);
            } else {
                addError(questionId);
                lyText.setBackgroundResource(R.drawable.dati_error_background);
            }
            // Stores the space-free text, which the restore paths compare and show.
            question.setYouAnswer(youAnswer);
            questionArrayList.set(number, question);
            tvYouAnswer.setText(youAnswer);

        } else {
            // Type 4, and any type other than 1 and 3: the raw text is stored and shown with no
            // grading and no addError call.
            etText.setInputType(0);
            String youAnswer = etText.getText().toString();
            question.setYouAnswer(youAnswer);
            questionArrayList.set(number, question);
            tvYouAnswer.setText(youAnswer);

        }
        // The correct answer is revealed in the card after every submission, graded or not.
        cardAnswer.setVisibility(View.VISIBLE);
        imgEnter.setVisibility(View.INVISIBLE);

    }

    /**
     * Moves to the next question and redraws it, restoring any recorded answer. It clears lock,
     * hides the answer card, resets and hides all seven rows and clears the toggle flags before
     * changing the index, so nothing from the old question stays on screen. On the last question
     * it shows a toast and redraws the same question instead.
     */
    public void daTiNext(View view) {
        lock = false;
        cardAnswer.setVisibility(View.GONE);
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);

        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);

        int size = questionArrayList.size();

        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;

        // With 10 questions and number 9, shown as 10, the test fails, number stays 9 and the
        // toast appears.
        if (number < size - 1) {

            number = number + 1;
        } else {
            toast("已经是最后一页了");
        }
        questionArrayList.toString();
        Question question = questionArrayList.get(number);
        String youAnswer = question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" :
                question.getType() == 1 ? "多选题" :
                        question.getType() == 2 ? "判断题" :
                                question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());

        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();

        // Text types: the box is cleared and made editable, and the background is reset; the
        // stored answer, if any, is restored below.
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            etText.setText("");
            etText.setInputType(1);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(0);
                if (question.getType() == 3) {
                    // Compares the stored answer, which has no spaces, with the database answer
                    // with its spaces removed, the same as in toPage().
                    if (youAnswer.equals(passAnswer.replace(" ", ""))) {
                        lyText.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        lyText.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                etText.setText(youAnswer);
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }
        } else if (question.getType() == 2) {
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A recorded true/false answer locks the question and paints the matching row, as in
            // toPage.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                if (passAnswer.equals(youAnswer)) {
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                    }
                } else {
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                    }
                }
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }

        } else if (question.getType() == 0) {
            // Single choice: rows are rebuilt and, when isRandom is set, reshuffled before the
            // stored answer is matched by text.
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

            duoDaAn = passAnswer.split("#");

            // Paints the first row whose text equals the stored answer, pass or error depending on
            // passAnswer.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);
            }

        } else if (question.getType() == 1) {
            // Multi choice: the same open-or-restore split as in toPage.
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A null stored selection means the question was not submitted; the fresh list starts
            // the new selection.
            if (duoYouAnswer == null) {
                youDuoDaAn = new ArrayList<>();
            } else {
                lock = true;
                imgEnter.setVisibility(View.INVISIBLE);
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                // Parses the correct options the same way toPage and daTiBack do, so the three
                // restore paths paint the same rows for the same stored selection.
                String[] duoDaAn = passAnswer.substring(1).trim().split("\\s*#\\s*");

                // Correct options get the pass background whether or not they were selected.
                for (String s : duoDaAn) {
                    if (s.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                    boolean r = false;
                    for (String value : duoYouAnswer) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (r) {
                        System.out.println("答案：" + s + "正确");

                    } else {
                        System.out.println("答案：" + s + "未选");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                        }
                    }
                }
                // Selected options outside the answer set get the error background.
                for (String s : duoYouAnswer) {
                    boolean r = false;
                    for (String value : duoDaAn) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (!r) {
                        System.out.println("你的答案：" + s + "不是正确答案");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);
                        }
                    }
                }
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of daTiNext for the previous question: it resets the screen, decrements number unless
     * it is 0, and in that case shows a toast and redraws question 1. It then draws the question
     * and restores its answer the way the other navigation methods do.
     */
    public void daTiBack(View view) {
        lock = false;
        cardAnswer.setVisibility(View.GONE);
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);

        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);


        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;

        // At number 0 the index stays 0 and question 1 is drawn again.
        if (number != 0) {
            number = number - 1;
        } else {
            toast("已经是第一页了");
        }
        Question question = questionArrayList.get(number);
        String youAnswer = question.getYouAnswer();
        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" :
                question.getType() == 1 ? "多选题" :
                        question.getType() == 2 ? "判断题" :
                                question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());

        // Text types are restored the same way as in daTiNext.
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            etText.setText("");
            etText.setInputType(1);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(0);
                if (question.getType() == 3) {
                    if (youAnswer.equals(passAnswer.replace(" ", ""))) {
                        lyText.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        lyText.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                etText.setText(youAnswer);
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }
        } else if (question.getType() == 2) {
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A recorded true/false answer locks the question and paints the matching row.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                if (passAnswer.equals(youAnswer)) {
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                            break;
                    }
                } else {
                    switch (youAnswer) {
                        case "正确":
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                        case "错误":
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                            break;
                    }
                }
                tvYouAnswer.setText(youAnswer);

                cardAnswer.setVisibility(View.VISIBLE);
            }

        } else if (question.getType() == 0) {
            // Single choice: this branch does not assign the duoDaAn field; the restore itself
            // works as in daTiNext.
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

            // Paints the first row whose text equals the stored answer, pass or error depending on
            // passAnswer.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);
            }

        } else if (question.getType() == 1) {
            // Multi choice: the same open-or-restore split as in the other navigation methods.
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray objects = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i1 = 0; i1 < objects.size(); i1++) {
                optionsList.add(objects.getJSONObject(i1).get("content").toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i1 = 0; i1 < optionsList.size(); i1++) {
                switch (i1) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A："+optionsList.get(i1));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B："+optionsList.get(i1));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C："+optionsList.get(i1));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D："+optionsList.get(i1));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E："+optionsList.get(i1));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F："+optionsList.get(i1));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G："+optionsList.get(i1));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();

            if (duoYouAnswer == null) {
                youDuoDaAn = new ArrayList<>();
            } else {
                lock = true;
                imgEnter.setVisibility(View.INVISIBLE);
                String text01 = options01.getText().toString().substring(2);
                String text02 = options02.getText().toString().substring(2);
                String text03 = options03.getText().toString().substring(2);
                String text04 = options04.getText().toString().substring(2);
                String text05 = options05.getText().toString().substring(2);
                String text06 = options06.getText().toString().substring(2);
                String text07 = options07.getText().toString().substring(2);
                // Same answer format as the other restore paths: the first character is dropped,
                // then the rest is trimmed and split on "#" with the spaces around it.
                String[] duoDaAn = passAnswer.substring(1).trim().split("\\s*#\\s*");

                // Correct options get the pass background whether or not they were selected.
                for (String s : duoDaAn) {
                    if (s.equals(text01)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text02)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text03)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text04)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text05)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text06)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(text07)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                    boolean r = false;
                    for (String value : duoYouAnswer) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (r) {
                        System.out.println("答案：" + s + "正确");

                    } else {
                        System.out.println("答案：" + s + "未选");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                        }
                    }
                }
                // Selected options outside the answer set get the error background.
                for (String s : duoYouAnswer) {
                    boolean r = false;
                    for (String value : duoDaAn) {
                        if (s.equals(value)) {
                            r = true;
                        }
                    }
                    if (!r) {
                        System.out.println("你的答案：" + s + "不是正确答案");
                        if (s.equals(text01)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text02)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text03)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text04)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text05)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text06)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);
                        } else if (s.equals(text07)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);
                        }
                    }
                }
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets is_correct to -1 on the row with this id. Nothing in this class sets it back, so a
     * later correct answer leaves the mark in place. It runs on the db handle that getCount last
     * assigned.
     */
    public void addError(int id) {
        db.execSQL("update questions set is_correct=-1 where id=" + id);

    }

    /**
     * Finishes the activity; the answers recorded on questionArrayList go with it, and only the
     * preference counters and the is_correct marks written here remain.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Short toast on this activity, used for navigation limits and for bad input in toPage.
     */
    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper and with it the database behind db; nothing may use db after this
        // point.
        super.onDestroy();
        myDBOpenHelper.close();
    }
}
