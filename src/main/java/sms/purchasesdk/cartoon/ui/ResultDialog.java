/*
 * Builds and shows the full-screen dialog that reports a purchase outcome. The constructor records
 * the result code, handlers, PayListener and returned data. It then picks the title, icon, colour
 * and reason text from the code and loads the background. show rebuilds the view tree each time it
 * is called and makes the dialog non-cancelable. Its two listeners read the package-visible fields
 * directly to pass the result on, and dismissing it also dismisses the purchase dialog through
 * DialogManager.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import sms.purchasesdk.cartoon.PayListener;
import sms.purchasesdk.cartoon.PurchaseCode;
import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PurchaseLogger;

public class ResultDialog extends PurchaseDialog {
    /**
     * These fields are read directly by ConfirmClickListener and RetryClickListener. returnObject
     * may be null, and whether it is null also decides the failure icon.
     */
    int resultCode;
    Handler callbackHandler;
    Handler resultHandler;
    PayListener orderCallback;
    HashMap returnObject;
    /**
     * Created in the constructor with the global context; RetryClickListener chooses its action
     * from this button's text.
     */
    Button button;
    private final String TAG = "ResultDialog";
    private ScrollView scrollView;
    private Drawable background;
    private TextView reasonView;

    private ImageView iconView;
    private String title = "";
    private String reason = "";
    private Bitmap icon;
    private String buttonText = "";
    private Boolean isSuccess = true;
    private int textColor;
    /**
     * Attached to the bottom button in buildLayout, while closeListener is passed to the header
     * view.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private View.OnClickListener closeListener = new ConfirmClickListener(this);

    public ResultDialog(Context context, PayListener orderCallback,
                        Handler callbackHandler, Handler resultHandler, int resultCode,
                        HashMap returnObject) {
        // The context is cast to Activity to set the owner, so a context that is not an Activity
        // fails here with a ClassCastException.
        super(context, android.R.style.Theme);
        super.setOwnerActivity((Activity) context);
        // Title removal has to be requested before any content view is set, and show sets it
        // later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Global.getContext() != null) {
            // The global context is pointed at this dialog's activity when it differs or is unset,
            // because every view below is built with Global.getContext().
            if ((Activity) Global.getContext() != getOwnerActivity())
                Global.setContext(context);
        } else
            Global.setContext(context);

        this.resultCode = resultCode;
        this.callbackHandler = callbackHandler;
        this.resultHandler = resultHandler;
        this.orderCallback = orderCallback;
        this.returnObject = returnObject;
        button = new Button(Global.getContext());

        // init reads returnObject, so the fields must be assigned before this call.
        init(resultCode);
        loadDrawables();
    }

    private void loadDrawables() {
        // The background bitmap is loaded only once. If it is missing, the field stays null and
        // the scroll view gets no background.
        if (background == null) {
            Bitmap bp = BitmapCache.getBitmap(Global.getContext(),
                    "dmiap/smsimage/vertical/bg.png");
            if (bp != null)
                background = new BitmapDrawable(bp);
        }
    }

    /**
     * Sets the display texts from the result code. Any code other than 1001 or 1214, including
     * unknown ones, takes the failure branch, and the failure icon depends on whether returnObject
     * is null.
     */
    private void init(int resultCode) {
        // 1001 and 1214 are shown as a successful payment
        if (resultCode == 1001
                || resultCode == 1214) {
            title = "支付成功";
            buttonText = "确 定";
            icon = BitmapCache.getBitmap(Global.getContext(),
                    "dmiap/smsimage/vertical/icon_success.png");
            // Colours are ARGB ints with an opaque alpha byte.
            textColor = 0xFF57964A;
            reason = PurchaseCode.getReason(resultCode);
            isSuccess = true;
        } else {// 支 付 失 败
            title = "支 付 失 败";
            isSuccess = false;
            textColor = 0xFFB83B3B;
            if (returnObject == null) {
                PurchaseLogger.logError(TAG,
                        "mReturnObject null order fail =" + resultCode);
                icon = BitmapCache.getBitmap(Global.getContext(),
                        "dmiap/smsimage/vertical/icon_info.png");
            } else {
                PurchaseLogger.logError(TAG, "mReturnObject order fail ="
                        + resultCode);
                icon = BitmapCache.getBitmap(Global.getContext(),
                        "dmiap/smsimage/vertical/icon_false.png");
            }
            reason = PurchaseCode.getReason(resultCode);
            buttonText = "确 定";
        }
    }

    private View buildInfoView() {
        LinearLayout infoLayt = new LinearLayout(Global.getContext());

        // The box takes 95% of the screen width and the full BitmapCache screen height; for
        // example, 480 px wide gives 456 px.
        int infoW = (int) (Global.screenWidth * 0.95);
        int infoH = BitmapCache.screenHeight;
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                infoW, infoH);
        infoParams.gravity = Gravity.CENTER_HORIZONTAL;
        infoParams.topMargin = BitmapCache.buttonPadding;
        infoLayt.setOrientation(LinearLayout.VERTICAL);
        infoLayt.setLayoutParams(infoParams);
        int rowHeight;
        // The icon row takes 65% of the height on screens with density below 1.0 and 70%
        // otherwise, so a height of 400 gives 260 or 280.
        if (Global.density < 1.0) {
            rowHeight = (int) (BitmapCache.screenHeight * 0.65);
        } else
            rowHeight = (int) (BitmapCache.screenHeight * 0.7);

        LinearLayout row = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, rowHeight);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(Global.getContext());
        icon.setImageBitmap(this.icon);
        row.addView(icon);
        TextView text = new TextView(Global.getContext());
        text.setTextSize(25);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        text.setText(title);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = 10;
        textParams.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(textParams);
        row.addView(text);
        infoLayt.addView(row);
        // divide line
        TextView divideLine = new TextView(Global.getContext());
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 2);
        divideLine.setLayoutParams(lineParams);
        divideLine.setBackgroundDrawable(new BitmapDrawable(BitmapCache
                .getBitmap(Global.getContext(), "dmiap/smsimage/vertical/line.png")));
        infoLayt.addView(divideLine);

        reasonView = new TextView(Global.getContext());
        // The reason text gets the height left under the row and the 2 px divider, for example 400
        // - 280 - 2 = 118.
        int reasonheight = BitmapCache.screenHeight - rowHeight - 2;
        LinearLayout.LayoutParams reasonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, reasonheight);
        reasonParams.gravity = Gravity.CENTER;
        reasonView.setPadding(10, 0, 10, 10);
        reasonView.setGravity(Gravity.CENTER);
        reasonView.setLayoutParams(reasonParams);
        reasonView.setTextColor(0xFF818181);
        reasonView.setText(reason);
        // Reasons longer than 20 characters use a smaller font so they fit that space.
        if(reason.length()>20){
        	reasonView.setTextSize(12);
        }else{
        	 reasonView.setTextSize(15);
        }
        infoLayt.addView(reasonView);

        return infoLayt;
    }

    @Override
    public void dismiss() {
        // Closing the result dialog also hides any purchase dialog still showing, so both
        // listeners clear it through their dismiss call.
        DialogManager.getInstance().dismissPurchaseDialog();
        super.dismiss();
    }

    public View buildLayout() {
        LinearLayout mainLayout = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mainParams.gravity = Gravity.CENTER_HORIZONTAL;
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(mainParams);

        View headerLayt = createHeaderView(Global.getContext(), iconView,
                closeListener);
        mainLayout.addView(headerLayt);

        View infobox = buildInfoView();
        mainLayout.addView(infobox);

        // The single bottom button uses retryListener, with the label chosen in init.
        View buttonLayt = createSingleButton(button, retryListener, buttonText);
        mainLayout.addView(buttonLayt);

        View footerView = createFooterView(Global.getContext(), 0.2f);
        mainLayout.addView(footerView);

        scrollView = new ScrollView(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        scrollView = new ScrollView(Global.getContext());
        scrollView.setLayoutParams(params);

        // fillViewport stretches the layout to at least the viewport height so the background
        // covers it, and taller content scrolls.
        scrollView.setFillViewport(true);
        scrollView.setBackgroundDrawable(background);
        scrollView.addView(mainLayout);

        return scrollView;
    }

    @Override
    public void show() {
        // The view tree is rebuilt on every show, so changed fields take effect the next time it
        // is shown.
        View view = buildLayout();
        setContentView(view);
        // Not cancelable, so neither the back key nor an outside tap closes it.
        setCancelable(false);
        super.show();
    }
}
