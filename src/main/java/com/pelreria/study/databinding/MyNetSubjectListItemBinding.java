/*
 * Binds the my_net_subject_list_item layout: a RelativeLayout root plus four TextViews found by
 * the ids status_txt, subject_id, subject_name and subject_status. inflate creates the view tree
 * and always passes it through bind. bind resolves each id in that order and builds the binding
 * only when every lookup succeeds. Otherwise it throws with the first id that was not found.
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

public final class MyNetSubjectListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView subjectId;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView subjectStatus;

  private MyNetSubjectListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView statusTxt, @NonNull TextView subjectId, @NonNull TextView subjectName,
      @NonNull TextView subjectStatus) {
    this.rootView = rootView;
    this.statusTxt = statusTxt;
    this.subjectId = subjectId;
    this.subjectName = subjectName;
    this.subjectStatus = subjectStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNetSubjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNetSubjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not parent, so bind receives the
    // layout's own top view; attaching happens below only if requested.
    View root = inflater.inflate(R.layout.my_net_subject_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNetSubjectListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // Each step sets id before the lookup, so a break leaves id at exactly the view that failed.
      id = R.id.status_txt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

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

      id = R.id.subject_status;
      TextView subjectStatus = rootView.findViewById(id);
      if (subjectStatus == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top view has
      // another type.
      return new MyNetSubjectListItemBinding((RelativeLayout) rootView, statusTxt, subjectId,
          subjectName, subjectStatus);
    }
    // Example: status_txt and subject_id found, subject_name missing, gives "Missing required view
    // with ID: " followed by the package:id/subject_name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
