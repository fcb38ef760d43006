/*
 * Gives typed access to four views of the activity_subject_list layout: the cb_random check box,
 * its ll_random container, the subjectList list view and a nested top RelativeLayout, held beside
 * the LinearLayout root. Both inflate methods create the layout and pass the root to bind, which
 * finds each id in a fixed order and builds the object only if all four exist. Since the
 * constructor is private and reached only from bind, all fields are non-null.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivitySubjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRandom;

  @NonNull
  public final LinearLayout llRandom;

  @NonNull
  public final ListView subjectList;

  @NonNull
  public final RelativeLayout top;

  private ActivitySubjectListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRandom,
      @NonNull LinearLayout llRandom, @NonNull ListView subjectList, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.cbRandom = cbRandom;
    this.llRandom = llRandom;
    this.subjectList = subjectList;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated view; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run cb_random, ll_random, subjectList, then top; the first missing one ends the
    // search, so later ids are not searched.
    missingId: {
      id = R.id.cb_random;
      CheckBox cbRandom = rootView.findViewById(id);
      if (cbRandom == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout llRandom = rootView.findViewById(id);
      if (llRandom == null) {
        break missingId;
      }

      id = R.id.subjectList;
      ListView subjectList = rootView.findViewById(id);
      if (subjectList == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException even with all four
      // views found.
      return new ActivitySubjectListBinding((LinearLayout) rootView, cbRandom, llRandom,
          subjectList, top);
    }
    // Example: if cb_random and ll_random are found but subjectList is not, id is R.id.subjectList
    // here and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
