/*
 * Binds the activity_admin layout, a LinearLayout root with a SwitchCompat and a top
 * RelativeLayout, to typed fields. inflate creates the tree and defers to bind, which requires
 * both children to exist and otherwise throws, naming the first one missing.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivityAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat clickSwSuspension;

  @NonNull
  public final RelativeLayout top;

  private ActivityAdminBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat clickSwSuspension, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.clickSwSuspension = clickSwSuspension;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. It is attached afterwards only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    int id;
    // The switch is looked up before top. A failing lookup breaks out with its id still in id, so
    // the error names exactly that view.
    missingId: {
      id = R.id.click_sw_suspension;
      SwitchCompat clickSwSuspension = rootView.findViewById(id);
      if (clickSwSuspension == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type makes the cast throw.
      return new ActivityAdminBinding((LinearLayout) rootView, clickSwSuspension, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
