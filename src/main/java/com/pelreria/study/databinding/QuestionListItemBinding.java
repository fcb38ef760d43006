/*
 * Binds the question_list_item layout to five typed TextViews. It uses the same ids as
 * LocalQuestionListItemBinding: option, question_answer, question_id, question_name and
 * question_option. inflate inflates the layout and always hands the result to bind. bind finds
 * each view under the LinearLayout root in that order and passes them to the private constructor.
 * The first missing id aborts with a NullPointerException, so a returned binding always has all
 * five fields set.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class QuestionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView option;

  @NonNull
  public final TextView questionAnswer;

  @NonNull
  public final TextView questionId;

  @NonNull
  public final TextView questionName;

  @NonNull
  public final TextView questionOption;

  private QuestionListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView option,
      @NonNull TextView questionAnswer, @NonNull TextView questionId,
      @NonNull TextView questionName, @NonNull TextView questionOption) {
    this.rootView = rootView;
    this.option = option;
    this.questionAnswer = questionAnswer;
    this.questionId = questionId;
    this.questionName = questionName;
    this.questionOption = questionOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; callers attach or display this view, not the
    // individual fields.
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no parent-generated layout parameters and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root instead of parent. That root is
    // what bind must search, and addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // Ids are checked in field order, and a later view is looked up only after every earlier one
      // was found.
      id = R.id.option;
      TextView option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      id = R.id.question_answer;
      TextView questionAnswer = rootView.findViewById(id);
      if (questionAnswer == null) {
        break missingId;
      }

      id = R.id.question_id;
      TextView questionId = rootView.findViewById(id);
      if (questionId == null) {
        break missingId;
      }

      id = R.id.question_name;
      TextView questionName = rootView.findViewById(id);
      if (questionName == null) {
        break missingId;
      }

      id = R.id.question_option;
      TextView questionOption = rootView.findViewById(id);
      if (questionOption == null) {
        break missingId;
      }

      // Throws ClassCastException at the cast if the layout's top view is not a LinearLayout.
      return new QuestionListItemBinding((LinearLayout) rootView, option, questionAnswer,
          questionId, questionName, questionOption);
    }
    // For example, if option and question_answer are found but question_id is not, id is
    // R.id.question_id here. The message then carries its package:id/question_id resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
