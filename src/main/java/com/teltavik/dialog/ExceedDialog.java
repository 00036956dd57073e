package com.teltavik.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The daily spending-limit warning (landscape).
 */
public class ExceedDialog extends Dialog {

    public static interface ExceedingResultListener {
    }

    protected ExceedingResultListener listener;

    public ExceedDialog(Context context, ExceedingResultListener listener) {
        super(context);
        this.listener = listener;
        setTitle("今日支付金额已超过限额");
    }
}
