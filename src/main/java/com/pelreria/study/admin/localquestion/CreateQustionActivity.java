/*
 * Lets an admin write one exam question for a subject and insert it as a row into the local SQLite
 * table "questions". Choosing a type on rgType shows the matching option and answer panels and
 * clears part of the per-type state. The answer listeners record a letter, a set of ticked boxes
 * or a true/false label as the user picks. On submit the fields are checked for the chosen type,
 * and updateAnswer or printAnswer turns letters into option text. addOption then builds the JSON
 * option list, which must come after that step because it reads answerDan and answerDuo, and the
 * row is written through db.
 */
package com.pelreria.study.admin.localquestion;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.BaseActivity;
import com.pelreria.study.R;
import com.pelreria.study.entity.Question;
import com.pelreria.study.utils.db.MyDBOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateQustionActivity extends BaseActivity {
    /**
     * Opened in onCreate, which fetches db from it, and closed in onDestroy; the insert on submit
     * runs between these two points.
     */
    private MyDBOpenHelper myDBOpenHelper;
    private SQLiteDatabase db;
    /**
     * The subject the new question belongs to, read from the "id" extra; it is the first value
     * written into each inserted row.
     */
    private int subId;
    private Context mContext;
    private String subName;
    private RadioGroup rgType;
    private EditText etQuestion;
    private LinearLayout lyA, lyB, lyC, lyD, lyE, lyF, lyG, lyAnswerDan, lyAnswerDuo, lyAnswerKong, lyAnswerPan;
    private EditText etA, etB, etC, etD, etE, etF, etG, etAnswer;
    private RadioGroup rgAnswer, rgAnswerPan;
    private RadioButton rbA, rbB, rbC, rbD, rbE, rbF, rbG;
    private CheckBox cbxA, cbxB, cbxC, cbxD, cbxE, cbxF, cbxG;
    private MaterialCardView btEnter;
    private ArrayList<Question> dataSet = new ArrayList<>();
    private int type = 0;//0单选,1多选，2判断，3填空，4解答
    /**
     * Holds a JSON array string once submit builds it: a list of option objects for types 0 and 1,
     * a one-element boolean array for type 2, and null for types 3 and 4.
     */
    private String option;//选项
    /**
     * The letter A to G chosen in rgAnswer. It is set only by that listener and is not cleared
     * when the type changes.
     */
    private String answer;//单项选题答案
    /**
     * The text of the option under the chosen letter. It is filled by updateAnswer only at submit,
     * not when the letter is picked.
     */
    private String answerDan;//单项选题答案内容
    /**
     * Texts of the ticked options, each prefixed with "#", in the order the boxes were ticked.
     */
    private String answerDuo;//多项选题答案
    /**
     * Either "正确" or "错误", set by rgAnswerPan. It is not reset on a type change or after a submit.
     */
    private String answerPan;//判断题答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qustion);
        mContext = this;
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(
                    getResources().getColor(R.color.ztl));//getResources().getColor()可以替换成本地定义好的颜色值
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //获取传值
        Intent intent = getIntent();
        // Falls back to subject 1 when the starting intent carries no "id" extra.
        subId = intent.getIntExtra("id", 1);
        subName = intent.getStringExtra("name");
        //数据库
        myDBOpenHelper = new MyDBOpenHelper(mContext, "study.db", null, 1);
        // The database is opened before the views are wired, so db is ready before the submit
        // button can be pressed.
        database();
        init();
    }

    /**
     * Looks up every view, attaches the checkbox listener, then calls viewInit last because its
     * listeners use the layout fields found here.
     */
    private void init() {
        rgType = findViewById(R.id.rg_type);
        etQuestion = findViewById(R.id.et_question);
        lyA = findViewById(R.id.ly_a);
        lyB = findViewById(R.id.ly_b);
        lyC = findViewById(R.id.ly_c);
        lyD = findViewById(R.id.ly_d);
        lyE = findViewById(R.id.ly_e);
        lyF = findViewById(R.id.ly_f);
        lyG = findViewById(R.id.ly_g);
        etA = findViewById(R.id.et_a);
        etB = findViewById(R.id.et_b);
        etC = findViewById(R.id.et_c);
        etD = findViewById(R.id.et_d);
        etE = findViewById(R.id.et_e);
        etF = findViewById(R.id.et_f);
        etG = findViewById(R.id.et_g);
        rgAnswer = findViewById(R.id.rg_answer);
        rbA = findViewById(R.id.rb_a);
        rbB = findViewById(R.id.rb_b);
        rbC = findViewById(R.id.rb_c);
        rbD = findViewById(R.id.rb_d);
        rbE = findViewById(R.id.rb_e);
        rbF = findViewById(R.id.rb_f);
        rbG = findViewById(R.id.rb_g);
        cbxA = findViewById(R.id.cbx_a);
        cbxB = findViewById(R.id.cbx_b);
        cbxC = findViewById(R.id.cbx_c);
        cbxD = findViewById(R.id.cbx_d);
        cbxE = findViewById(R.id.cbx_e);
        cbxF = findViewById(R.id.cbx_f);
        cbxG = findViewById(R.id.cbx_g);
        etAnswer = findViewById(R.id.et_answer);
        btEnter = findViewById(R.id.bt_enter);
        rgAnswerPan = findViewById(R.id.rg_answer_pan);


        //打上监听
        cbxA.setOnCheckedChangeListener(cb);
        cbxB.setOnCheckedChangeListener(cb);
        cbxC.setOnCheckedChangeListener(cb);
        cbxD.setOnCheckedChangeListener(cb);
        cbxE.setOnCheckedChangeListener(cb);
        cbxF.setOnCheckedChangeListener(cb);
        cbxG.setOnCheckedChangeListener(cb);
        // These four answer panels must be found before viewInit runs, since the type listener
        // toggles their visibility.
        lyAnswerDan = findViewById(R.id.ly_answer_dan);
        lyAnswerDuo = findViewById(R.id.ly_answer_duo);
        lyAnswerKong = findViewById(R.id.ly_answer_kong);
        lyAnswerPan = findViewById(R.id.ly_answer_pan);

        viewInit();
    }

    /**
     * 一些控件的设定操作
     */
    private void viewInit() {
        // Each branch sets type, nulls answerDan, answerDuo and option, and shows only the option
        // rows and answer panel that the type uses.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rt_00) {//单项选择
                    answerDuo = null;
                    answerDan = null;
                    option = null;
                    type = 0;
                    lyA.setVisibility(View.VISIBLE);
                    lyB.setVisibility(View.VISIBLE);
                    lyC.setVisibility(View.VISIBLE);
                    lyD.setVisibility(View.VISIBLE);
                    lyE.setVisibility(View.VISIBLE);
                    lyF.setVisibility(View.VISIBLE);
                    lyG.setVisibility(View.VISIBLE);
                    lyAnswerDan.setVisibility(View.VISIBLE);
                    lyAnswerDuo.setVisibility(View.GONE);
                    lyAnswerKong.setVisibility(View.GONE);
                    lyAnswerPan.setVisibility(View.GONE);
                    // Clearing A to G removes the fixed "正确"/"错误" labels a previous true/false
                    // choice wrote into A and B.
                    etA.setText("");
                    etB.setText("");
                    etC.setText("");
                    etD.setText("");
                    etE.setText("");
                    etF.setText("");
                    etG.setText("");
                    // Only A and B are re-enabled, because they are the only fields the true/false
                    // branch disables.
                    etA.setEnabled(true);
                    etB.setEnabled(true);

                } else if (id == R.id.rt_01) {//多项选择
                    answerDuo = null;
                    answerDan = null;
                    option = null;
                    type = 1;
                    lyA.setVisibility(View.VISIBLE);
                    lyB.setVisibility(View.VISIBLE);
                    lyC.setVisibility(View.VISIBLE);
                    lyD.setVisibility(View.VISIBLE);
                    lyE.setVisibility(View.VISIBLE);
                    lyF.setVisibility(View.VISIBLE);
                    lyG.setVisibility(View.VISIBLE);
                    lyAnswerDan.setVisibility(View.GONE);
                    lyAnswerDuo.setVisibility(View.VISIBLE);
                    lyAnswerKong.setVisibility(View.GONE);
                    lyAnswerPan.setVisibility(View.GONE);
                    etA.setText("");
                    etB.setText("");
                    etC.setText("");
                    etD.setText("");
                    etE.setText("");
                    etF.setText("");
                    etG.setText("");
                    etA.setEnabled(true);
                    etB.setEnabled(true);
                } else if (id == R.id.rt_02) {//判断
                    answerDuo = null;
                    answerDan = null;
                    option = null;
                    type = 2;
                    // True/false reuses rows A and B as fixed, read-only labels; the answer itself
                    // comes from rgAnswerPan, not from these fields.
                    lyA.setVisibility(View.VISIBLE);
                    lyB.setVisibility(View.VISIBLE);
                    lyC.setVisibility(View.GONE);
                    lyD.setVisibility(View.GONE);
                    lyE.setVisibility(View.GONE);
                    lyF.setVisibility(View.GONE);
                    lyG.setVisibility(View.GONE);
                    lyAnswerDan.setVisibility(View.GONE);
                    lyAnswerDuo.setVisibility(View.GONE);
                    lyAnswerKong.setVisibility(View.GONE);
                    lyAnswerPan.setVisibility(View.VISIBLE);

                    etA.setText("正确");
                    etB.setText("错误");
                    // Explicit black text keeps the two fixed labels readable while the fields are
                    // disabled.
                    etA.setTextColor(getResources().getColor(R.color.black));
                    etB.setTextColor(getResources().getColor(R.color.black));
                    etA.setEnabled(false);
                    etB.setEnabled(false);

                } else if (id == R.id.rt_03) {//填空
                    answerDuo = null;
                    answerDan = null;
                    option = null;
                    type = 3;
                    // Fill-in hides every option row and shows the free-text answer field. The
                    // option fields keep whatever text they had.
                    lyA.setVisibility(View.GONE);
                    lyB.setVisibility(View.GONE);
                    lyC.setVisibility(View.GONE);
                    lyD.setVisibility(View.GONE);
                    lyE.setVisibility(View.GONE);
                    lyF.setVisibility(View.GONE);
                    lyG.setVisibility(View.GONE);
                    lyAnswerDan.setVisibility(View.GONE);
                    lyAnswerDuo.setVisibility(View.GONE);
                    lyAnswerKong.setVisibility(View.VISIBLE);
                    lyAnswerPan.setVisibility(View.GONE);
                } else if (id == R.id.rt_04) {//解答
                    // Like the other branches, this keeps a previous single-choice letter and the
                    // checked boxes across type changes, as they stay ticked on screen.
                    answerDan = null;
                    answerDuo = null;
                    option = null;
                    // Essay uses the same free-text panel as fill-in, so only the stored type
                    // value 4 tells the two apart.
                    type = 4;
                    lyA.setVisibility(View.GONE);
                    lyB.setVisibility(View.GONE);
                    lyC.setVisibility(View.GONE);
                    lyD.setVisibility(View.GONE);
                    lyE.setVisibility(View.GONE);
                    lyF.setVisibility(View.GONE);
                    lyG.setVisibility(View.GONE);
                    lyAnswerDan.setVisibility(View.GONE);
                    lyAnswerDuo.setVisibility(View.GONE);
                    lyAnswerKong.setVisibility(View.VISIBLE);
                    lyAnswerPan.setVisibility(View.GONE);
                }
            }
        });
        //监听单选题的单选事件
        rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Only the letter is recorded. The option text behind it is looked up at submit,
                // so editing an option after picking its letter still counts.
                if (id == R.id.rb_a) {
                    answer = "A";
                } else if (id == R.id.rb_b) {
                    answer = "B";
                } else if (id == R.id.rb_c) {
                    answer = "C";
                } else if (id == R.id.rb_d) {
                    answer = "D";
                } else if (id == R.id.rb_e) {
                    answer = "E";
                } else if (id == R.id.rb_f) {
                    answer = "F";
                } else if (id == R.id.rb_g) {
                    answer = "G";
                }
            }
        });
        //监听判断题的单选事件
        rgAnswerPan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Any id other than rt_pass counts as false, including the -1 a RadioGroup reports
                // when its selection is cleared.
                if (id == R.id.rt_pass) {
                    answerPan = "正确";
                } else {
                    answerPan = "错误";
                }
            }
        });
        //提交
        btEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOK means the required fields for the current type are filled. isNotAnswerNull
                // blocks the insert when the picked single-choice letter points at an empty
                // option.
                boolean isOK = false;
                boolean isNotAnswerNull = false;
                if (!TextUtils.isEmpty(etQuestion.getText().toString())) {
                    if (type == 0) {//单选
                        // Only option A must be non-empty, plus a chosen letter. For example, A
                        // filled with letter D picked and D empty passes here but is stopped after
                        // updateAnswer.
                        if (!TextUtils.isEmpty(etA.getText().toString()) && !TextUtils.isEmpty(answer)) {
                            isOK = true;
                        } else {
                            toast("选项和答案不能为空");
                        }
                    } else if (type == 1) {//多选
                        // answerDuo is "" when boxes were ticked and then all unticked, and null
                        // after a type change until the next tick; both fail this check.
                        if (!TextUtils.isEmpty(etA.getText().toString()) && !TextUtils.isEmpty(answerDuo)) {
                            isOK = true;
                        } else {
                            toast("选项和答案不能为空");
                        }
                    } else if (type == 2) {//判断
                        if (!TextUtils.isEmpty(answerPan)) {
                            isOK = true;
                        } else {
                            toast("答案不能为空");
                        }
                    } else if (type == 3) {//填空
                        if (!TextUtils.isEmpty(etAnswer.getText().toString())) {
                            isOK = true;
                        } else {
                            toast("答案不能为空");
                        }
                    } else if (type == 4) {//解答
                        if (!TextUtils.isEmpty(etAnswer.getText().toString())) {
                            isOK = true;
                        } else {
                            toast("答案不能为空");
                        }
                    }
                } else {
                    // With an empty question the field shows an error and takes focus; no toast is
                    // shown and nothing is inserted.
                    etQuestion.setError("请输入题目");
                    etQuestion.requestFocus();
                }

                if (isOK) {
                    if (type == 0) {//单选
                        // Example: answer "D" with etD empty makes answerDan "", so the toast
                        // appears and the row is not written.
                        updateAnswer();
                        if (answerDan.isEmpty()) {
                            toast("答案选项内容为空!请检查");
                            isNotAnswerNull = true;
                        }
                    } else if (type == 1) {//多选
                        // Rebuilt here so that option text edited after the last tick is picked
                        // up.
                        printAnswer();
                    } else if (type == 2) {//判断
                        // The true/false option is stored as a one-element array holding a
                        // boolean. addOption leaves it untouched because it only handles types 0
                        // and 1.
                        if (answerPan.equals("正确")) {
                            option = "[{\"answer\": true}]";
                        } else {
                            option = "[{\"answer\": false}]";
                        }
                    }

                    if (!isNotAnswerNull) {
                        addOption();
                        Log.d("test", "题目==》" + etQuestion.getText().toString());
                        Log.d("test", "选项==》" + option);
                        Log.d("test", "单选题答案==》" + answerDan);
                        Log.d("test", "多选题答案==》" + answerDuo);
                        Log.d("test", "判断题答案==》" + answerPan);
                        Log.d("test", "填空解答题答案==》" + etAnswer.getText().toString());

                        int hasOptions;
                        String fanan;
                        // For types 0 to 2 option is a non-empty JSON string at this point, giving
                        // 1. Types 3 and 4 keep option null, giving 0.
                        if (!TextUtils.isEmpty(option)) {
                            hasOptions = 1;
                        } else {
                            hasOptions = 0;
                        }
                        // fanan is the stored answer: the option text for single choice, the
                        // "#"-joined texts for multiple choice, the label for true/false, and the
                        // typed text for fill-in and essay.
                        switch (type) {
                            case 0:
                                fanan = answerDan;
                                break;
                            case 1:
                                fanan = answerDuo;
                                break;
                            case 2:
                                fanan = answerPan;
                                break;
                            case 3:
                            case 4:
                                fanan = etAnswer.getText().toString();
                                break;
                            default:
                                fanan = "";
                                break;
                        }
                        // A positional insert of twelve values, so the order must match the
                        // table's columns. String.valueOf turns a null option into the text
                        // "null".
                        db.execSQL("INSERT INTO \"questions\" VALUES (null, ?, ?, ?, ?, ?, ?, NULL, NULL,0,NULL ,NULL)",
                                new Object[]{subId, type, etQuestion.getText().toString(), hasOptions,
                                        String.valueOf(option), String.valueOf(fanan)});

                        toast("提交成功");
                        // Only text fields are cleared. The type, the chosen letter, the
                        // true/false pick and the ticked boxes stay as they were.
                        etQuestion.setText("");
                        etA.setText("");
                        etB.setText("");
                        etC.setText("");
                        etD.setText("");
                        etE.setText("");
                        etF.setText("");
                        etG.setText("");
                        etAnswer.setText("");
                    }

                }

            }
        });
    }

    /**
     * Ticked boxes in tick order. A box is added when it becomes checked and removed when
     * unchecked, so it appears at most once.
     */
    ArrayList<CheckBox> answerList = new ArrayList<>();

    /**
     * Both branches rebuild answerDuo right away, so it always reflects the current ticks and the
     * option text at that moment.
     */
    private CompoundButton.OnCheckedChangeListener cb = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton checkBox, boolean b) {
            CheckBox checkedBox = (CheckBox) checkBox;
            if (b) {
                answerList.add(checkedBox);
                Log.d("answerDou", "answerList===>" + answerList.toString());
                printAnswer();
            } else {
                answerList.remove(checkedBox);
                Log.d("answerDou", "answerList===>" + answerList.toString());
                printAnswer();
            }
        }
    };

    /**
     * Rebuilds answerDuo from scratch, mapping each ticked box's label text "A" to "G" to its
     * option field. Example: tick B with text "blue", then A with "red", and the result is
     * "#blue#red".
     */
    public void printAnswer() {
        answerDuo = "";
        String textA = etA.getText().toString();
        String textB = etB.getText().toString();
        String textC = etC.getText().toString();
        String textD = etD.getText().toString();
        String textE = etE.getText().toString();
        String textF = etF.getText().toString();
        String textG = etG.getText().toString();

        // The loop follows tick order, not letter order. A label outside A to G adds nothing.
        for (CheckBox cbx : answerList) {
            String answer = cbx.getText().toString();
            switch (answer) {
                case "A":
                    answerDuo += "#" + textA;
                    break;
                case "B":
                    answerDuo += "#" + textB;
                    break;
                case "C":
                    answerDuo += "#" + textC;
                    break;
                case "D":
                    answerDuo += "#" + textD;
                    break;
                case "E":
                    answerDuo += "#" + textE;
                    break;
                case "F":
                    answerDuo += "#" + textF;
                    break;
                case "G":
                    answerDuo += "#" + textG;
                    break;
            }
        }
        Log.d("answerDou", "answerDuo===>" + answerDuo);
    }


    /**
     * 这里才是添加多选和单选的
     */
    private void addOption() {
        String textA = etA.getText().toString();
        String textB = etB.getText().toString();
        String textC = etC.getText().toString();
        String textD = etD.getText().toString();
        String textE = etE.getText().toString();
        String textF = etF.getText().toString();
        String textG = etG.getText().toString();

        // Each non-empty field becomes one object whose isanswer is true when its text equals
        // answerDan. Because matching is by text, two options with the same text are both marked.
        if (type == 0) {
            ArrayList<String> options = new ArrayList<>();
            // Empty fields are skipped but the remaining options keep their letters; with only A
            // and C filled, the array holds names A and C.
            if (!textA.isEmpty()) {
                // Option text is written as a JSON string, so a quote or backslash typed into a
                // field is escaped.
                options.add("{\"name\": \"A\", \"content\": " + JSON.toJSONString(textA) + ", \"isanswer\": " + answerDan.equals(textA) + "}");
            }
            if (!textB.isEmpty()) {
                options.add("{\"name\": \"B\", \"content\": " + JSON.toJSONString(textB) + ", \"isanswer\": " + answerDan.equals(textB) + "}");
            }
            if (!textC.isEmpty()) {
                options.add("{\"name\": \"C\", \"content\": " + JSON.toJSONString(textC) + ", \"isanswer\": " + answerDan.equals(textC) + "}");
            }
            if (!textD.isEmpty()) {
                options.add("{\"name\": \"D\", \"content\": " + JSON.toJSONString(textD) + ", \"isanswer\": " + answerDan.equals(textD) + "}");
            }
            if (!textE.isEmpty()) {
                options.add("{\"name\": \"E\", \"content\": " + JSON.toJSONString(textE) + ", \"isanswer\": " + answerDan.equals(textE) + "}");
            }
            if (!textF.isEmpty()) {
                options.add("{\"name\": \"F\", \"content\": " + JSON.toJSONString(textF) + ", \"isanswer\": " + answerDan.equals(textF) + "}");
            }
            if (!textG.isEmpty()) {
                options.add("{\"name\": \"G\", \"content\": " + JSON.toJSONString(textG) + ", \"isanswer\": " + answerDan.equals(textG) + "}");
            }

            // Type 0 requires etA to be non-empty, so the array here holds at least one object.
            option = "[" + String.join(",", options) + "]";
            Log.d("answerDan", "option===>" + option);
        } else if (type == 1) {
            // answerDuo always starts with "#" (e.g. "#red#blue"), so substring(1) drops the
            // leading empty entry before splitting. Only the spaces around each "#" and at the ends
            // are dropped, as 练习 reads the answer, so "#Visual Basic#Python" still matches the
            // option text "Visual Basic".
            String[] answers = answerDuo.substring(1).trim().split("\\s*#\\s*");
            ArrayList<String> options = new ArrayList<>();
            if (!textA.isEmpty()) {
                // Each option is marked when its exact text appears among the split answers;
                // identical texts are all marked if either one is ticked.
                options.add("{\"name\": \"A\", \"content\": " + JSON.toJSONString(textA) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textA)) + "}");
            }
            if (!textB.isEmpty()) {
                options.add("{\"name\": \"B\", \"content\": " + JSON.toJSONString(textB) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textB)) + "}");
            }
            if (!textC.isEmpty()) {
                options.add("{\"name\": \"C\", \"content\": " + JSON.toJSONString(textC) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textC)) + "}");
            }
            if (!textD.isEmpty()) {
                options.add("{\"name\": \"D\", \"content\": " + JSON.toJSONString(textD) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textD)) + "}");
            }
            if (!textE.isEmpty()) {
                options.add("{\"name\": \"E\", \"content\": " + JSON.toJSONString(textE) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textE)) + "}");
            }
            if (!textF.isEmpty()) {
                options.add("{\"name\": \"F\", \"content\": " + JSON.toJSONString(textF) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textF)) + "}");
            }
            if (!textG.isEmpty()) {
                options.add("{\"name\": \"G\", \"content\": " + JSON.toJSONString(textG) + ", \"isanswer\": " + (Arrays.asList(answers).contains(textG)) + "}");
            }
            option = "[" + String.join(",", options) + "]";
            Log.d("answerDou", "option===>" + option);
        }
    }


    private void database() {
        // Called once from onCreate. The same handle serves every submit until onDestroy closes
        // the helper.
        db = myDBOpenHelper.getWritableDatabase();
    }

    /**
     * Resets answerDan to "" and then copies the text of the field named by the letter; a letter
     * outside A to G leaves it "".
     */
    public void updateAnswer() {
        answerDan = "";
        String textA = etA.getText().toString();
        String textB = etB.getText().toString();
        String textC = etC.getText().toString();
        String textD = etD.getText().toString();
        String textE = etE.getText().toString();
        String textF = etF.getText().toString();
        String textG = etG.getText().toString();

        switch (answer) {
            case "A":
                answerDan = textA;
                break;
            case "B":
                answerDan = textB;
                break;
            case "C":
                answerDan = textC;
                break;
            case "D":
                answerDan = textD;
                break;
            case "E":
                answerDan = textE;
                break;
            case "F":
                answerDan = textF;
                break;
            case "G":
                answerDan = textG;
                break;
        }
    }

    /**
     * Ends the screen without inserting anything; any unsaved text is discarded.
     */
    public void back(View view) {
        finish();
    }

    public void toast(String str) {
        // Every validation and success message on this screen is shown through this long toast.
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper also closes the database that database() opened from it.
        myDBOpenHelper.close();
    }
}
