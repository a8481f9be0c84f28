/*
 * Shows a loading dialog with a fixed style and layout.
 */
package com.hw.watch.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.hw.watch.R;

public class DialogLoading extends Dialog {
    public DialogLoading(Context context) {
        super(context, R.style.MDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_loading);
        // Only taps outside the dialog are ignored; the back key can still cancel it, since
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
