/*
 * Binds the subject_list_item layout: a RelativeLayout root and the subject_id and subject_name
 * TextViews. Both inflate overloads build the tree and pass it to bind, which looks up the two ids
 * in that order. bind then builds the binding through the private constructor, or throws naming
 * the first id not found.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class SubjectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView subjectId;

  @NonNull
  public final TextView subjectName;

  private SubjectListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView subjectId,
      @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.subjectId = subjectId;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are created for the root and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; attaching is
    // done explicitly and only on request.
    View root = inflater.inflate(R.layout.subject_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // subject_name is looked up only after subject_id is found, so when both are missing the
      // error names subject_id.
      id = R.id.subject_id;
      TextView subjectId = rootView.findViewById(id);
      if (subjectId == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new SubjectListItemBinding((RelativeLayout) rootView, subjectId, subjectName);
    }
    // id is the id that was not found, for example R.id.subject_name when only subject_id exists,
    // reported in package:id/subject_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
