/*
 * Binds the activity_my_net_admin layout: a LinearLayout root holding a ListView and a
 * RelativeLayout. Either inflate overload builds the tree and hands it to bind, which fails fast
 * if either child is absent.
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

import com.pelreria.study.R;

public final class ActivityMyNetAdminBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView subjectList;

    @NonNull
    public final RelativeLayout top;

    private ActivityMyNetAdminBinding(@NonNull LinearLayout rootView,
            @NonNull ListView subjectList, @NonNull RelativeLayout top) {
        this.rootView = rootView;
        this.subjectList = subjectList;
        this.top = top;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyNetAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is created detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyNetAdminBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_my_net_admin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyNetAdminBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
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

            // Both children are present; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new ActivityMyNetAdminBinding((LinearLayout) rootView, subjectList, top);
        }
        // id names whichever lookup failed; with both missing, subjectList is reported since it is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
