/*
 * Typed holder for the activity_question_list layout: a LinearLayout root with a ListView, a
 * RelativeLayout and two text views. Both inflate overloads end in bind. bind also accepts a tree
 * inflated elsewhere and checks the four children in a fixed order before building the holder.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivityQuestionListBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type must match the LinearLayout cast performed in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView subjectList;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvQuestionTotal;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * Private, so bind is the only path in and no field can hold null.
     */
    private ActivityQuestionListBinding(@NonNull LinearLayout rootView,
            @NonNull ListView subjectList, @NonNull RelativeLayout top,
            @NonNull TextView tvQuestionTotal, @NonNull TextView tvSubjectName) {
        this.rootView = rootView;
        this.subjectList = subjectList;
        this.top = top;
        this.tvQuestionTotal = tvQuestionTotal;
        this.tvSubjectName = tvSubjectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root, not the parent; attachment is
        // done explicitly, and only when asked.
        View root = inflater.inflate(R.layout.activity_question_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuestionListBinding bind(@NonNull View rootView) {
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

            id = R.id.tvQuestionTotal;
            // Typed as TextView, so a view of another kind with this id throws ClassCastException
            // on assignment.
            TextView tvQuestionTotal = rootView.findViewById(R.id.tvQuestionTotal);
            if (tvQuestionTotal == null) {
                break missingId;
            }

            id = R.id.tvSubjectName;
            TextView tvSubjectName = rootView.findViewById(R.id.tvSubjectName);
            if (tvSubjectName == null) {
                break missingId;
            }

            return new ActivityQuestionListBinding((LinearLayout) rootView, subjectList, top,
                    tvQuestionTotal, tvSubjectName);
        }
        // id holds the first failed lookup, for example top when subjectList was found but top was
        // not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
