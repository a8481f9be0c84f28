/*
 * Shows a dialog with a title, a message and cancel and confirm buttons, and passes each button
 * tap to a listener. The constructor stores the title and message, and onCreate writes them into
 * the views. onClick calls the listener without a null check, so setPromptDialogListener must be
 * called before the dialog is shown.
 */
package com.hw.watch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hw.watch.R;

public class PromptDialog extends Dialog implements View.OnClickListener{

    private String title;
    private String message;
    private PromptDialogDialogListener mPromptDialogListener;

    public PromptDialog(Context context,String title,String message) {
        super(context, R.style.contactDialog);
        this.title=title;
        this.message=message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        TextView tvMessage=(TextView) findViewById(R.id.tv_dialog_prompt_message);
        TextView tvCancel=(TextView) findViewById(R.id.tv_dialog_prompt_cancel);
        TextView tvConfirm=(TextView) findViewById(R.id.tv_dialog_prompt_confirm);
        TextView tvTitle=(TextView) findViewById(R.id.tv_dialog_prompt_title);
        tvTitle.setText(title);

        tvMessage.setText(message);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    /**
     * Neither branch dismisses the dialog, so the listener's clickCancel and clickConfirm decide
     * whether it closes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_dialog_prompt_cancel:
                mPromptDialogListener.clickCancel();
                break;
            case R.id.tv_dialog_prompt_confirm:
                mPromptDialogListener.clickConfirm();
                break;
        }
    }

    public void setPromptDialogListener(PromptDialogDialogListener mPromptDialogListener) {
        this.mPromptDialogListener = mPromptDialogListener;
    }

    public interface PromptDialogDialogListener{
        void clickCancel();
        void clickConfirm();
    }
}
