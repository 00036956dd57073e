package com.teltavik.dialog;

import android.content.Context;

/**
 * The daily spending-limit warning (portrait).
 */
public class PExceedDialog extends ExceedDialog {

    public PExceedDialog(Context context, ExceedDialog.ExceedingResultListener listener) {
        super(context, listener);
    }
}
