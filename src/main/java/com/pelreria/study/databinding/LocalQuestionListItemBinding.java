/*
 * Gives typed access to five TextViews of the local_question_list_item layout: option,
 * question_answer, question_id, question_name and question_option. inflate builds the layout and
 * delegates to bind, which searches the root and its descendants for each id in turn. It passes
 * the found views, with the root cast to LinearLayout, to the private constructor. A missing id
 * ends the search at once and becomes a NullPointerException naming that id, so no partly filled
 * binding is ever returned.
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

public final class LocalQuestionListItemBinding implements ViewBinding {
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

  private LocalQuestionListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView option,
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
    // Returns the same LinearLayout passed to bind, so changes made through it show in the bound
    // TextViews' tree.
    return rootView;
  }

  @NonNull
  public static LocalQuestionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no layout parameters come from a container, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalQuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself rather than parent. The
    // explicit addView below then attaches that root only on request.
    View root = inflater.inflate(R.layout.local_question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalQuestionListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // findViewById checks rootView and its descendants, so the root itself may carry one of
      // these ids.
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

      // The LinearLayout cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new LocalQuestionListItemBinding((LinearLayout) rootView, option, questionAnswer,
          questionId, questionName, questionOption);
    }
    // id still holds the last id tried, which is the missing one. For example, with four views
    // found but question_option absent, the message ends in package:id/question_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
