/*
 * Binds the subject_local_list_admin_item layout: a RelativeLayout root with a cbx_select CheckBox
 * and the subject_id and subject_name TextViews. inflate creates the layout and delegates to bind.
 * bind resolves the three ids in that order and only then calls the private constructor. A missing
 * id produces a NullPointerException carrying that id's resource name instead of a binding.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class SubjectLocalListAdminItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The CheckBox found by cbx_select; bind guarantees it is non-null.
   */
  @NonNull
  public final CheckBox cbxSelect;

  @NonNull
  public final TextView subjectId;

  @NonNull
  public final TextView subjectName;

  private SubjectLocalListAdminItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbxSelect, @NonNull TextView subjectId, @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.cbxSelect = cbxSelect;
    this.subjectId = subjectId;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectLocalListAdminItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectLocalListAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's root, which bind searches; addView
    // below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.subject_local_list_admin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectLocalListAdminItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.cbx_select;
      // Assigning to CheckBox casts the found view, so a view with this id but another class
      // throws ClassCastException rather than reaching the missing-id path.
      CheckBox cbxSelect = rootView.findViewById(id);
      if (cbxSelect == null) {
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

      // The RelativeLayout cast fails with ClassCastException if the layout's top view has another
      // type.
      return new SubjectLocalListAdminItemBinding((RelativeLayout) rootView, cbxSelect, subjectId,
          subjectName);
    }
    // Example: cbx_select and subject_id present but subject_name absent gives a message ending in
    // package:id/subject_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
