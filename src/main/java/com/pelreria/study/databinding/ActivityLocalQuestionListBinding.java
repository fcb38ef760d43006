/*
 * Holds typed references to the five child views of the activity_local_question_list layout and to
 * its LinearLayout root, so callers reach them without repeated id lookups. Both inflate overloads
 * build the view tree and then pass it to bind. bind can also be called on a tree inflated
 * elsewhere. It either returns a fully filled holder or throws, naming the first required view it
 * could not find.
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

import com.google.android.material.card.MaterialCardView;
import com.pelreria.study.R;

public final class ActivityLocalQuestionListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root to LinearLayout, so a
     * root of any other type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView create;

    @NonNull
    public final ListView questionList;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvQuestionTotal;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * Private so bind is the only caller, and every reference it stores has already been checked
     * against null.
     */
    private ActivityLocalQuestionListBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView create, @NonNull ListView questionList,
            @NonNull RelativeLayout top, @NonNull TextView tvQuestionTotal,
            @NonNull TextView tvSubjectName) {
        this.rootView = rootView;
        this.create = create;
        this.questionList = questionList;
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
    public static ActivityLocalQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalQuestionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
        // and the parent only supplies layout parameters; attaching is done by hand below so bind
        // always gets that root.
        View root = inflater.inflate(R.layout.activity_local_question_list, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws a NullPointerException before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalQuestionListBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.create;
            MaterialCardView create = rootView.findViewById(R.id.create);
            if (create == null) {
                break missingId;
            }

            id = R.id.question_list;
            ListView questionList = rootView.findViewById(R.id.question_list);
            if (questionList == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = rootView.findViewById(R.id.top);
            if (top == null) {
                break missingId;
            }

            id = R.id.tvQuestionTotal;
            TextView tvQuestionTotal = rootView.findViewById(R.id.tvQuestionTotal);
            if (tvQuestionTotal == null) {
                break missingId;
            }

            id = R.id.tvSubjectName;
            TextView tvSubjectName = rootView.findViewById(R.id.tvSubjectName);
            if (tvSubjectName == null) {
                break missingId;
            }

            return new ActivityLocalQuestionListBinding((LinearLayout) rootView, create,
                    questionList, top, tvQuestionTotal, tvSubjectName);
        }
        // Only reached through a break, so id still names the first view that failed: if both
        // create and question_list are absent, the message reports create, the earlier lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
