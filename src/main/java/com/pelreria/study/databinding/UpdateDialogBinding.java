/*
 * Binds the update_dialog layout to six typed views under a LinearLayout root. These are three
 * MaterialCardViews (bt_do_dis, bt_do_ent, mcv_title) and three TextViews (tv_content, tv_title,
 * tv_version). inflate builds the tree and always ends in bind, which looks up each id in that
 * order. bind constructs the binding only after all six are found. The first absent id is turned
 * into a NullPointerException naming it, so the public final fields are never null on a returned
 * instance.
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

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btDoDis;

  @NonNull
  public final MaterialCardView btDoEnt;

  @NonNull
  public final MaterialCardView mcvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView btDoDis,
      @NonNull MaterialCardView btDoEnt, @NonNull MaterialCardView mcvTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btDoDis = btDoDis;
    this.btDoEnt = btDoEnt;
    this.mcvTitle = mcvTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, which is the view to attach or show.
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater derive layout parameters
    // yet return the inflated root; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming exactly the view that was
      // not found.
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

      id = R.id.mcv_title;
      // mcv_title is cast to MaterialCardView on assignment; a view of another class with this id
      // throws ClassCastException.
      MaterialCardView mcvTitle = rootView.findViewById(id);
      if (mcvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new UpdateDialogBinding((LinearLayout) rootView, btDoDis, btDoEnt, mcvTitle, tvContent,
          tvTitle, tvVersion);
    }
    // For example, if every view through tv_title is found but tv_version is not, id is
    // R.id.tv_version and the message ends in package:id/tv_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
