/*
 * Binds the hello_dialog layout to typed fields. Either inflate path or a direct call to bind
 * leads to bind, which finds two MaterialCardViews (bt_do_ent, mcv_title) and two TextViews
 * (tv_context, tv_title) under a LinearLayout root. It stores them through the private
 * constructor. A binding is only created when all four views are found, so callers can use the
 * fields without null checks.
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

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

public final class HelloDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btDoEnt;

  @NonNull
  public final MaterialCardView mcvTitle;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private HelloDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btDoEnt,
      @NonNull MaterialCardView mcvTitle, @NonNull TextView tvContext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDoEnt = btDoEnt;
    this.mcvTitle = mcvTitle;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelloDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelloDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it, while attachToRoot false
    // still returns the inflated root. addView below attaches that root only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hello_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelloDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id stops the search, so later views are
      // not queried at all.
      id = R.id.bt_do_ent;
      MaterialCardView btDoEnt = rootView.findViewById(id);
      if (btDoEnt == null) {
        break missingId;
      }

      id = R.id.mcv_title;
      MaterialCardView mcvTitle = rootView.findViewById(id);
      if (mcvTitle == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = rootView.findViewById(id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the layout's top view
      // is of another type.
      return new HelloDialogBinding((LinearLayout) rootView, btDoEnt, mcvTitle, tvContext, tvTitle);
    }
    // Example: if bt_do_ent and mcv_title exist but tv_context does not, id equals R.id.tv_context
    // here and the exception names it in package:id/tv_context form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
