/*
 * A LinearLayout that inflates its own child layout and passes taps on its paste and cancel
 * buttons to an EditorListener supplied by the caller.
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.m4399.recharge.utils.common.FtnnRes;

public class RecordEditorView extends LinearLayout {
    public RecordEditorView(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views directly under this layout, which
        // lets findViewById in setEditorListener reach the buttons.
        inflater.inflate(FtnnRes.RLayout("m4399_rec_sec_record_editor"), this);
    }

    public void setEditorListener(final EditorListener ep) {
        Button button = (Button) findViewById(FtnnRes.RId("btn_paste"));
        // A null listener or a missing button leaves that button without a handler. Calling again
        // with a non-null listener replaces the handlers set earlier.
        if (button != null && ep != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ep.onPaste();
                }
            });
        }

        button = (Button) findViewById(FtnnRes.RId("btn_cancel"));
        if (button != null && ep != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ep.onCancel();
                }
            });
        }

    }

    public interface EditorListener {
        void onPaste();

        void onCancel();
    }
}
