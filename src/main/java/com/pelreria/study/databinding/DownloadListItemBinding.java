/*
 * Builds and holds typed references to the views of the download_list_item layout. Both inflate
 * overloads end in bind, and bind can also be given a view inflated elsewhere. It looks up the
 * from_name, subject_id and subject_name TextViews under a RelativeLayout root and hands them to
 * the private constructor. Every field is final and set once, so a binding is fixed to the view
 * tree it was built from.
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

public final class DownloadListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView subjectId;

  @NonNull
  public final TextView subjectName;

  private DownloadListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView fromName,
      @NonNull TextView subjectId, @NonNull TextView subjectName) {
    this.rootView = rootView;
    this.fromName = fromName;
    this.subjectId = subjectId;
    this.subjectName = subjectName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is the view bind expects. Attaching is done by hand below, and only when asked.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.from_name;
      TextView fromName = rootView.findViewById(id);
      if (fromName == null) {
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

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DownloadListItemBinding((RelativeLayout) rootView, fromName, subjectId,
          subjectName);
    }
    // Reached only by a break, with id left at the view that was not found. For example, if
    // from_name exists but subject_id does not, the message ends with the package:id/subject_id
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
