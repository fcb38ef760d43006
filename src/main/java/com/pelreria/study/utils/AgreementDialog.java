package com.pelreria.study.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pelreria.study.databinding.WidgetUserDialogBinding;

/**
 * The consent dialog (widget_user_dialog): a title, a text whose links can be tapped, and two
 * buttons that both close the dialog and hand the click on. It cannot be cancelled.
 */
public class AgreementDialog extends Dialog {
    /**
     * Inflated in the constructor so setBtName works before show().
     */
    private final WidgetUserDialogBinding binding;
    private View.OnClickListener listener;

    /**
     * @param second an optional text shown under the content, or null
     */
    public AgreementDialog(Context context, CharSequence content, CharSequence second, String title) {
        super(context);
        binding = WidgetUserDialogBinding.inflate(LayoutInflater.from(context));
        binding.tvSprintTitle.setText(title);
        binding.tvSprintContent.setText(content);
        if (second != null) {
            // A blank line separates the two texts.
            binding.tvSprintContent.append("\n\n");
            binding.tvSprintContent.append(second);
        }
        // Without LinkMovementMethod, clickable spans in the text do not respond to taps.
        binding.tvSprintContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvDialogOk.setOnClickListener(this::click);
        binding.tvDialogNo.setOnClickListener(this::click);
        // Back and outside taps do nothing; only the two buttons close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
    }

    public AgreementDialog setBtName(String ok, String no) {
        binding.tvDialogOk.setText(ok);
        binding.tvDialogNo.setText(no);
        return this;
    }

    public AgreementDialog setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Dismisses first, then passes the tapped view on, so the listener can tell the buttons apart.
     */
    private void click(View view) {
        dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
