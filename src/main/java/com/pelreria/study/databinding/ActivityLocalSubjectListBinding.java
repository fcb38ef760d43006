/*
 * Binds the activity_local_subject_list layout to a holder with its LinearLayout root and four
 * required children, two of which are MaterialCardView instances. Inflation through either inflate
 * overload ends in bind. bind looks each child up by id beneath the root and stops at the first
 * one missing.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

public final class ActivityLocalSubjectListBinding implements ViewBinding {
    /**
     * Returned by getRoot; the holder never replaces it, so all fields stay tied to this tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView create;

    @NonNull
    public final ListView subjectList;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final MaterialCardView upSubject;

    private ActivityLocalSubjectListBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView create, @NonNull ListView subjectList,
            @NonNull RelativeLayout top, @NonNull MaterialCardView upSubject) {
        this.rootView = rootView;
        this.create = create;
        this.subjectList = subjectList;
        this.top = top;
        this.upSubject = upSubject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocalSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent, so the root carries no container layout
        // parameters and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalSubjectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the optional parent only influences layout parameters until the root
        // is added below.
        View root = inflater.inflate(R.layout.activity_local_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalSubjectListBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.create;
            // findViewById searches the root and its descendants, so a nested view with this id is
            // found; if several views share the id, only one is returned.
            MaterialCardView create = rootView.findViewById(R.id.create);
            if (create == null) {
                break missingId;
            }

            id = R.id.subjectList;
            ListView subjectList = rootView.findViewById(R.id.subjectList);
            if (subjectList == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = rootView.findViewById(R.id.top);
            if (top == null) {
                break missingId;
            }

            id = R.id.up_subject;
            MaterialCardView upSubject = rootView.findViewById(R.id.up_subject);
            if (upSubject == null) {
                break missingId;
            }

            // All four lookups succeeded, but the cast still throws ClassCastException when the
            // passed root is not a LinearLayout.
            return new ActivityLocalSubjectListBinding((LinearLayout) rootView, create, subjectList,
                    top, upSubject);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
