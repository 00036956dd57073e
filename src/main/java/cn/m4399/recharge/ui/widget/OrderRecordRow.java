/*
 * Renders one history order as a row. The constructor that takes a HistoryOrder inflates the row
 * layout, fills in the time, a shortened order number, the amount and the state, and installs a
 * long-click listener. A long click opens a BaseDialog holding a RecordEditorView, whose paste
 * action copies the full order number to the clipboard. formatRecordTime picks a date pattern from
 * string resources by comparing the order time with the start of today.
 */
package cn.m4399.recharge.ui.widget;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.m4399.common.BaseDialog;
import cn.m4399.recharge.model.HistoryOrder;
import cn.m4399.recharge.utils.common.FtnnRes;
import cn.m4399.recharge.utils.common.FtnnTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderRecordRow extends LinearLayout{

	/**
	 * 86,400,000 ms, the width of the today and yesterday windows.
	 */
	private long ONE_DAY_MS = 24*60*60*1000L;
	HistoryOrder order;
	
	public OrderRecordRow(Context context, HistoryOrder order) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(FtnnRes.RLayout("m4399_rec_item_record_row"), this);
		this.order = order;
		bindViews();
		setOnLongClickListener(longClickListener);
	}
	
	public OrderRecordRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(FtnnRes.RLayout("m4399_rec_item_record_row"), this);
	}
	
	// Long press opens an editor dialog that copies the order number to the clipboard
	@SuppressLint("NewApi")
    private OnLongClickListener longClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			RecordEditorView editorView = new RecordEditorView(getContext());
			final BaseDialog dialog = new BaseDialog.Builder(getContext())
					.setTheme(FtnnRes.RStyle("m4399WhiteDialogStyle"))
					.setContentView(editorView)
					.setCancelable(true)
					.build();
			editorView.setEditorListener(new RecordEditorView.EditorListener() {
				
				// Puts the complete order number on the clipboard, not the excerpt shown in the
				// row. From API 11 it goes in as labelled ClipData and on older systems through
				// the legacy setText; then the dialog closes and a result toast appears.
				@Override
				public void onPaste() {
					String content;
					ClipboardManager manager	= (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						content	= localize("m4399_rec_record_editor_paste_label");
						manager.setPrimaryClip(ClipData.newPlainText(content, order.getPorder()));
					} else {
						manager.setText(order.getPorder());
					}
					dialog.dismiss();
					
					Toast.makeText(getContext(), 
							localize("m4399_rec_record_editor_operation_result"), 
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {
					dialog.dismiss();
				}
			});
			dialog.show();
			return false;
		}
	};

	final String localize(String key) {
		return FtnnRes.RStringStr(key);
	}

	private void bindViews() {

		TextView textView = null;
		if (null != (textView = (TextView) findViewById(FtnnRes.RId("tv_record_ptime")))) {
            textView.setText(formatRecordTime());
		}
		if (null != (textView = (TextView) findViewById(FtnnRes.RId("tv_record_porder")))) {
            // Shows characters 6 to 17 of the order number, twelve in all, so the number must be
            // at least 18 characters long or substring throws.
            textView.setText(order.getPorder().substring(6, 18));
		}
		if (null != (textView = (TextView) findViewById(FtnnRes.RId("tv_record_pmoney")))) {
            textView.setText(String.valueOf(order.getMoney()) + localize("m4399_rec_unit_yuan"));
		}
		if (null != (textView = (TextView) findViewById(FtnnRes.RId("tv_record_pstate")))) {
            textView.setText(order.getState().toString());
            // State id 3 is drawn in red; other states keep the layout's colour.
            if (order.getState().getId() == 3) {
            	textView.setTextColor(0xFFFF0000);
            }
		}
	}
	
	/**
	 * ptime is parsed as epoch milliseconds. With todayStart T, a time in [T, T+1 day) uses the
	 * today pattern and one in [T-1 day, T) the yesterday pattern. Anything earlier, or at T+1 day
	 * and later, gets the before-yesterday pattern; for example, T-30 hours falls below T-1 day
	 * and gets before-yesterday.
	 */
	private String formatRecordTime() {
		long todayStart = FtnnTimeUtils.getDayStartMs(getContext());
		long orderTime	= Long.valueOf(order.getPtime());
        
        String format;
        if (orderTime > todayStart + ONE_DAY_MS) {
        	localize("m4399_rec_time_formatter_after_today");
        }
        if (orderTime < todayStart + ONE_DAY_MS && orderTime >= todayStart) {
        	format	= localize("m4399_rec_time_formatter_today");
        } else if (orderTime < todayStart) {
        	if (orderTime >= todayStart - ONE_DAY_MS) {
        		format	= localize("m4399_rec_time_formatter_yestoday");
        	} else {
        		format	= localize("m4399_rec_time_formatter_before_yestorday");
        	}
        } else {
        	format	= localize("m4399_rec_time_formatter_before_yestorday");
        }
        
		SimpleDateFormat dataFormat = new SimpleDateFormat(format, Locale.CHINA);
		return dataFormat.format(new Date(Long.valueOf(order.getPtime())));
	}
}
