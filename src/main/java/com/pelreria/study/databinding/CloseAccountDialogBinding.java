/*
 * Gives typed access to the close_account_dialog layout: two Material card views and one edit
 * text, held beside the LinearLayout root. Both inflate methods create the layout and pass the
 * root to bind, which finds the three ids in order and builds the object only if all exist.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

public final class CloseAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btDoDis;

  @NonNull
  public final MaterialCardView btDoEnt;

  @NonNull
  public final EditText etEnt;

  private CloseAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btDoDis, @NonNull MaterialCardView btDoEnt,
      @NonNull EditText etEnt) {
    this.rootView = rootView;
    this.btDoDis = btDoDis;
    this.btDoEnt = btDoEnt;
    this.etEnt = etEnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated view; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.close_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseAccountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is bt_do_dis, bt_do_ent, then et_ent; a missing view ends the search before later ids
    // are searched.
    missingId: {
      id = R.id.bt_do_dis;
      MaterialCardView btDoDis = rootView.findViewById(id);
      if (btDoDis == null) {
        break missingId;
      }

      id = R.id.bt_do_ent;
      MaterialCardView btDoEnt = rootView.findViewById(id);
      if (btDoEnt == null) {
        break missingId;
      }

      id = R.id.et_ent;
      EditText etEnt = rootView.findViewById(id);
      if (etEnt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even with all three views
      // found.
      return new CloseAccountDialogBinding((LinearLayout) rootView, btDoDis, btDoEnt, etEnt);
    }
    // Example: if both cards are found but et_ent is absent, id is R.id.et_ent and the message
    // gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
