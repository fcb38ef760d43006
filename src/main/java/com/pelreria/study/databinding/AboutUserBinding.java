/*
 * Binds the about_user layout, a LinearLayout root with a back ImageButton and a WebView, to typed
 * fields. bind checks both children by id before building the binding, so the public fields are
 * never null. Both inflate overloads end in bind.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class AboutUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton aAboutBtnGoback;

  @NonNull
  public final WebView aboutUserWebview;

  private AboutUserBinding(@NonNull LinearLayout rootView, @NonNull ImageButton aAboutBtnGoback,
      @NonNull WebView aboutUserWebview) {
    this.rootView = rootView;
    this.aAboutBtnGoback = aAboutBtnGoback;
    this.aboutUserWebview = aboutUserWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The root is added to parent afterwards when requested, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.about_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, button first. The first null stops the search, leaving its id in id
    // for the error message.
    missingId: {
      id = R.id.a_about_btn_goback;
      ImageButton aAboutBtnGoback = rootView.findViewById(id);
      if (aAboutBtnGoback == null) {
        break missingId;
      }

      id = R.id.about_user_webview;
      WebView aboutUserWebview = rootView.findViewById(id);
      if (aboutUserWebview == null) {
        break missingId;
      }

      // Casting requires the given root to be a LinearLayout.
      return new AboutUserBinding((LinearLayout) rootView, aAboutBtnGoback, aboutUserWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
