/*
 * Gives typed access to eleven views of the activity_user layout: three card views, three text
 * views, a circular profile image, an icon, two linear layouts and a nested top RelativeLayout,
 * held beside the LinearLayout root. Both inflate methods create the layout and hand the root to
 * bind, which finds every id in a fixed order and builds the object only if all exist. The private
 * constructor is reached only from bind, so each field is non-null.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final TextView email;

  /**
   * A public TextView field called id; inside bind the same name is taken by the int used for
   * lookups.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final CardView invite;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView pay;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, which must be on the
   * classpath.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final LinearLayout userMaterial;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Only bind calls this, after all eleven lookups succeed, passing the view found for R.id.id as
   * id_.
   */
  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull CardView btnShare,
      @NonNull TextView email, @NonNull TextView id, @NonNull CardView invite,
      @NonNull TextView name, @NonNull CardView pay, @NonNull CircleImageView profilePicture,
      @NonNull RelativeLayout top, @NonNull LinearLayout userInfo,
      @NonNull LinearLayout userMaterial, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.email = email;
    this.id = id;
    this.invite = invite;
    this.name = name;
    this.pay = pay;
    this.profilePicture = profilePicture;
    this.top = top;
    this.userInfo = userInfo;
    this.userMaterial = userMaterial;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_share;
      CardView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      // The local int id is reassigned by every lookup, so the view found here is held in id_ and
      // reaches the id field only through the constructor.
      id = R.id.id;
      TextView id_ = rootView.findViewById(id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.invite;
      CardView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay;
      CardView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = rootView.findViewById(id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_material;
      LinearLayout userMaterial = rootView.findViewById(id);
      if (userMaterial == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even when all
      // eleven ids were found.
      return new ActivityUserBinding((LinearLayout) rootView, btnShare, email, id_, invite, name,
          pay, profilePicture, top, userInfo, userMaterial, vipIcon);
    }
    // Example: if btn_share and email are found but R.id.id is not, the block is left with id
    // still set to R.id.id, and the message names it in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
