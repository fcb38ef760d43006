/*
 * Gives typed access to the eighteen required child views of the activity_login layout and to its
 * RelativeLayout root. inflate builds the tree detached, optionally adds it to a parent, and hands
 * it to bind; bind can also wrap a tree inflated elsewhere. bind resolves the views one by one in
 * a fixed order. At the first failure it leaves the block and turns that id into a resource name
 * for the thrown NullPointerException, so a returned instance never holds a null reference.
 */
package com.pelreria.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreria.study.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so a tree with another root type cannot be
     * bound.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor, so a binding keeps
     * pointing at the views it found; a freshly inflated layout needs a new binding from inflate
     * or bind.
     */
    @NonNull
    public final CheckBox cbPrivacy;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final ImageView imgUseAvatar;

    @NonNull
    public final ImageView ivPwdClear;

    @NonNull
    public final ImageView ivUserIconName;

    @NonNull
    public final ImageView ivUserIconPwd;

    @NonNull
    public final Button login;

    @NonNull
    public final Button reg;

    @NonNull
    public final RelativeLayout rlUserPassword;

    @NonNull
    public final RelativeLayout rlUsername;

    @NonNull
    public final TextView tvRetrieve;

    @NonNull
    public final TextView tvTitleBar;

    @NonNull
    public final TextView tvToMain;

    @NonNull
    public final TextView tvUserAbout;

    @NonNull
    public final TextView tvUserPrivacy;

    /**
     * viewName and viewPwd are typed as plain View, so any kind of view with their ids satisfies
     * bind; only their presence is checked.
     */
    @NonNull
    public final View viewName;

    @NonNull
    public final View viewPwd;

    /**
     * Private and reached only from bind, after each of the eighteen children has been found; the
     * parameter order matches the field order and the call at the end of bind.
     */
    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPrivacy,
            @NonNull EditText etPassword, @NonNull EditText etUsername,
            @NonNull ImageView imgUseAvatar, @NonNull ImageView ivPwdClear,
            @NonNull ImageView ivUserIconName, @NonNull ImageView ivUserIconPwd,
            @NonNull Button login, @NonNull Button reg, @NonNull RelativeLayout rlUserPassword,
            @NonNull RelativeLayout rlUsername, @NonNull TextView tvRetrieve,
            @NonNull TextView tvTitleBar, @NonNull TextView tvToMain, @NonNull TextView tvUserAbout,
            @NonNull TextView tvUserPrivacy, @NonNull View viewName, @NonNull View viewPwd) {
        this.rootView = rootView;
        this.cbPrivacy = cbPrivacy;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.imgUseAvatar = imgUseAvatar;
        this.ivPwdClear = ivPwdClear;
        this.ivUserIconName = ivUserIconName;
        this.ivUserIconPwd = ivUserIconPwd;
        this.login = login;
        this.reg = reg;
        this.rlUserPassword = rlUserPassword;
        this.rlUsername = rlUsername;
        this.tvRetrieve = tvRetrieve;
        this.tvTitleBar = tvTitleBar;
        this.tvToMain = tvToMain;
        this.tvUserAbout = tvUserAbout;
        this.tvUserPrivacy = tvUserPrivacy;
        this.viewName = viewName;
        this.viewPwd = viewPwd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment; the caller decides where to
        // place getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the RelativeLayout root itself;
        // attaching to the parent happens by hand, and only when requested.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the error.
        int id;
        missingId: {
            // First of eighteen lookups. This sequence, not the layout's own order, decides which
            // id is reported when several are missing: without cb_privacy and login, the error
            // names cb_privacy.
            id = R.id.cb_privacy;
            // findViewById is generic, so assigning to CheckBox casts implicitly; a view with this
            // id of another type raises ClassCastException here instead of the missing-view error.
            CheckBox cbPrivacy = rootView.findViewById(R.id.cb_privacy);
            if (cbPrivacy == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = rootView.findViewById(R.id.et_password);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = rootView.findViewById(R.id.et_username);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.img_use_avatar;
            ImageView imgUseAvatar = rootView.findViewById(R.id.img_use_avatar);
            if (imgUseAvatar == null) {
                break missingId;
            }

            id = R.id.iv_pwdClear;
            ImageView ivPwdClear = rootView.findViewById(R.id.iv_pwdClear);
            if (ivPwdClear == null) {
                break missingId;
            }

            id = R.id.iv_userIconName;
            ImageView ivUserIconName = rootView.findViewById(R.id.iv_userIconName);
            if (ivUserIconName == null) {
                break missingId;
            }

            id = R.id.iv_userIconPwd;
            ImageView ivUserIconPwd = rootView.findViewById(R.id.iv_userIconPwd);
            if (ivUserIconPwd == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = rootView.findViewById(R.id.login);
            if (login == null) {
                break missingId;
            }

            id = R.id.reg;
            Button reg = rootView.findViewById(R.id.reg);
            if (reg == null) {
                break missingId;
            }

            id = R.id.rl_userPassword;
            RelativeLayout rlUserPassword = rootView.findViewById(R.id.rl_userPassword);
            if (rlUserPassword == null) {
                break missingId;
            }

            id = R.id.rl_username;
            RelativeLayout rlUsername = rootView.findViewById(R.id.rl_username);
            if (rlUsername == null) {
                break missingId;
            }

            id = R.id.tv_retrieve;
            TextView tvRetrieve = rootView.findViewById(R.id.tv_retrieve);
            if (tvRetrieve == null) {
                break missingId;
            }

            id = R.id.tv_title_bar;
            TextView tvTitleBar = rootView.findViewById(R.id.tv_title_bar);
            if (tvTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_to_main;
            TextView tvToMain = rootView.findViewById(R.id.tv_to_main);
            if (tvToMain == null) {
                break missingId;
            }

            id = R.id.tv_user_about;
            TextView tvUserAbout = rootView.findViewById(R.id.tv_user_about);
            if (tvUserAbout == null) {
                break missingId;
            }

            id = R.id.tv_user_privacy;
            TextView tvUserPrivacy = rootView.findViewById(R.id.tv_user_privacy);
            if (tvUserPrivacy == null) {
                break missingId;
            }

            id = R.id.viewName;
            View viewName = rootView.findViewById(R.id.viewName);
            if (viewName == null) {
                break missingId;
            }

            // Last lookup; once it passes, all eighteen references are non-null.
            id = R.id.viewPwd;
            View viewPwd = rootView.findViewById(R.id.viewPwd);
            if (viewPwd == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all lookups, so a wrong root type is
            // reported after the children were found.
            return new ActivityLoginBinding((RelativeLayout) rootView, cbPrivacy, etPassword,
                    etUsername, imgUseAvatar, ivPwdClear, ivUserIconName, ivUserIconPwd, login, reg,
                    rlUserPassword, rlUsername, tvRetrieve, tvTitleBar, tvToMain, tvUserAbout,
                    tvUserPrivacy, viewName, viewPwd);
        }
        // getResourceName turns the integer id into its package:type/entry name; it throws
        // Resources.NotFoundException if the id cannot be resolved in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
