/*
 * Binds the about_privacy layout, a LinearLayout root holding a back ImageButton and a WebView.
 * inflate builds the view tree and hands it to bind. bind looks up both children by id and throws
 * if either is absent, so every field of a constructed binding is non-null.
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

public final class AboutPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton aAboutBtnGoback;

  @NonNull
  public final WebView aboutPrivacyWebview;

  private AboutPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton aAboutBtnGoback, @NonNull WebView aboutPrivacyWebview) {
    this.rootView = rootView;
    this.aAboutBtnGoback = aAboutBtnGoback;
    this.aboutPrivacyWebview = aboutPrivacyWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true the root is added
    // here instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.about_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id most recently looked up. When a lookup fails and breaks out of this
    // labelled block, the exception below names that view; if only the button is found, it reports
    // the WebView's resource name.
    missingId: {
      id = R.id.a_about_btn_goback;
      ImageButton aAboutBtnGoback = rootView.findViewById(id);
      if (aAboutBtnGoback == null) {
        break missingId;
      }

      id = R.id.about_privacy_webview;
      WebView aboutPrivacyWebview = rootView.findViewById(id);
      if (aboutPrivacyWebview == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new AboutPrivacyBinding((LinearLayout) rootView, aAboutBtnGoback,
          aboutPrivacyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
