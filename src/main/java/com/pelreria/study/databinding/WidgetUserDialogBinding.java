/*
 * Binds the widget_user_dialog layout, whose root is a LinearLayoutCompat. It holds four views:
 * the TextViews tv_dialog_no and tv_dialog_ok, and the AppCompatTextViews tv_sprint_content and
 * tv_sprint_title. inflate creates the tree and passes it to bind, which finds the four ids in
 * that order. bind builds the binding only when all are present; otherwise it throws with the
 * resource name of the first id not found.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class WidgetUserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDialogNo;

  @NonNull
  public final TextView tvDialogOk;

  /**
   * Typed as AppCompatTextView, so bind requires that class (or a subclass) for tv_sprint_content,
   * not just any TextView.
   */
  @NonNull
  public final AppCompatTextView tvSprintContent;

  @NonNull
  public final AppCompatTextView tvSprintTitle;

  private WidgetUserDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDialogNo, @NonNull TextView tvDialogOk,
      @NonNull AppCompatTextView tvSprintContent, @NonNull AppCompatTextView tvSprintTitle) {
    this.rootView = rootView;
    this.tvDialogNo = tvDialogNo;
    this.tvDialogOk = tvDialogOk;
    this.tvSprintContent = tvSprintContent;
    this.tvSprintTitle = tvSprintTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the LinearLayoutCompat passed to bind, which is the view to place in a dialog or
    // parent.
    return rootView;
  }

  @NonNull
  public static WidgetUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than parent; the addView
    // below does the attaching only when requested.
    View root = inflater.inflate(R.layout.widget_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetUserDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.tv_dialog_no;
      TextView tvDialogNo = rootView.findViewById(id);
      if (tvDialogNo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = rootView.findViewById(id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_sprint_content;
      // The generic findViewById casts to AppCompatTextView on assignment, so a plain TextView
      // here throws ClassCastException instead of taking the missing-id path.
      AppCompatTextView tvSprintContent = rootView.findViewById(id);
      if (tvSprintContent == null) {
        break missingId;
      }

      id = R.id.tv_sprint_title;
      AppCompatTextView tvSprintTitle = rootView.findViewById(id);
      if (tvSprintTitle == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast throws ClassCastException if the layout's top view is of
      // another type.
      return new WidgetUserDialogBinding((LinearLayoutCompat) rootView, tvDialogNo, tvDialogOk,
          tvSprintContent, tvSprintTitle);
    }
    // Example: both dialog TextViews found but tv_sprint_content missing leaves id at
    // R.id.tv_sprint_content, and the message ends in package:id/tv_sprint_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
