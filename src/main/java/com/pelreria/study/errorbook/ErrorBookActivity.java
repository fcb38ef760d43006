/*
 * Runs a practice screen over one subject's questions whose is_correct column is -1 in the
 * questions table of study.db. The rows are loaded once into questionArrayList, shuffled when
 * isRandom is set, and the entry at index number is drawn by init, toPage, daTiNext or daTiBack.
 * Each draw sets passAnswer and fills the option rows. Single-choice and true/false answers are
 * graded by the seven row listeners; multi-select, fill-in and essay answers are graded by enter.
 * A graded answer goes to addPass or addError and is kept on its Question, so a revisit redraws it
 * locked and coloured.
 */
package com.pelreria.study.errorbook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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
import com.pelreria.study.databinding.ActivityErrorBookBinding;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Extends BaseActivity. The public methods that take a View (enter, toPage, daTiNext, daTiBack and
 * back) have the shape Android needs for click callbacks, and this class sets no listener for them
 * itself. The only listeners set here are the seven option-row listeners installed by clickEvent.
 */
public class ErrorBookActivity extends BaseActivity {
    /**
     * Questions loaded by init in display order. toPage, daTiNext and daTiBack index into this
     * list, and the answer handlers write the user's answers onto its elements. Answers given
     * during this visit are therefore redrawn from this list, not from the database.
     */
    private ArrayList<Question> questionArrayList = new ArrayList<>();
    /**
     * View fields, each looked up once in onCreate. The seven ly rows and the seven options text
     * views are paired by position: row one goes with options01, and so on up to row seven with
     * options07.
     */
    private TextView tvTotal;
    private TextView tvNumber;
    private TextView tvType;
    private TextView tvQuestion;
    private LinearLayout lyOne;
    private TextView options01;
    private LinearLayout lytwo;
    private LinearLayout lyThree;
    private LinearLayout lyFour;
    private LinearLayout lyText;
    private TextView options02;
    private TextView options03;
    private TextView options04;
    private EditText etText;
    private ImageView imgEnter;
    private TextView tvAnswer;
    /**
     * Zero-based index of the question on screen. The navigation methods keep it inside 0..size-1,
     * and it is shown to the user as number + 1.
     */
    private int number = 0;
    /**
     * While true, the option rows ignore taps. It is set once a single-choice or true/false answer
     * is graded, when enter runs, and when an answered choice question is redrawn. Every
     * navigation method clears it before drawing.
     */
    private Boolean lock = false;
    /**
     * Only the single-choice and true/false row handlers change total and pass. enter leaves both
     * counters unchanged for every type it grades.
     */
    private int total;
    /**
     * Opened on the Ti preferences file in private mode. The row handlers write the total and pass
     * keys here through an editor and commit.
     */
    private SharedPreferences preferences;
    private int pass;
    private Context mContext;
    private MyDBOpenHelper myDBOpenHelper;
    /**
     * Database handle used by every query and update in this class. database() opens it writable,
     * and getCount later replaces it with the helper's readable handle.
     */
    private SQLiteDatabase db;
    /**
     * Option contents picked so far for the multi-select question on screen, without the letter
     * prefix. Row taps add or remove entries, and enter grades the list. A draw of an unanswered
     * multi-select question assigns a new empty list, so picks never carry over to the next
     * question.
     */
    private ArrayList<String> youDuoDaAn = new ArrayList<>();
    /**
     * Per-row scratch flags for the multi-select toggle in clickEvent. A row's flag becomes true
     * when its content is already in youDuoDaAn, and goes back to false after removal. The
     * navigation methods reset all seven.
     */
    private boolean isA;
    private boolean isB;
    private boolean isC;
    private boolean isD;
    private boolean isE;
    private boolean isF;
    private boolean isG;
    /**
     * Reference answer of the question on screen. Every draw path sets it, and the row handlers
     * compare against it, so a draw must happen before any tap is graded.
     */
    private String passAnswer;
    /**
     * Card that shows the reference answer and the user's answer. It is hidden on each navigation
     * and shown once the question on screen has been answered.
     */
    private CardView cardAnswer;
    private TextView tvYouAnswer;
    /**
     * Subject chosen by the caller through the id extra, which defaults to 1 when absent. It is
     * joined into the SQL text of init, getCount and addPass to limit rows to this subject.
     */
    int subjectId;
    /**
     * Read from the isRandom extra. When true, the question order is shuffled once in init, and
     * the options of a choice question are shuffled again on every draw.
     */
    private boolean isRandom;
    /**
     * Shows the same 1-based position as tvNumber; both are set together on every draw.
     */
    private TextView tvTopNumber;
    private LinearLayout lyFive;
    private LinearLayout lySix;
    private TextView options05;
    private TextView options06;
    private LinearLayout lySeven;
    private TextView options07;
    /**
     * Id of the question being graded. It is set just before addPass or addError is called, and is
     * unboxed to int for those calls.
     */
    Integer questionId;
    private String[] duoDaAn;
    /**
     * Generated view binding. Only its etTiao field is read, in toPage; the other views are looked
     * up by id.
     */
    private ActivityErrorBookBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book);
        // The binding's root becomes the content view, replacing the layout set just before it.
        // The findViewById calls below therefore resolve against the same hierarchy that
        // binding.etTiao belongs to.
        binding = ActivityErrorBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // From API 23 on, the status bar takes the ztl colour and dark icons, and the layout is
        // drawn under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.ztl));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // None of the lookups is checked for null, so the rest of the class relies on every one of
        // these ids existing in the binding's layout.
        tvTotal = findViewById(R.id.tv_total);
        tvNumber = findViewById(R.id.tv_number);
        tvType = findViewById(R.id.tv_type);
        tvQuestion = findViewById(R.id.tv_question);
        lyOne = findViewById(R.id.ly_one);
        lytwo = findViewById(R.id.ly_two);
        lyThree = findViewById(R.id.ly_three);
        lyFour = findViewById(R.id.ly_four);
        lyText = findViewById(R.id.ly_text);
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

        etText = findViewById(R.id.et_text);
        imgEnter = findViewById(R.id.img_enter);

        mContext = this;

        // Both extras are read before init, because init's query depends on subjectId and its
        // shuffle depends on isRandom.
        Intent intent = getIntent();
        subjectId = intent.getIntExtra("id",1);
        isRandom = intent.getBooleanExtra("isRandom", false);
        // The helper and the database handle must exist before init runs its query. database()
        // stores a writable handle in db.
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        database();
        // total and pass are cached in fields and incremented before each
        // write, so the fields must stay in step with the stored values.
        preferences = getSharedPreferences("Ti", MODE_PRIVATE);
        total = preferences.getInt("total", 0);
        pass = preferences.getInt("pass", 0);
        // init must run after the preferences are read, because the row listeners it registers
        // write total and pass.
        init();
    }


    /**
     * Registers the row listeners, shows the count of wrong questions, loads this subject's wrong
     * questions into questionArrayList and draws the first one. It runs only from onCreate, so the
     * list is a snapshot: a question that leaves the error book during the visit stays in it.
     */
    private void init() {
        clickEvent();
        // tvTotal shows the count at load time. It is not refreshed when addPass later clears
        // is_correct.
        tvTotal.setText(String.valueOf(getCount()));

        // Selects every column of this subject's rows with is_correct = -1. No ORDER BY is given,
        // so the row order is whatever SQLite returns.
        Cursor cursor = db.query("questions", null, "subjects_id="+subjectId+" and is_correct=-1", null, null, null, null);

        // 读取该科目的错题
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name on every row, so these names must match the schema of
                // the questions table. getColumnIndex returns -1 for a name that does not exist.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int subjectsId = cursor.getInt(cursor.getColumnIndex("subjects_id"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String options = cursor.getString(cursor.getColumnIndex("options"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                int isCorrect = cursor.getInt(cursor.getColumnIndex("is_correct"));

                // Each row becomes one Question in query order, before the optional shuffle below.
                Question question = new Question(id, subjectsId, type, content, options, answer);
                questionArrayList.add(question);
            } while (cursor.moveToNext());
        }
        // This shuffle fixes the question order for the whole visit; navigation never reshuffles
        // the list.
        if (isRandom) {
            Collections.shuffle(questionArrayList);
        }
        // Logs the whole list under the db tag, using Question's toString.
        Log.d("db",questionArrayList.toString());
        // 关闭游标
        cursor.close();



        // The first question is taken straight from index 0, so this subject must have at least
        // one wrong question. get(0) on an empty list throws IndexOutOfBoundsException.
        Question question = questionArrayList.get(number);
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        // The nested conditionals map the type to a label. Types 0, 1, 2 and 3 each have their own
        // label, and any other value, not only 4, gets the last one.
        tvType.setText(question.getType() == 0 ? "单选题" : question.getType() == 1 ? "多选题" : question.getType() == 2 ? "判断题" : question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());
        // All seven option rows are hidden first. The branch below shows only the rows it fills,
        // so rows left over from a question with more options stay hidden.
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);
        // 0=单选题 1=多选题 2=判断题 3=填空题 4=解答题
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            // passAnswer holds the raw reference text here. For fill-in questions, enter compares
            // space-free forms rather than this text as is.
            passAnswer = question.getAnswer();
        } else if (question.getType() == 2) { //判断题
            // True/false puts two fixed labels in the first two rows and hides the submit button,
            // because a row tap grades it at once.
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
        } else if (question.getType() == 0) {   //单选题
            // Single-choice is graded on the row tap, so the submit button is hidden.
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            // options is a JSON array of objects, each with a content field. For example,
            // [{"content":"x"},{"content":"y"}] gives the list x, y. Every element needs a content
            // value, because toString is called on it.
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            // Options are shuffled by content. Answers are matched by content rather than by
            // letter, so a shuffle does not change grading.
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            // Only the first seven options get a row; index 7 and beyond match no case and are not
            // shown. Each row text is a letter, a full-width colon and the content. For example,
            // index 1 with content x gives B：x, and the handlers strip the two-character prefix
            // with substring(2).
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            // passAnswer must equal the content text of the right option, since the row handlers
            // compare it with the stripped row text.
            passAnswer = question.getAnswer();
        } else if (question.getType() == 1) { //多选
            // Multi-select keeps the submit button visible, because a row tap only toggles a pick
            // and enter does the grading.
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            // For multi-select, passAnswer holds the raw answer with its #-separated parts. enter
            // parses it rather than comparing it as a whole.
            passAnswer = question.getAnswer();
        }
    }

    /**
     * 数据库
     */
    private void database() {
        //创建或者打开一个数据库  第一次使用创建数据库存不存在则创建
        db = myDBOpenHelper.getWritableDatabase();
    }


    /**
     * Counts this subject's rows still marked -1. COUNT(*) always yields exactly one row, so
     * moveToFirst needs no check. The call also replaces db with the readable handle, and addPass
     * and addError later write through whichever handle db holds.
     */
    public long getCount() {
        db  =myDBOpenHelper. getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT (*) FROM questions WHERE subjects_id ="+subjectId+" and is_correct=-1", null);
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Returns a new array one longer than array, with the entries copied in order and element in
     * the last slot; array itself is not changed. For example, [a, b] with c gives [a, b, c], and
     * an empty array gives [c]. A null array throws NullPointerException when its length is read.
     */
    public static Object[] insert(Object[] array, Object element) {
        Object[] newArray = new Object[array.length + 1];

        for (int i = 0; i < array.length; i++) {
            newArray[i] = array[i];
        }

        newArray[array.length] = element;

        return newArray;
    }

    /**
     * Installs one listener per option row. The seven bodies differ only in the row, text view and
     * toggle flag they use, and only rows one and two handle true/false. Each listener reads
     * questionArrayList.get(number) at tap time, so it always acts on the question on screen.
     */
    private void clickEvent() {
        lyOne.setOnClickListener(v -> {
            // A locked row ignores the tap entirely, so a graded answer cannot be counted twice in
            // the preferences or in the database.
            if (!lock) {
                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                // Drops the letter-and-colon prefix, so A：x becomes x. For true/false the row text
                // is the two-character label itself, so this yields an empty string, and the
                // branch below sets the label explicitly.
                String substring = options01.getText().toString().substring(2);
                // The stripped text is recorded for every type, including multi-select, where it
                // just holds the last toggled option. Multi-select redraws read duoYouAnswer
                // instead of this value.
                question.setYouAnswer(substring);
                // For true/false, the answer is graded and locked on the first tap. passAnswer
                // must be exactly one of the two labels for either tap to count as right.
                if (question.getType() == 2) {
                    // The new total is queued in the editor here; the commit at the end of the
                    // listener writes it.
                    edit.putInt("total", ++total);
                    question.setYouAnswer("正确");
                    questionArrayList.set(number, question);
                    // A right answer raises pass and the database streak, and a wrong one resets
                    // the streak through addError. For example, pass 4 with a right answer stores
                    // 5.
                    if (passAnswer.equals("正确")) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText("正确");
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {
                    for (String s : youDuoDaAn) {
                        if (s.equals(substring)) {
                            isA = true;
                        }
                    }
                    if (!isA) {
                        youDuoDaAn.add(substring);
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        // remove takes out the first equal entry. The flag goes back to false so
                        // that the next tap scans afresh.
                        youDuoDaAn.remove(substring);
                        lyOne.setBackgroundResource(R.drawable.dati_background);
                        isA = false;
                    }
                }
                // commit writes synchronously on the main thread. For multi-select nothing was put
                // into the editor, so the commit stores no change.
                edit.commit();
            }
            // Runs on every tap, locked or not, and prints the current multi-select picks to
            // standard output.
            System.out.println(youDuoDaAn.toString());
        });

        // Same logic as the first row, with the false label for true/false and isB as the toggle
        // flag.
        lytwo.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options02.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 2) {
                    edit.putInt("total", ++total);
                    // The false label replaces the empty stripped text, just as the true label
                    // does in the first row.
                    question.setYouAnswer("错误");
                    questionArrayList.set(number, question);
                    if (passAnswer.equals("错误")) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText("错误");
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {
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

        // Rows three to seven have no true/false branch, since only the first two rows are shown
        // for that type. Otherwise the logic matches the first row, with isC as the toggle flag.
        lyThree.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options03.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else {
                        addError(questionId);
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    }
                    tvYouAnswer.setText(substring);
                    cardAnswer.setVisibility(View.VISIBLE);
                    lock = true;
                } else if (question.getType() == 1) {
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

        // Same as row three, using options04 and isD.
        lyFour.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options04.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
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

        // Same as row three, using options05 and isE.
        lyFive.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options05.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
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

        // Same as row three, using options06 and isF.
        lySix.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options06.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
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

        // Same as row three, using options07 and isG.
        lySeven.setOnClickListener(v -> {
            if (!lock) {

                SharedPreferences.Editor edit = preferences.edit();
                Question question = questionArrayList.get(number);
                questionId = question.getId();
                String substring = options07.getText().toString().substring(2);
                question.setYouAnswer(substring);
                if (question.getType() == 0) {
                    edit.putInt("total", ++total);
                    questionArrayList.set(number, question);
                    if (passAnswer.equals(substring)) {
                        edit.putInt("pass", ++pass);
                        addPass(questionId);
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
     * Submit callback for the types whose draw shows the submit button: multi-select, fill-in and
     * essay. It locks the rows at once, grades by type, stores the user's answer on the current
     * Question, shows the answer card and hides the button, so a second press is not possible
     * until the question is redrawn. Unlike the row handlers, it never changes total or pass.
     */
    public void enter(View view) {
        Question question = questionArrayList.get(number);
        questionId = question.getId();
        // Locking first means that row taps after submission, including multi-select toggles, no
        // longer change the picks.
        lock = true;
        if (question.getType() == 1) {
            // Current content of every row with its prefix stripped, used to find which row shows
            // a given answer content. All seven text views are read even when fewer options are
            // shown, so a hidden row may still hold text from an earlier question.
            String A = options01.getText().toString().substring(2);
            String B = options02.getText().toString().substring(2);
            String C = options03.getText().toString().substring(2);
            String D = options04.getText().toString().substring(2);
            String E = options05.getText().toString().substring(2);
            String F = options06.getText().toString().substring(2);
            String G = options07.getText().toString().substring(2);
            // Multi-select answers are stored as "#"-separated option contents with one leading
            // character. The answer is trimmed, the first character is dropped, then the rest is
            // split, dropping the spaces around each "#" and at the ends. Example: "#x y #z"
            // becomes ["x y","z"], so an option whose content contains a space still matches.
            String answer = question.getAnswer().trim();
            String[] duoDaAn = answer.substring(1).trim().split("\\s*#\\s*");
            // The live pick list is handed to the Question, and this is what marks it as answered:
            // on redraw, duoYouAnswer is non-null. A later draw of an unanswered multi-select
            // question assigns a new list to youDuoDaAn rather than clearing this one.
            question.setDuoYouAnswer(youDuoDaAn);
            questionArrayList.set(number, question);
            boolean isRight = true;
            // First pass: each correct content the user did not pick turns its row green and fails
            // the answer. Picked correct rows are already green from the tap.
            for (String s : duoDaAn) {
                boolean isXuan = false;  //是否选中了正确选项
                for (String s1 : youDuoDaAn) {  //遍历你的答案
                    if (s.equals(s1)) {  //如果选中了
                        isXuan = true;  //把是否选中的选项变为true
                    }
                }
                if (isXuan) { //如果 正确的答案 已经选中
                    System.out.println("答案：" + s + "正确");
                } else {  //否则 正确的选项未选
                    System.out.println("答案：" + s + "未选");
                    // The first row whose text equals the content gets the colour. A correct
                    // content that appears in no row colours nothing, but it still fails the
                    // answer.
                    if (s.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);//A未选中为绿色
                    } else if (s.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);//B未选中为绿色
                    } else if (s.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);//C未选中为绿色
                    } else if (s.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);//D未选中为绿色
                    } else if (s.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);//E未选中为绿色
                    } else if (s.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);//F未选中为绿色
                    } else if (s.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);//G未选中为绿色
                    }
                    isRight = false;  //答案错误
                }
            }

            // Second pass: each pick that is not in the correct list turns its row red and fails
            // the answer. For example, with correct x, y and picks x, z, the row for y turns green
            // as missed, the row for z turns red, x stays green, isRight becomes false and
            // addError runs. Picks equal to the correct list, in any order, pass.
            for (String s : youDuoDaAn) { //遍历你的答案
                boolean isZuQue = false;
                for (String s1 : duoDaAn) {   //遍历正确答案
                    if (s.equals(s1)) {   //你的答案是否正确
                        isZuQue = true;  //正确
                    }
                }
                if (!isZuQue) {  //进入循环说明有错误答案
                    System.out.println("你的答案：" + s + "不是正确答案");
                    if (s.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);//A选中为错误红色
                    } else if (s.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);//B选中为错误红色
                    } else if (s.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);//C选中为错误红色
                    } else if (s.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);//D选中为错误红色
                    } else if (s.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);//E选中为错误红色
                    } else if (s.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);//F选中为错误红色
                    } else if (s.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);//G选中为错误红色
                    }
                    isRight = false;  //有错误
                }
            }
            // An empty pick list always fails, because split returns at least one entry and the
            // first pass finds it unpicked.
            if (isRight) {
                addPass(questionId);
            } else {
                addError(questionId);
            }
            // Shows the picks in list form, for example [x, z].
            tvYouAnswer.setText(youDuoDaAn.toString());
        } else if (question.getType() == 3) {  //填空题
            // Fill-in: the text box is made read-only before grading. Spaces are removed from both
            // sides of the comparison, so "a b" and "ab" match, but other whitespace such as tabs
            // still counts.
            etText.setInputType(InputType.TYPE_NULL);
            System.out.println(question.toString());
            etText.setInputType(InputType.TYPE_NULL);
            String daAn = question.getAnswer().replace(" ", "");
            String youDaAn = etText.getText().toString().replace(" ", "");
            if (daAn.equals(youDaAn)) {
                addPass(questionId);
                lyText.setBackgroundResource(R.drawable.dati_pass_background);
            } else {
                addError(questionId);
                lyText.setBackgroundResource(R.drawable.dati_error_background);
            }
            // The space-free text is what gets stored. An empty box therefore stores an empty
            // string, which the redraws treat as not answered and reopen for input.
            question.setYouAnswer(youDaAn);
            questionArrayList.set(number, question);
            tvYouAnswer.setText(youDaAn);
        } else { //解答题
            // Essay, and any other type that reaches this point: the text is stored as typed
            // without grading, so neither addPass nor addError runs and the database row stays as
            // it was.
            etText.setInputType(InputType.TYPE_NULL);
            String s = etText.getText().toString();
            question.setYouAnswer(s);
            questionArrayList.set(number, question);
            tvYouAnswer.setText(s);
        }
        // The answer card appears for every type, including an essay that was not graded.
        cardAnswer.setVisibility(View.VISIBLE);
        imgEnter.setVisibility(View.INVISIBLE);
    }

    /**
     * Jumps to a 1-based question number typed by the user. The range is the list loaded once in
     * init(), the questions this screen numbers, even after some have left the error book.
     */
    public void toPage(View view) {
        String number1 = binding.etTiao.getText().toString();
        long count = questionArrayList.size();
        // Empty input shows the range hint and leaves the field as it is. Otherwise the field is
        // cleared before parsing, so a rejected number has to be typed again.
        if (number1.isEmpty()) {
            toast("请输入1-" + count +"之间的数字");
            return;
        }
        binding.etTiao.setText("");
        Integer integer;
        try {
            integer = Integer.valueOf(number1);
        } catch (NumberFormatException e) {
            integer = 0;
        }
        // Valid input is 1..count inclusive; text that is not an int counts as 0. Example: count 5
        // accepts 1 to 5 and maps them to indices 0 to 4.
        if (integer > count || integer <= 0) {
            toast("请输入1-" + count + "之间的数字");
            return;
        }
        // From here on, the method redraws the screen the same way daTiNext does, but at the
        // chosen index instead of the next one.
        number = integer -1;
        // Leaving a question clears the lock, the answer card, every row colour and the toggle
        // flags, so nothing from the previous question shows on the new one.
        lock = false;
        cardAnswer.setVisibility(View.GONE);
        lyOne.setBackgroundResource(R.drawable.dati_background);
        lytwo.setBackgroundResource(R.drawable.dati_background);
        lyThree.setBackgroundResource(R.drawable.dati_background);
        lyFour.setBackgroundResource(R.drawable.dati_background);
        lyFive.setBackgroundResource(R.drawable.dati_background);
        lySix.setBackgroundResource(R.drawable.dati_background);
        lySeven.setBackgroundResource(R.drawable.dati_background);
        int size = questionArrayList.size();
        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;
        String str = questionArrayList.toString();
        Question question = questionArrayList.get(number);
        // youAnswer decides whether a single-choice, true/false or text question is shown as
        // answered; duoYouAnswer plays that role for multi-select.
        String youAnswer = question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" : question.getType() == 1 ? "多选题" : question.getType() == 2 ? "判断题" : question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());
        // Read before the rows are redrawn. Null means this multi-select question was never
        // submitted.
        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);
        // 0=单选题 1=多选题 2=判断题 3=填空题 4=解答题
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            // The box is cleared and reopened for typing before the answered check, so an
            // unanswered question starts empty and editable.
            etText.setText("");
            etText.setInputType(InputType.TYPE_CLASS_TEXT);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // TextUtils.isEmpty treats both null and an empty string as not answered.
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(InputType.TYPE_NULL);
                if (question.getType() == 3) {
                    // On revisit the stored stripped answer is compared with the stripped
                    // reference answer, so the colour is the one shown at submit time.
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
        } else if (question.getType() == 2) { //判断题
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A stored true/false answer locks the rows and colours only the chosen row: green
            // when it equals passAnswer, red otherwise. When the answer was wrong, the correct row
            // is not marked.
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
        } else if (question.getType() == 0) {   //单选题
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            // With isRandom, the options are reshuffled on each draw, so a revisited question may
            // list them in a new order. The colours below follow the stored content, not the
            // letter it had when it was answered.
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            String answer = question.getAnswer();
            passAnswer = answer;
            duoDaAn = answer.split("#");

            // For single-choice, only the picked row is coloured: green when the stored content
            // equals passAnswer, red otherwise. The first row whose text equals the content gets
            // the colour, so of two options with the same content, the earlier row is marked.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);

            }


        } else if (question.getType() == 1) { //多选
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A non-null duoYouAnswer means enter has already graded this question, so the rows
            // are locked and the submit button is hidden. Otherwise a new, empty pick list is
            // started.
            if (duoYouAnswer != null) {
                lock = true;  //打开直接解析
                imgEnter.setVisibility(View.INVISIBLE); //隐藏提交按钮
                // The rows are read after the option loop above fills them, so A to G reflect the
                // current, possibly reshuffled, order.
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                // The order here is the reverse of enter(): the first character is dropped before
                // the answer is trimmed. If the stored answer starts with a space, the two paths can
                // produce different lists.
                String answer = passAnswer.substring(1).trim();
                String[] duoDaAn = answer.split("\\s*#\\s*");
                // Every correct content's row ends up green, whether picked or not. The unpicked
                // branch below paints the same colour again and also logs.
                for (String s : duoDaAn) {
                    if (s.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }

                    boolean isXuan = false;
                    for (String youDuoDaAn : duoYouAnswer) {  //遍历你的答案
                        if (s.equals(youDuoDaAn)) {
                            isXuan = true;
                        }
                    }
                    if (isXuan) {  //"已选："
                        System.out.println("答案：" + s + "正确");
                    } else {
                        System.out.println("答案：" + s + "未选");
                        if (s.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        }
                    }

                }

                // Picks outside the correct list are then painted red, giving the same picture
                // that enter left at submit time.
                for (String s : duoYouAnswer) { //遍历你的答案
                    boolean isZuQue = false;
                    for (String s1 : duoDaAn) {   //遍历正确答案
                        if (s.equals(s1)) {   //你的答案是否正确
                            isZuQue = true;  //正确
                        }
                    }
                    if (!isZuQue) {  //进入循环说明有错误答案
                        System.out.println("你的答案：" + s + "不是正确答案");
                        if (s.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        }
                    }

                }
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            } else {
                // Starting a new list here drops picks from any earlier question, including picks
                // toggled but never submitted on the question just left.
                youDuoDaAn = new ArrayList<>();
            }
        }
    }

    /**
     * Next callback: clears the screen state, advances number unless it is already at the last
     * index, then redraws whatever index results. At the last question it shows a toast and
     * redraws the same question, which discards unsubmitted multi-select picks and typed text and,
     * with isRandom, reshuffles its options.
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
        int size = questionArrayList.size();
        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;
        // With 5 questions, number 3 becomes 4 and number 4 stays 4. An empty list has size 0, so
        // number stays 0 and the get below throws.
        if (number < size - 1) {
            number++;
        } else {
            toast("已经是最后一页了");
        }
        String s = questionArrayList.toString();
        Question question = questionArrayList.get(number);
        // The stored answers read here decide, branch by branch, whether the question is drawn
        // open or locked.
        String youAnswer = question.getYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" : question.getType() == 1 ? "多选题" : question.getType() == 2 ? "判断题" : question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());
        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);
        // 0=单选题 1=多选题 2=判断题 3=填空题 4=解答题
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            etText.setText("");
            etText.setInputType(InputType.TYPE_CLASS_TEXT);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(InputType.TYPE_NULL);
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
        } else if (question.getType() == 2) { //判断题
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // As in toPage, only the chosen true/false row is coloured, and the rows stay locked.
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
        } else if (question.getType() == 0) {   //单选题
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            String answer = question.getAnswer();
            passAnswer = answer;
            duoDaAn = answer.split("#");

            // The same single-choice colouring as in toPage: only the picked row is marked.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);

            }


        } else if (question.getType() == 1) { //多选
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // The same answered test as in toPage: a non-null duoYouAnswer locks the rows and
            // hides the submit button.
            if (duoYouAnswer != null) {
                lock = true;  //打开直接解析
                imgEnter.setVisibility(View.INVISIBLE); //隐藏提交按钮
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                // Drops the first character, then trims and splits on # with surrounding spaces,
                // as in the toPage redraw. The local array shadows the duoDaAn field and is used
                // by both passes below.
                String answer = passAnswer.substring(1).trim();
                String[] duoDaAn = answer.split("\\s*#\\s*");
                for (String s1 : duoDaAn) {
                    if (s1.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }

                    boolean isXuan = false;
                    for (String youDuoDaAn : duoYouAnswer) {  //遍历你的答案
                        if (s1.equals(youDuoDaAn)) {
                            isXuan = true;
                        }
                    }
                    if (isXuan) {  //"已选："
                        System.out.println("答案：" + s1 + "正确");
                    } else {
                        System.out.println("答案：" + s1 + "未选");
                        if (s1.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        }
                    }

                }


                // Picks that are not in the correct list turn their rows red, matching what enter
                // showed.
                for (String s2 : duoYouAnswer) { //遍历你的答案
                    boolean isZuQue = false;
                    for (String s1 : duoDaAn) {   //遍历正确答案
                        if (s2.equals(s1)) {   //你的答案是否正确
                            isZuQue = true;  //正确
                        }
                    }
                    if (!isZuQue) {  //进入循环说明有错误答案
                        System.out.println("你的答案：" + s2 + "不是正确答案");
                        if (s2.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s2.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        }
                    }

                }
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            } else {
                // A new pick list, so the question starts with nothing selected.
                youDuoDaAn = new ArrayList<>();
            }
        }
    }

    /**
     * Back callback, the mirror of daTiNext: number drops by one unless it is 0, in which case a
     * toast shows and question one is redrawn. The same state reset runs first, so an unsubmitted
     * multi-select pick list is discarded either way.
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
        isA = false;
        isB = false;
        isC = false;
        isD = false;
        isE = false;
        isF = false;
        isG = false;
        // number 2 becomes 1, while number 0 stays 0.
        if (number != 0) {
            number--;
        } else {
            toast("已经是第一页了");
        }
        Question question = questionArrayList.get(number);
        String youAnswer = question.getYouAnswer();
        ArrayList<String> duoYouAnswer = question.getDuoYouAnswer();
        tvTopNumber.setText(String.valueOf(number + 1));
        tvNumber.setText(String.valueOf(number + 1));
        tvType.setText(question.getType() == 0 ? "单选题" : question.getType() == 1 ? "多选题" : question.getType() == 2 ? "判断题" : question.getType() == 3 ? "填空题" : "解答题");
        tvQuestion.setText(question.getContent());
        lyOne.setVisibility(View.GONE);
        lytwo.setVisibility(View.GONE);
        lyThree.setVisibility(View.GONE);
        lyFour.setVisibility(View.GONE);
        lyFive.setVisibility(View.GONE);
        lySix.setVisibility(View.GONE);
        lySeven.setVisibility(View.GONE);
        // 0=单选题 1=多选题 2=判断题 3=填空题 4=解答题
        if (question.getType() == 3 || question.getType() == 4) {
            imgEnter.setVisibility(View.VISIBLE);
            etText.setText("");
            etText.setInputType(InputType.TYPE_CLASS_TEXT);
            lyText.setBackgroundResource(R.drawable.dati_background);
            lyText.setVisibility(View.VISIBLE);
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // An answered text question is drawn read-only; only a fill-in answer is coloured, by
            // comparing space-free forms.
            if (!TextUtils.isEmpty(youAnswer)) {
                imgEnter.setVisibility(View.INVISIBLE);
                etText.setInputType(InputType.TYPE_NULL);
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
        } else if (question.getType() == 2) { //判断题
            imgEnter.setVisibility(View.INVISIBLE);
            lyOne.setVisibility(View.VISIBLE);
            lytwo.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            options01.setText("正确");
            options02.setText("错误");
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // A stored true/false answer locks the rows and colours only the chosen row.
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
        } else if (question.getType() == 0) {   //单选题
            imgEnter.setVisibility(View.INVISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            String answer = question.getAnswer();
            passAnswer = answer;
            // Only the picked row is coloured, green when the stored content equals passAnswer and
            // red otherwise.
            if (!TextUtils.isEmpty(youAnswer)) {
                lock = true;
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                if (passAnswer.equals(youAnswer)) {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }
                } else {
                    if (youAnswer.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_error_background);
                    } else if (youAnswer.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_error_background);
                    }
                }
                tvYouAnswer.setText(youAnswer);
                cardAnswer.setVisibility(View.VISIBLE);

            }


        } else if (question.getType() == 1) { //多选
            imgEnter.setVisibility(View.VISIBLE);
            lyText.setVisibility(View.GONE);
            JSONArray parseArray = JSONArray.parseArray(question.getOptions());
            ArrayList<String> optionsList = new ArrayList<>();
            for (int i = 0; i < parseArray.size(); i++) {
                Object o = parseArray.getJSONObject(i).get("content");
                optionsList.add(o.toString());
            }
            if (isRandom) {
                Collections.shuffle(optionsList);
            }
            for (int i = 0; i < optionsList.size(); i++) {
                switch (i) {
                    case 0:
                        lyOne.setVisibility(View.VISIBLE);
                        options01.setText("A：" + optionsList.get(i));
                        break;
                    case 1:
                        lytwo.setVisibility(View.VISIBLE);
                        options02.setText("B：" + optionsList.get(i));
                        break;
                    case 2:
                        lyThree.setVisibility(View.VISIBLE);
                        options03.setText("C：" + optionsList.get(i));
                        break;
                    case 3:
                        lyFour.setVisibility(View.VISIBLE);
                        options04.setText("D：" + optionsList.get(i));
                        break;
                    case 4:
                        lyFive.setVisibility(View.VISIBLE);
                        options05.setText("E：" + optionsList.get(i));
                        break;
                    case 5:
                        lySix.setVisibility(View.VISIBLE);
                        options06.setText("F：" + optionsList.get(i));
                        break;
                    case 6:
                        lySeven.setVisibility(View.VISIBLE);
                        options07.setText("G：" + optionsList.get(i));
                        break;
                }
            }
            tvAnswer.setText(question.getAnswer());
            passAnswer = question.getAnswer();
            // The same multi-select redraw as in toPage and daTiNext: every correct row green,
            // wrong picks red.
            if (duoYouAnswer != null) {
                lock = true;  //打开直接解析
                imgEnter.setVisibility(View.INVISIBLE); //隐藏提交按钮
                String A = options01.getText().toString().substring(2);
                String B = options02.getText().toString().substring(2);
                String C = options03.getText().toString().substring(2);
                String D = options04.getText().toString().substring(2);
                String E = options05.getText().toString().substring(2);
                String F = options06.getText().toString().substring(2);
                String G = options07.getText().toString().substring(2);
                // Parsed in the same order as the other redraws: the first character is dropped,
                // then the text is trimmed and split.
                String answer = passAnswer.substring(1).trim();
                String[] duoDaAn = answer.split("\\s*#\\s*");
                for (String s1 : duoDaAn) {
                    if (s1.equals(A)) {
                        lyOne.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(B)) {
                        lytwo.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(C)) {
                        lyThree.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(D)) {
                        lyFour.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(E)) {
                        lyFive.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(F)) {
                        lySix.setBackgroundResource(R.drawable.dati_pass_background);
                    } else if (s1.equals(G)) {
                        lySeven.setBackgroundResource(R.drawable.dati_pass_background);
                    }

                    boolean isXuan = false;
                    for (String youDuoDaAn : duoYouAnswer) {  //遍历你的答案
                        if (s1.equals(youDuoDaAn)) {
                            isXuan = true;
                        }
                    }
                    if (isXuan) {  //"已选："
                        System.out.println("答案：" + s1 + "正确");
                    } else {
                        System.out.println("答案：" + s1 + "未选");
                        if (s1.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        } else if (s1.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_pass_background);  //未选中为绿色
                        }
                    }

                }


                for (String s : duoYouAnswer) { //遍历你的答案
                    boolean isZuQue = false;
                    for (String s1 : duoDaAn) {   //遍历正确答案
                        if (s.equals(s1)) {   //你的答案是否正确
                            isZuQue = true;  //正确
                        }
                    }
                    if (!isZuQue) {  //进入循环说明有错误答案
                        System.out.println("你的答案：" + s + "不是正确答案");
                        if (s.equals(A)) {
                            lyOne.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(B)) {
                            lytwo.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(C)) {
                            lyThree.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(D)) {
                            lyFour.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(E)) {
                            lyFive.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(F)) {
                            lySix.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        } else if (s.equals(G)) {
                            lySeven.setBackgroundResource(R.drawable.dati_error_background);  //错误为红色
                        }
                    }

                }
                tvYouAnswer.setText(duoYouAnswer.toString());
                cardAnswer.setVisibility(View.VISIBLE);
            } else {
                // A new pick list, so an unanswered multi-select question starts with nothing
                // selected.
                youDuoDaAn = new ArrayList<>();
            }
        }
    }

    /**
     * Keeps the question in the error book and restarts its streak: is_correct stays or becomes
     * -1, and correct_num returns to 0 whatever it was. It matches on id only, without the subject
     * filter that addPass uses.
     */
    public void addError(int id) {
        db.execSQL("update questions set is_correct=-1,correct_num=0 where id="+id);
    }

    /**
     * Raises the correct-answer streak of a wrong question and takes it out of the error book once
     * the streak reaches two. The current streak is read only from a row of this subject that is
     * still -1; when no such row is found, the streak counts as 0.
     */
    public void addPass(int id) {
        Cursor questions = db.query("questions", null, "subjects_id=" + subjectId+" and is_correct=-1 and id ="+id, null, null, null, null);
        int correctNum = 0;
        if (questions.moveToFirst()) {
            correctNum = questions.getInt(questions.getColumnIndex("correct_num"));
        }
        questions.close();
        // A stored correct_num of 1 becomes 2, so is_correct turns 0 and the streak resets. A
        // stored 0 becomes 1 and the row stays at -1. A row the query did not find is written with
        // is_correct -1 and correct_num 1.
        correctNum++;
        // 连续答对两次后移出错题本
        if (correctNum >=2) {
            db.execSQL("update questions set is_correct=0,correct_num=0 where id="+id);
        } else {
            db.execSQL("update questions set is_correct=-1,correct_num="+correctNum+" where id="+id);
        }
    }

    /**
     * Close callback. Finishing the activity leads to onDestroy, which closes the database helper.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Short toast with this activity as its context, used for the range and boundary messages.
     */
    public void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closing the helper closes the database it opened, so no query or update may run after this
     * point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDBOpenHelper.close();
    }
}
