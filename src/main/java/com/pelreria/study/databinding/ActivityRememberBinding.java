/*
 * Gives typed access to twenty-eight named views of the activity_remember layout, held beside its
 * LinearLayout root. These are two Material card views, two edit texts, an image, the ll_bottom
 * and seven ly_ containers, seven option text views, a nested top RelativeLayout and six tv_ text
 * views. Both inflate methods create the layout and hand the new root to bind, which callers may
 * also use on a view they inflated themselves. bind searches for each id in a fixed order and
 * builds the object only when all are present. The private constructor is reached only from bind,
 * so every field is non-null.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

public final class ActivityRememberBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot; the nested RelativeLayout is held
   * separately in top.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialCardView comes from the Material Components library, so that library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final MaterialCardView btDoEnt;

  @NonNull
  public final MaterialCardView cardAnswer;

  @NonNull
  public final EditText etText;

  @NonNull
  public final EditText etTiao;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout lyFive;

  @NonNull
  public final LinearLayout lyFour;

  @NonNull
  public final LinearLayout lyOne;

  @NonNull
  public final LinearLayout lySeven;

  @NonNull
  public final LinearLayout lySix;

  @NonNull
  public final LinearLayout lyText;

  @NonNull
  public final LinearLayout lyThree;

  @NonNull
  public final LinearLayout lyTwo;

  /**
   * The seven option text views are looked up separately from lyOne through lySeven; nothing in
   * this class ties an option to a container, so any pairing depends on the layout or on the
   * calling code.
   */
  @NonNull
  public final TextView options01;

  @NonNull
  public final TextView options02;

  @NonNull
  public final TextView options03;

  @NonNull
  public final TextView options04;

  @NonNull
  public final TextView options05;

  @NonNull
  public final TextView options06;

  @NonNull
  public final TextView options07;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTopNumber;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, with all twenty-eight views already found, so none of the arguments is
   * null.
   */
  private ActivityRememberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btDoEnt, @NonNull MaterialCardView cardAnswer,
      @NonNull EditText etText, @NonNull EditText etTiao, @NonNull ImageView imgEnter,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout lyFive, @NonNull LinearLayout lyFour,
      @NonNull LinearLayout lyOne, @NonNull LinearLayout lySeven, @NonNull LinearLayout lySix,
      @NonNull LinearLayout lyText, @NonNull LinearLayout lyThree, @NonNull LinearLayout lyTwo,
      @NonNull TextView options01, @NonNull TextView options02, @NonNull TextView options03,
      @NonNull TextView options04, @NonNull TextView options05, @NonNull TextView options06,
      @NonNull TextView options07, @NonNull RelativeLayout top, @NonNull TextView tvAnswer,
      @NonNull TextView tvNumber, @NonNull TextView tvQuestion, @NonNull TextView tvTopNumber,
      @NonNull TextView tvTotal, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btDoEnt = btDoEnt;
    this.cardAnswer = cardAnswer;
    this.etText = etText;
    this.etTiao = etTiao;
    this.imgEnter = imgEnter;
    this.llBottom = llBottom;
    this.lyFive = lyFive;
    this.lyFour = lyFour;
    this.lyOne = lyOne;
    this.lySeven = lySeven;
    this.lySix = lySix;
    this.lyText = lyText;
    this.lyThree = lyThree;
    this.lyTwo = lyTwo;
    this.options01 = options01;
    this.options02 = options02;
    this.options03 = options03;
    this.options04 = options04;
    this.options05 = options05;
    this.options06 = options06;
    this.options07 = options07;
    this.top = top;
    this.tvAnswer = tvAnswer;
    this.tvNumber = tvNumber;
    this.tvQuestion = tvQuestion;
    this.tvTopNumber = tvTopNumber;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // When the instance came from inflate, this is the top view of activity_remember, not the
    // parent it may have been added to.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the inflated view; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_remember, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating makes a layout that lacks any required id fail at creation
    // time.
    return bind(root);
  }

  @NonNull
  public static ActivityRememberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each findViewById walks the view tree, so bind does twenty-eight searches; keeping the
    // returned object avoids repeating them for every access.
    missingId: {
      id = R.id.bt_do_ent;
      MaterialCardView btDoEnt = rootView.findViewById(id);
      if (btDoEnt == null) {
        break missingId;
      }

      id = R.id.card_answer;
      MaterialCardView cardAnswer = rootView.findViewById(id);
      if (cardAnswer == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.et_tiao;
      EditText etTiao = rootView.findViewById(id);
      if (etTiao == null) {
        break missingId;
      }

      id = R.id.img_enter;
      ImageView imgEnter = rootView.findViewById(id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ly_five;
      LinearLayout lyFive = rootView.findViewById(id);
      if (lyFive == null) {
        break missingId;
      }

      id = R.id.ly_four;
      LinearLayout lyFour = rootView.findViewById(id);
      if (lyFour == null) {
        break missingId;
      }

      id = R.id.ly_one;
      LinearLayout lyOne = rootView.findViewById(id);
      if (lyOne == null) {
        break missingId;
      }

      id = R.id.ly_seven;
      LinearLayout lySeven = rootView.findViewById(id);
      if (lySeven == null) {
        break missingId;
      }

      id = R.id.ly_six;
      LinearLayout lySix = rootView.findViewById(id);
      if (lySix == null) {
        break missingId;
      }

      id = R.id.ly_text;
      LinearLayout lyText = rootView.findViewById(id);
      if (lyText == null) {
        break missingId;
      }

      id = R.id.ly_three;
      LinearLayout lyThree = rootView.findViewById(id);
      if (lyThree == null) {
        break missingId;
      }

      id = R.id.ly_two;
      LinearLayout lyTwo = rootView.findViewById(id);
      if (lyTwo == null) {
        break missingId;
      }

      id = R.id.options_01;
      TextView options01 = rootView.findViewById(id);
      if (options01 == null) {
        break missingId;
      }

      id = R.id.options_02;
      TextView options02 = rootView.findViewById(id);
      if (options02 == null) {
        break missingId;
      }

      id = R.id.options_03;
      TextView options03 = rootView.findViewById(id);
      if (options03 == null) {
        break missingId;
      }

      id = R.id.options_04;
      TextView options04 = rootView.findViewById(id);
      if (options04 == null) {
        break missingId;
      }

      id = R.id.options_05;
      TextView options05 = rootView.findViewById(id);
      if (options05 == null) {
        break missingId;
      }

      id = R.id.options_06;
      TextView options06 = rootView.findViewById(id);
      if (options06 == null) {
        break missingId;
      }

      id = R.id.options_07;
      TextView options07 = rootView.findViewById(id);
      if (options07 == null) {
        break missingId;
      }

      // Found by its id like any child, unlike the root, which is taken from the argument and
      // cast.
      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_top_number;
      TextView tvTopNumber = rootView.findViewById(id);
      if (tvTopNumber == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even when every
      // id was found.
      return new ActivityRememberBinding((LinearLayout) rootView, btDoEnt, cardAnswer, etText,
          etTiao, imgEnter, llBottom, lyFive, lyFour, lyOne, lySeven, lySix, lyText, lyThree, lyTwo,
          options01, options02, options03, options04, options05, options06, options07, top,
          tvAnswer, tvNumber, tvQuestion, tvTopNumber, tvTotal, tvType);
    }
    // Example: if every lookup through options_06 succeeds but options_07 is absent, id holds
    // R.id.options_07 when the block is left, the message names that id in full package:type/entry
    // form, and top and the tv_ views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
