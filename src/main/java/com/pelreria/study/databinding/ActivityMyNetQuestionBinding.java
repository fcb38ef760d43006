/*
 * Holds the views of the activity_my_net_question layout: a LinearLayout root with a ListView, a
 * RelativeLayout and a TextView. inflate produces the tree and calls bind. bind resolves the three
 * children in order and returns a holder only when all of them exist.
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

public final class ActivityMyNetQuestionBinding implements ViewBinding {
    /**
     * Private and reachable through getRoot; bind casts the passed root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView subjectList;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * Only bind calls this, after all three references were checked.
     */
    private ActivityMyNetQuestionBinding(@NonNull LinearLayout rootView,
            @NonNull ListView subjectList, @NonNull RelativeLayout top,
            @NonNull TextView tvSubjectName) {
        this.rootView = rootView;
        this.subjectList = subjectList;
        this.top = top;
        this.tvSubjectName = tvSubjectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyNetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyNetQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, if given, only sets layout parameters unless the root is
        // added below.
        View root = inflater.inflate(R.layout.activity_my_net_question, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyNetQuestionBinding bind(@NonNull View rootView) {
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

            id = R.id.tvSubjectName;
            // tvSubjectName is the last check; if it fails, the two views already found are
            // discarded.
            TextView tvSubjectName = rootView.findViewById(R.id.tvSubjectName);
            if (tvSubjectName == null) {
                break missingId;
            }

            return new ActivityMyNetQuestionBinding((LinearLayout) rootView, subjectList, top,
                    tvSubjectName);
        }
        // Throws with the resource name of the id recorded just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
