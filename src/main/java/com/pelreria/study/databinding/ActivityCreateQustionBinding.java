/*
 * Wraps the view tree of the activity_create_qustion layout and exposes each looked-up child as a
 * typed public field, so callers skip repeated findViewById calls. The two inflate overloads build
 * the tree from the layout resource and pass its root to bind. bind looks up every required child
 * by ID in a fixed order. It either builds the binding through the private constructor or throws
 * naming the first ID it could not find. Every child field is final and set once, and bind checks
 * each child for null first, so a finished binding holds a non-null reference for every child.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

/**
 * One final public reference per child that bind looks up; none of these fields is ever
 * reassigned.
 */
public final class ActivityCreateQustionBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind casts the view it is given to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btEnter;

  /**
   * bind fails unless all seven of cbxA through cbxG exist in the tree; like every other child,
   * none is optional.
   */
  @NonNull
  public final CheckBox cbxA;

  @NonNull
  public final CheckBox cbxB;

  @NonNull
  public final CheckBox cbxC;

  @NonNull
  public final CheckBox cbxD;

  @NonNull
  public final CheckBox cbxE;

  @NonNull
  public final CheckBox cbxF;

  @NonNull
  public final CheckBox cbxG;

  @NonNull
  public final EditText etA;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final EditText etB;

  @NonNull
  public final EditText etC;

  @NonNull
  public final EditText etD;

  @NonNull
  public final EditText etE;

  @NonNull
  public final EditText etF;

  @NonNull
  public final EditText etG;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final LinearLayout lyA;

  @NonNull
  public final LinearLayout lyAnswerDan;

  @NonNull
  public final LinearLayout lyAnswerDuo;

  @NonNull
  public final LinearLayout lyAnswerKong;

  @NonNull
  public final LinearLayout lyAnswerPan;

  @NonNull
  public final LinearLayout lyB;

  @NonNull
  public final LinearLayout lyC;

  @NonNull
  public final LinearLayout lyD;

  @NonNull
  public final LinearLayout lyE;

  @NonNull
  public final LinearLayout lyF;

  @NonNull
  public final LinearLayout lyG;

  @NonNull
  public final RadioButton rbA;

  @NonNull
  public final RadioButton rbB;

  @NonNull
  public final RadioButton rbC;

  @NonNull
  public final RadioButton rbD;

  @NonNull
  public final RadioButton rbE;

  @NonNull
  public final RadioButton rbF;

  @NonNull
  public final RadioButton rbG;

  /**
   * bind only checks that each of the three groups exists, not which RadioButtons sit inside it,
   * so that grouping is set by the layout alone.
   */
  @NonNull
  public final RadioGroup rgAnswer;

  @NonNull
  public final RadioGroup rgAnswerPan;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RadioButton rt00;

  @NonNull
  public final RadioButton rt01;

  @NonNull
  public final RadioButton rt02;

  @NonNull
  public final RadioButton rt03;

  @NonNull
  public final RadioButton rt04;

  @NonNull
  public final RadioButton rtError;

  @NonNull
  public final RadioButton rtPass;

  /**
   * Looked up with R.id.top, the same app-wide constant that ActivityDownloadListBinding uses for
   * its own top field.
   */
  @NonNull
  public final RelativeLayout top;

  /**
   * Unlike the other IDs, this ID is camelCase, and the field name matches it exactly.
   */
  @NonNull
  public final TextView tvSubjectName;

  /**
   * Private, so the only way to get an instance is through bind, after all lookups have succeeded.
   * The parameter order must match the argument order in bind's call. Many parameters share a
   * type, for example nine EditTexts and fourteen RadioButtons, so swapping two of them would
   * still compile but would wire a view to the wrong field.
   */
  private ActivityCreateQustionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btEnter, @NonNull CheckBox cbxA, @NonNull CheckBox cbxB,
      @NonNull CheckBox cbxC, @NonNull CheckBox cbxD, @NonNull CheckBox cbxE,
      @NonNull CheckBox cbxF, @NonNull CheckBox cbxG, @NonNull EditText etA,
      @NonNull EditText etAnswer, @NonNull EditText etB, @NonNull EditText etC, @NonNull EditText etD,
      @NonNull EditText etE, @NonNull EditText etF, @NonNull EditText etG,
      @NonNull EditText etQuestion, @NonNull LinearLayout lyA, @NonNull LinearLayout lyAnswerDan,
      @NonNull LinearLayout lyAnswerDuo, @NonNull LinearLayout lyAnswerKong,
      @NonNull LinearLayout lyAnswerPan, @NonNull LinearLayout lyB, @NonNull LinearLayout lyC,
      @NonNull LinearLayout lyD, @NonNull LinearLayout lyE, @NonNull LinearLayout lyF,
      @NonNull LinearLayout lyG, @NonNull RadioButton rbA, @NonNull RadioButton rbB,
      @NonNull RadioButton rbC, @NonNull RadioButton rbD, @NonNull RadioButton rbE,
      @NonNull RadioButton rbF, @NonNull RadioButton rbG, @NonNull RadioGroup rgAnswer,
      @NonNull RadioGroup rgAnswerPan, @NonNull RadioGroup rgType, @NonNull RadioButton rt00,
      @NonNull RadioButton rt01, @NonNull RadioButton rt02, @NonNull RadioButton rt03,
      @NonNull RadioButton rt04, @NonNull RadioButton rtError, @NonNull RadioButton rtPass,
      @NonNull RelativeLayout top, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.btEnter = btEnter;
    this.cbxA = cbxA;
    this.cbxB = cbxB;
    this.cbxC = cbxC;
    this.cbxD = cbxD;
    this.cbxE = cbxE;
    this.cbxF = cbxF;
    this.cbxG = cbxG;
    this.etA = etA;
    this.etAnswer = etAnswer;
    this.etB = etB;
    this.etC = etC;
    this.etD = etD;
    this.etE = etE;
    this.etF = etF;
    this.etG = etG;
    this.etQuestion = etQuestion;
    this.lyA = lyA;
    this.lyAnswerDan = lyAnswerDan;
    this.lyAnswerDuo = lyAnswerDuo;
    this.lyAnswerKong = lyAnswerKong;
    this.lyAnswerPan = lyAnswerPan;
    this.lyB = lyB;
    this.lyC = lyC;
    this.lyD = lyD;
    this.lyE = lyE;
    this.lyF = lyF;
    this.lyG = lyG;
    this.rbA = rbA;
    this.rbB = rbB;
    this.rbC = rbC;
    this.rbD = rbD;
    this.rbE = rbE;
    this.rbF = rbF;
    this.rbG = rbG;
    this.rgAnswer = rgAnswer;
    this.rgAnswerPan = rgAnswerPan;
    this.rgType = rgType;
    this.rt00 = rt00;
    this.rt01 = rt01;
    this.rt02 = rt02;
    this.rt03 = rt03;
    this.rt04 = rt04;
    this.rtError = rtError;
    this.rtPass = rtPass;
    this.top = top;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to bind, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout attributes from XML get no parent
   * LayoutParams; this suits a tree handed straight to setContentView.
   */
  @NonNull
  public static ActivityCreateQustionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQustionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not the
    // new root, when it attaches. bind needs the root itself, so attaching is done separately
    // below. parent is still passed so the root gets LayoutParams built from its XML attributes.
    View root = inflater.inflate(R.layout.activity_create_qustion, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the IDs, not only one produced by inflate. For example,
   * if ly_b is absent, the lookups from bt_enter through ly_a succeed, then the break exits the
   * block with id equal to R.id.ly_b, and the exception names that resource.
   */
  @NonNull
  public static ActivityCreateQustionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call to the
    // error path. Its only normal exit is the return, so reaching the code after the block means
    // some lookup returned null.
    missingId: {
      id = R.id.bt_enter;
      // findViewById is generic, so the cast to the declared type happens here; a view of the
      // wrong class with this ID throws ClassCastException, not the missing-view error. If two
      // views share an ID, findViewById's traversal order decides which one is bound.
      MaterialCardView btEnter = rootView.findViewById(id);
      if (btEnter == null) {
        break missingId;
      }

      id = R.id.cbx_a;
      CheckBox cbxA = rootView.findViewById(id);
      if (cbxA == null) {
        break missingId;
      }

      id = R.id.cbx_b;
      CheckBox cbxB = rootView.findViewById(id);
      if (cbxB == null) {
        break missingId;
      }

      id = R.id.cbx_c;
      CheckBox cbxC = rootView.findViewById(id);
      if (cbxC == null) {
        break missingId;
      }

      id = R.id.cbx_d;
      CheckBox cbxD = rootView.findViewById(id);
      if (cbxD == null) {
        break missingId;
      }

      id = R.id.cbx_e;
      CheckBox cbxE = rootView.findViewById(id);
      if (cbxE == null) {
        break missingId;
      }

      id = R.id.cbx_f;
      CheckBox cbxF = rootView.findViewById(id);
      if (cbxF == null) {
        break missingId;
      }

      id = R.id.cbx_g;
      CheckBox cbxG = rootView.findViewById(id);
      if (cbxG == null) {
        break missingId;
      }

      id = R.id.et_a;
      EditText etA = rootView.findViewById(id);
      if (etA == null) {
        break missingId;
      }

      id = R.id.et_answer;
      EditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.et_b;
      EditText etB = rootView.findViewById(id);
      if (etB == null) {
        break missingId;
      }

      id = R.id.et_c;
      EditText etC = rootView.findViewById(id);
      if (etC == null) {
        break missingId;
      }

      id = R.id.et_d;
      EditText etD = rootView.findViewById(id);
      if (etD == null) {
        break missingId;
      }

      id = R.id.et_e;
      EditText etE = rootView.findViewById(id);
      if (etE == null) {
        break missingId;
      }

      id = R.id.et_f;
      EditText etF = rootView.findViewById(id);
      if (etF == null) {
        break missingId;
      }

      id = R.id.et_g;
      EditText etG = rootView.findViewById(id);
      if (etG == null) {
        break missingId;
      }

      id = R.id.et_question;
      EditText etQuestion = rootView.findViewById(id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ly_a;
      LinearLayout lyA = rootView.findViewById(id);
      if (lyA == null) {
        break missingId;
      }

      id = R.id.ly_answer_dan;
      LinearLayout lyAnswerDan = rootView.findViewById(id);
      if (lyAnswerDan == null) {
        break missingId;
      }

      id = R.id.ly_answer_duo;
      LinearLayout lyAnswerDuo = rootView.findViewById(id);
      if (lyAnswerDuo == null) {
        break missingId;
      }

      id = R.id.ly_answer_kong;
      LinearLayout lyAnswerKong = rootView.findViewById(id);
      if (lyAnswerKong == null) {
        break missingId;
      }

      id = R.id.ly_answer_pan;
      LinearLayout lyAnswerPan = rootView.findViewById(id);
      if (lyAnswerPan == null) {
        break missingId;
      }

      id = R.id.ly_b;
      LinearLayout lyB = rootView.findViewById(id);
      if (lyB == null) {
        break missingId;
      }

      id = R.id.ly_c;
      LinearLayout lyC = rootView.findViewById(id);
      if (lyC == null) {
        break missingId;
      }

      id = R.id.ly_d;
      LinearLayout lyD = rootView.findViewById(id);
      if (lyD == null) {
        break missingId;
      }

      id = R.id.ly_e;
      LinearLayout lyE = rootView.findViewById(id);
      if (lyE == null) {
        break missingId;
      }

      id = R.id.ly_f;
      LinearLayout lyF = rootView.findViewById(id);
      if (lyF == null) {
        break missingId;
      }

      id = R.id.ly_g;
      LinearLayout lyG = rootView.findViewById(id);
      if (lyG == null) {
        break missingId;
      }

      id = R.id.rb_a;
      RadioButton rbA = rootView.findViewById(id);
      if (rbA == null) {
        break missingId;
      }

      id = R.id.rb_b;
      RadioButton rbB = rootView.findViewById(id);
      if (rbB == null) {
        break missingId;
      }

      id = R.id.rb_c;
      RadioButton rbC = rootView.findViewById(id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rb_d;
      RadioButton rbD = rootView.findViewById(id);
      if (rbD == null) {
        break missingId;
      }

      id = R.id.rb_e;
      RadioButton rbE = rootView.findViewById(id);
      if (rbE == null) {
        break missingId;
      }

      id = R.id.rb_f;
      RadioButton rbF = rootView.findViewById(id);
      if (rbF == null) {
        break missingId;
      }

      id = R.id.rb_g;
      RadioButton rbG = rootView.findViewById(id);
      if (rbG == null) {
        break missingId;
      }

      id = R.id.rg_answer;
      RadioGroup rgAnswer = rootView.findViewById(id);
      if (rgAnswer == null) {
        break missingId;
      }

      id = R.id.rg_answer_pan;
      RadioGroup rgAnswerPan = rootView.findViewById(id);
      if (rgAnswerPan == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rt_00;
      RadioButton rt00 = rootView.findViewById(id);
      if (rt00 == null) {
        break missingId;
      }

      id = R.id.rt_01;
      RadioButton rt01 = rootView.findViewById(id);
      if (rt01 == null) {
        break missingId;
      }

      id = R.id.rt_02;
      RadioButton rt02 = rootView.findViewById(id);
      if (rt02 == null) {
        break missingId;
      }

      id = R.id.rt_03;
      RadioButton rt03 = rootView.findViewById(id);
      if (rt03 == null) {
        break missingId;
      }

      id = R.id.rt_04;
      RadioButton rt04 = rootView.findViewById(id);
      if (rt04 == null) {
        break missingId;
      }

      id = R.id.rt_error;
      RadioButton rtError = rootView.findViewById(id);
      if (rtError == null) {
        break missingId;
      }

      id = R.id.rt_pass;
      RadioButton rtPass = rootView.findViewById(id);
      if (rtPass == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, and the argument order mirrors the
      // constructor's parameter order one to one.
      return new ActivityCreateQustionBinding((LinearLayout) rootView, btEnter, cbxA, cbxB, cbxC,
          cbxD, cbxE, cbxF, cbxG, etA, etAnswer, etB, etC, etD, etE, etF, etG, etQuestion, lyA,
          lyAnswerDan, lyAnswerDuo, lyAnswerKong, lyAnswerPan, lyB, lyC, lyD, lyE, lyF, lyG, rbA,
          rbB, rbC, rbD, rbE, rbF, rbG, rgAnswer, rgAnswerPan, rgType, rt00, rt01, rt02, rt03, rt04,
          rtError, rtPass, top, tvSubjectName);
    }
    // getResourceName turns the int ID into the readable package:type/entry form, so the message
    // shows the ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which callers catching a missing-view failure have to match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
