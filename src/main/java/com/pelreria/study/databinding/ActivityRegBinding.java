/*
 * Gives typed access to the thirteen named views of the activity_reg layout, held beside its
 * RelativeLayout root. Either inflate method creates the layout and passes the new root to bind,
 * or a caller with an already inflated view calls bind directly. bind looks up each id in a fixed
 * order and builds the object only when all thirteen are found. The constructor is private, so
 * every instance comes from bind and every field is non-null.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivityRegBinding implements ViewBinding {
  /**
   * The exact view handed to bind, kept as the root and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText code;

  @NonNull
  public final Button getCode;

  @NonNull
  public final ImageView imageLog;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwords;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView tvUserAbout;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final EditText username;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null here.
   */
  private ActivityRegBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull EditText code, @NonNull Button getCode, @NonNull ImageView imageLog,
      @NonNull LinearLayout llUser, @NonNull Button login, @NonNull EditText name,
      @NonNull EditText password, @NonNull EditText passwords, @NonNull Button register,
      @NonNull TextView tvUserAbout, @NonNull TextView tvUserPrivacy, @NonNull EditText username) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.code = code;
    this.getCode = getCode;
    this.imageLog = imageLog;
    this.llUser = llUser;
    this.login = login;
    this.name = name;
    this.password = password;
    this.passwords = passwords;
    this.register = register;
    this.tvUserAbout = tvUserAbout;
    this.tvUserPrivacy = tvUserPrivacy;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // When the instance came from inflate, this is the top view of activity_reg itself, not the
    // parent it may have been added to.
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated view; a given parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_reg, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any required id fails here, at creation, rather than on first use of a
    // field.
    return bind(root);
  }

  @NonNull
  public static ActivityRegBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.getCode;
      Button getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.image_log;
      ImageView imageLog = rootView.findViewById(id);
      if (imageLog == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwords;
      EditText passwords = rootView.findViewById(id);
      if (passwords == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tv_user_about;
      TextView tvUserAbout = rootView.findViewById(id);
      if (tvUserAbout == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException even after all
      // thirteen lookups succeed.
      return new ActivityRegBinding((RelativeLayout) rootView, cbPrivacy, code, getCode, imageLog,
          llUser, login, name, password, passwords, register, tvUserAbout, tvUserPrivacy,
          username);
    }
    // Example: if cb_privacy is found but code is not, the block is left with id equal to
    // R.id.code, getResourceName expands it to its full package:type/entry name, and getCode
    // through username are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
