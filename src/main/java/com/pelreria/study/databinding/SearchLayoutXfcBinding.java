/*
 * Binds the search_layout_xfc layout, whose root is a CardView, to six typed views. These are
 * three ImageViews (xfc_exit_btn, xfc_off_btn, xfc_seek_btn), two TextViews (xfc_seek_dn,
 * xfc_seek_tt) and one EditText (xfc_seek_edt). inflate creates the tree and delegates to bind,
 * which resolves every id in that order before calling the private constructor. Any missing id
 * stops the lookups and is reported in a NullPointerException, so callers never see a binding with
 * an unset field.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class SearchLayoutXfcBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView xfcExitBtn;

  @NonNull
  public final ImageView xfcOffBtn;

  @NonNull
  public final ImageView xfcSeekBtn;

  @NonNull
  public final TextView xfcSeekDn;

  @NonNull
  public final EditText xfcSeekEdt;

  @NonNull
  public final TextView xfcSeekTt;

  private SearchLayoutXfcBinding(@NonNull CardView rootView, @NonNull ImageView xfcExitBtn,
      @NonNull ImageView xfcOffBtn, @NonNull ImageView xfcSeekBtn, @NonNull TextView xfcSeekDn,
      @NonNull EditText xfcSeekEdt, @NonNull TextView xfcSeekTt) {
    this.rootView = rootView;
    this.xfcExitBtn = xfcExitBtn;
    this.xfcOffBtn = xfcOffBtn;
    this.xfcSeekBtn = xfcSeekBtn;
    this.xfcSeekDn = xfcSeekDn;
    this.xfcSeekEdt = xfcSeekEdt;
    this.xfcSeekTt = xfcSeekTt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed to bind; it is the view to attach or show.
    return rootView;
  }

  @NonNull
  public static SearchLayoutXfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutXfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on attachToRoot being false. The
    // conditional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.search_layout_xfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutXfcBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.xfc_exit_btn;
      // findViewById is generic, so the declared variable type fixes the cast. A view with this id
      // but another class fails with ClassCastException here, not with the missing-view exception
      // below.
      ImageView xfcExitBtn = rootView.findViewById(id);
      if (xfcExitBtn == null) {
        break missingId;
      }

      id = R.id.xfc_off_btn;
      ImageView xfcOffBtn = rootView.findViewById(id);
      if (xfcOffBtn == null) {
        break missingId;
      }

      id = R.id.xfc_seek_btn;
      ImageView xfcSeekBtn = rootView.findViewById(id);
      if (xfcSeekBtn == null) {
        break missingId;
      }

      id = R.id.xfc_seek_dn;
      TextView xfcSeekDn = rootView.findViewById(id);
      if (xfcSeekDn == null) {
        break missingId;
      }

      id = R.id.xfc_seek_edt;
      // Requires an EditText: a plain TextView with this id would match the lookup but fail the
      // cast on assignment.
      EditText xfcSeekEdt = rootView.findViewById(id);
      if (xfcSeekEdt == null) {
        break missingId;
      }

      id = R.id.xfc_seek_tt;
      TextView xfcSeekTt = rootView.findViewById(id);
      if (xfcSeekTt == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's top view is of a different
      // type.
      return new SearchLayoutXfcBinding((CardView) rootView, xfcExitBtn, xfcOffBtn, xfcSeekBtn,
          xfcSeekDn, xfcSeekEdt, xfcSeekTt);
    }
    // Example: with the three ImageViews found and xfc_seek_dn absent, id is R.id.xfc_seek_dn and
    // the message ends in package:id/xfc_seek_dn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
