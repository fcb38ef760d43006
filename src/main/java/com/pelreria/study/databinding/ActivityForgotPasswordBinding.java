/*
 * Wraps the activity_forgot_password layout, whose root is a RelativeLayout, in an object with a
 * final field for each of 11 required child views. Callers build it through either inflate
 * overload or through bind on an existing view. bind checks each ID in a fixed order and throws,
 * naming the first missing ID, before any instance can exist with a null field. getRoot returns
 * the RelativeLayout root.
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

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the RelativeLayout that bind cast from its argument.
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
  public final EditText password;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView tvUserAbout;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final EditText username;

  /**
   * Private, so every instance comes from bind after all 11 lookups have succeeded.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbPrivacy, @NonNull EditText code, @NonNull Button getCode,
      @NonNull ImageView imageLog, @NonNull LinearLayout llUser, @NonNull Button login,
      @NonNull EditText password, @NonNull Button register, @NonNull TextView tvUserAbout,
      @NonNull TextView tvUserPrivacy, @NonNull EditText username) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.code = code;
    this.getCode = getCode;
    this.imageLog = imageLog;
    this.llUser = llUser;
    this.login = login;
    this.password = password;
    this.register = register;
    this.tvUserAbout = tvUserAbout;
    this.tvUserPrivacy = tvUserPrivacy;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. The parent, if given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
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

      // The ID here is getCode, in camel case, unlike the snake_case IDs around it. The field and
      // the ID share one name.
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

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout, even when all child
      // IDs resolved.
      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, cbPrivacy, code, getCode,
          imageLog, llUser, login, password, register, tvUserAbout, tvUserPrivacy, username);
    }
    // Reports only the first missing ID in check order. For example, if cb_privacy and username
    // are both absent, cb_privacy is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
