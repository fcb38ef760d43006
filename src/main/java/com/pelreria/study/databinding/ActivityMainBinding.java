/*
 * Wraps the activity_main layout, giving typed handles to its LinearLayout root, a nested
 * LinearLayout and three text views. The inflate overloads produce the tree and call bind. bind
 * looks up the four children in order and throws on the first one missing.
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

import com.pelreria.study.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Exposed only via getRoot, and typed as LinearLayout to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView correctRate;

    /**
     * A container inside the root; bind only checks that it exists, not what it contains.
     */
    @NonNull
    public final LinearLayout llNotice;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvNotice;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView correctRate,
            @NonNull LinearLayout llNotice, @NonNull TextView tvDay, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.correctRate = correctRate;
        this.llNotice = llNotice;
        this.tvDay = tvDay;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so this returns the layout root; the parent, if any,
        // just provides layout parameters.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.correct_rate;
            TextView correctRate = rootView.findViewById(R.id.correct_rate);
            if (correctRate == null) {
                break missingId;
            }

            id = R.id.ll_notice;
            // Assigning the generic lookup to LinearLayout casts implicitly, so a different view
            // type under ll_notice throws ClassCastException instead of the missing-view error.
            LinearLayout llNotice = rootView.findViewById(R.id.ll_notice);
            if (llNotice == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(R.id.tv_day);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(R.id.tv_notice);
            if (tvNotice == null) {
                break missingId;
            }

            return new ActivityMainBinding((LinearLayout) rootView, correctRate, llNotice, tvDay,
                    tvNotice);
        }
        // id holds the failed lookup: if tv_day and tv_notice are both missing, the error reports
        // tv_day, which is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
