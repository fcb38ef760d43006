/*
 * Binds the activity_about layout: a LinearLayout root with a bottom LinearLayout, a ScrollView
 * and four RelativeLayouts (top, tv_to_we, tv_user_about and tv_user_privacy). inflate creates the
 * tree and passes it to bind, which finds each child by id in a fixed order and stops at the first
 * that is missing. A returned binding therefore holds all six views, and callers can use its
 * public fields without null checks.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout tvToWe;

  @NonNull
  public final RelativeLayout tvUserAbout;

  @NonNull
  public final RelativeLayout tvUserPrivacy;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull ScrollView svMain, @NonNull RelativeLayout top, @NonNull RelativeLayout tvToWe,
      @NonNull RelativeLayout tvUserAbout, @NonNull RelativeLayout tvUserPrivacy) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.svMain = svMain;
    this.top = top;
    this.tvToWe = tvToWe;
    this.tvUserAbout = tvUserAbout;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added to parent when attachToParent is true. A true
    // flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and id is reassigned before each one. If, say,
    // tv_to_we is absent, the break leaves its id in id, and the NullPointerException reports that
    // resource name; later views are not searched.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = rootView.findViewById(id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_to_we;
      RelativeLayout tvToWe = rootView.findViewById(id);
      if (tvToWe == null) {
        break missingId;
      }

      id = R.id.tv_user_about;
      RelativeLayout tvUserAbout = rootView.findViewById(id);
      if (tvUserAbout == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      RelativeLayout tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must be a LinearLayout for the cast to
      // succeed.
      return new ActivityAboutBinding((LinearLayout) rootView, llBottom, svMain, top, tvToWe,
          tvUserAbout, tvUserPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
