/*
 * Button that turns itself back on: setEnabled(false) posts a delayed message 0 to a Handler
 * created in the constructor, and the handler's callback calls setEnabled(true).
 */
package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

public class TimedEnabledButton extends Button {
	
    private Handler mHandler;

    public TimedEnabledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler =
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Each disable queues its own message, so disabling twice a second apart
                        // re-enables on the first timer, four seconds after the second disable.
                        if (msg.what == 0)
                            TimedEnabledButton.this.setEnabled(true);
                        return false;
                    }
                });
    }

    // A disabled button re-enables itself after five seconds
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled)
            mHandler.sendEmptyMessageDelayed(0, 5000);
    }
}
