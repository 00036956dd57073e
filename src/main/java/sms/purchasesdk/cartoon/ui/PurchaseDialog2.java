/*
 * Full-screen, title-less purchase confirmation dialog that lists an order's product entries and
 * offers cancel and confirm buttons. show() loads background images on demand, then builds a
 * compact or a standard layout, chosen by BitmapCache.recycleEnabled. Either layout stacks header,
 * product list, buttons, an optional notice and a footer inside a ScrollView. The cancel listener
 * dismisses the dialog and posts the result to resultHandler, and the confirm listener sends the
 * order to payHandler. The order, handlers and callback come through the constructor and must be
 * in place before show(), because the listeners and builders read these fields directly.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import sms.purchasesdk.cartoon.PayListener;
import sms.purchasesdk.cartoon.order.OrderInfo;
import sms.purchasesdk.cartoon.util.Global;

public class PurchaseDialog2 extends PurchaseDialog {
    /**
     * Handed to both listeners as the obj of the messages they send; the cancel path also writes
     * its result code and data into it.
     */
    PayListener purchaseCallback = null;
    /**
     * Source of the product rows, notice text and channel code; every layout builder dereferences
     * it, so it must be set before show().
     */
    OrderInfo order;
    private Bitmap logoBitmap;

    private ImageView imageView;

    private ProgressBar progressBar;

    private String okText = "";

    private String cancelText = "";

    private ScrollView scrollView;

    private Button okButton;

    private Button cancelButton;

    private View infoView;

    private LinearLayout contentLayout;

    private Handler refreshHandler = new DialogHandler(this);

    /**
     * Field initializers run before the constructor body, so these listeners hold this dialog
     * early but read its handlers and order only when they fire.
     */
    public View.OnKeyListener keyListener = new ClearOnEnterListener(this);

    private View.OnClickListener dismissListener = new CancelClickListener(this);

    private View.OnClickListener confirmListener = new OrderClickListener(this);
    
    private final String TAG = "PurchaseDialog";

    private int layoutFlag = 0;

    /**
     * Starts out false because layoutFlag is 0; buildContent overwrites it before each layout is
     * chosen.
     */
    private Boolean altLayout = layoutFlag != 0;

    /**
     * Filled by loadDrawables and used as the ScrollView background; it stays null when the image
     * cannot be read.
     */
    private Drawable scrollBackground;

    private ImageView headerImage;

    /**
     * Cached banner drawable shared by consecutive dividers; createBannerView builds a new one
     * only while this is null, so callers clear it to switch images.
     */
    private Drawable dividerDrawable;

    /**
     * Nine-patch frame built on demand by loadDrawables and kept once it loads.
     */
    private Drawable frameDrawable = null;

    /**
     * Receives the cancel result as message 5 from CancelClickListener.
     */
    Handler resultHandler = null;
    /**
     * Receives the pay request as message 2 from OrderClickListener.
     */
    Handler payHandler = null;

    public PurchaseDialog2(Context context, Handler payHanlder,
            Handler purchaseHandler, PayListener purchaseCallback2,
            OrderInfo mOrder) {

        // The context is cast to Activity for the owner, so a context that is not an Activity
        // fails here.
        super(context, android.R.style.Theme);
        setOwnerActivity((Activity) context);
        // The no-title feature has to be requested before any content is set, and content is only
        // set later in show().
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.purchaseCallback = purchaseCallback2;
        resultHandler = purchaseHandler;
        payHandler = payHanlder;
        // 如果Context为空或与Owner Activity不同,则更新全局Context
        if (context != null) {
            if ((Activity) context != this.getOwnerActivity()) {
                Global.setContext(this.getOwnerActivity());
            }
        } else {
            Global.setContext(this.getOwnerActivity());
        }
        setOrder(mOrder);
        // The buttons are created after Global's context may have been replaced, so they use that
        // context; every later layout build reuses these same two instances.
        cancelButton = new Button(Global.getContext());
        okButton = new Button(Global.getContext());
        cancelText = "取 消";
        okText = "确 定";

    }

    private View createNoticeView(String ctext, String channelCode) {
        LinearLayout noticeView = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeView.setOrientation(LinearLayout.VERTICAL);
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.topMargin = 10;
        params.bottomMargin = 10;

        noticeView.setLayoutParams(params);

        Drawable noticeBack = ShapeFactory.createRoundedDrawable(-1, 10, 10);
        noticeView.setBackgroundDrawable(noticeBack);

        noticeView.setPadding(6, 6, 6, 6);

        TextView noticeText = new TextView(Global.getContext()); 
        // A non-blank channelCode turns the text into a tappable link whose href is read from the
        // order's channel code, and LinkMovementMethod makes the link respond to taps; otherwise
        // the text stays plain.
        if (channelCode != null && channelCode.trim().length() != 0) {
            noticeText.setText(Html
                    .fromHtml("<a href=\"" + order.getChannelCode() + "\">"
                            + ctext + "</a> "));
            noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            noticeText.setText(ctext);
        }
        // Adds 1 pixel of line spacing and scales the spacing by 1.3.
        noticeText.setLineSpacing(1f, 1.3f);
        noticeText.setTextSize(BitmapCache.textSizeLarge);
        noticeText.setTextColor(0xFF818181);

        noticeView.addView(noticeText);

        return noticeView;
    }

    /**
     * Builds one horizontal row: the key in titleColor on the left, 3 pixels away from the value,
     * which shows on a single line in mColor.
     */
    private View createProductRow(TextStyle data) {
        LinearLayout container = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(10, 5, 10, 5);
        container.setLayoutParams(params);

        TextView titleName = new TextView(Global.getContext());
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.rightMargin = 3;
        titleName.setLayoutParams(params);
        titleName.setText(data.mKey);
        titleName.setTextColor(data.titleColor);
        titleName.setTextSize(BitmapCache.textSizeLarge);
        container.addView(titleName);

        ProductItemView titleValue = new ProductItemView(Global.getContext());
        titleValue.setTextSize(BitmapCache.textSizeLarge);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleValue.setLayoutParams(params);
        titleValue.setText(data.mValue);
        titleValue.setSingleLine();
        // valueOf looks the constant up by name, giving the same value as TruncateAt.MARQUEE.
        TextUtils.TruncateAt marquee = TextUtils.TruncateAt.valueOf("MARQUEE");
        titleValue.setEllipsize(marquee);
        // A repeat limit of -1 makes the marquee loop without end.
        titleValue.setMarqueeRepeatLimit(-1);
        titleValue.setTextColor(data.mColor);

        container.addView(titleValue);

        return container;
    }

    /**
     * Returns a full-width ImageView with the banner as its background; with a null bitmap the
     * view is returned with no background.
     */
    private ImageView createBannerView(Bitmap fullBanner) {
        ImageView view = new ImageView(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        if (fullBanner!=null) {
            // Only the first call after dividerDrawable is cleared wraps the given bitmap; later
            // calls reuse that drawable even when passed a different bitmap.
            if (dividerDrawable == null) {
                dividerDrawable = new BitmapDrawable(fullBanner);
            }
            view.setBackgroundDrawable(dividerDrawable);
        }
        return view;
    }

    /**
     * Loads each background at most once; an image that fails to load leaves its field null and is
     * tried again on the next show().
     */
    private void loadDrawables() {

        if(frameDrawable == null) {
            Bitmap patch = BitmapCache.getBitmap(Global.getContext(),
                    "dmiap/smsimage/vertical/infobg.9.png");
            if (patch != null) {
                // The chunk holds the nine-patch stretch data stored in the bitmap, and the empty
                // Rect gives zero padding.
                byte[] chunk = patch.getNinePatchChunk();
                NinePatch.isNinePatchChunk(chunk);
                NinePatchDrawable patchDrawable = new NinePatchDrawable(patch,
                        chunk, new Rect(), null);
                frameDrawable = patchDrawable;
           } 
         }
        
        if (scrollBackground == null) {
            Bitmap scrollPatch = BitmapCache.getBitmap(Global.getContext(),
                    "dmiap/smsimage/vertical/bg.png");
            if (scrollPatch != null) {
                BitmapDrawable scrollDrawable = new BitmapDrawable(scrollPatch);
                scrollBackground = scrollDrawable;
            }

        }

    }

    /**
     * The flag is read on every call, so the layout follows BitmapCache.recycleEnabled as it
     * stands when show() runs.
     */
    private View buildContent() {
        altLayout = BitmapCache.recycleEnabled;
        View dialogContent;
        if (altLayout) {
            dialogContent = buildCompactLayout();
        } else {
            dialogContent = buildStandardLayout();
        }
        return dialogContent;
    }

    /**
     * Stacks the parts vertically and wraps them in a ScrollView; fillViewport stretches
     * contentLayout to the viewport height when the content is shorter than the screen.
     */
    private View buildStandardLayout() {
        contentLayout = new LinearLayout(Global.getContext());
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        View header = createHeaderView(Global.getContext(), headerImage,
                dismissListener);
        contentLayout.addView(header);

        infoView = createInfoList();
        contentLayout.addView(infoView);

        View buttonGroup = createDualButtons(cancelButton, okButton,
                confirmListener, dismissListener, cancelText, okText);
        contentLayout.addView(buttonGroup);

        // The notice is added only when its text has at least one non-whitespace character.
        String noticeText = order.getNoticeText();
        if (noticeText != null && noticeText.trim().length() != 0) {
            View notice = createNoticeView(noticeText, order.getChannelCode());
            contentLayout.addView(notice);
        }

        // The standard layout passes 0.3f to the footer where the compact one passes 0.0f; apart
        // from which info-list method it calls, that is the only difference between the two.
        View footer = createFooterView(Global.getContext(), 0.3f);
        contentLayout.addView(footer);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView = new ScrollView(Global.getContext());

        scrollView.setLayoutParams(params);
        scrollView.setFillViewport(true);

        scrollView.setBackgroundDrawable(scrollBackground);

        scrollView.addView(contentLayout);

        return scrollView;
    }

    /**
     * Adds one row per product entry, each followed by a divider: infoline.png after every row but
     * the last and infoorangeline.png after the last; with 3 entries the order is row, line, row,
     * line, row, orange line.
     */
    private View createInfoList() {
        LinearLayout infoList = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = BitmapCache.marginMedium;
        params.leftMargin = 5;
        params.rightMargin = 5;
        infoList.setLayoutParams(params);
        infoList.setOrientation(LinearLayout.VERTICAL);
        infoList.setPadding(5, 0, 5, 0);

        Bitmap infoBanner = BitmapCache.getBitmap(Global.getContext(),
                "dmiap/smsimage/vertical/infoline.png");

        Bitmap orangeBanner = BitmapCache.getBitmap(Global.getContext(),
                "dmiap/smsimage/vertical/infoorangeline.png");
        TextStyle style;
        HashMap<String, TextStyle> infoMap = order.getSession().getProductMap();
        ArrayList<String> keysets = order.getSession().getProductKeys();
        // The count comes from the map but the keys come from the list, so the list must hold at
        // least as many keys as the map has entries; an empty map gives an empty list with no
        // dividers.
        int countInfo = infoMap.size();
        for (int i = 0; i < countInfo; i++) {
            Object key = keysets.get(i);
            style = infoMap.get(key);
            View itemView = createProductRow(style);
            infoList.addView(itemView);
            if (i < countInfo - 1) {
                ImageView divider = createBannerView(infoBanner);
                infoList.addView(divider);
            } else if (i == countInfo - 1) {
                // dividerDrawable is cleared before the last banner so that banner is built from
                // the orange bitmap instead of reusing the grey one, and cleared again after so
                // the next build starts from the grey bitmap.
                if (dividerDrawable!=null) {
                    dividerDrawable = null;
                }
                ImageView bottomBanner = createBannerView(orangeBanner);
                infoList.addView(bottomBanner);
                dividerDrawable = null;

            }
        }
        return infoList;
    }

    /**
     * Builds the same rows and dividers as createInfoList, step for step, for the compact layout.
     */
    private View createCompactInfoList() {
        LinearLayout infoList = new LinearLayout(Global.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = BitmapCache.marginMedium;
        params.leftMargin = 5;
        params.rightMargin = 5;
        infoList.setLayoutParams(params);
        infoList.setOrientation(LinearLayout.VERTICAL);
        infoList.setPadding(5, 0, 5, 0);

        Bitmap infoBanner = BitmapCache.getBitmap(Global.getContext(),
                "dmiap/smsimage/vertical/infoline.png");

        Bitmap orangeBanner = BitmapCache.getBitmap(Global.getContext(),
                "dmiap/smsimage/vertical/infoorangeline.png");
        TextStyle style;
        HashMap<String, TextStyle> infoMap = order.getSession().getProductMap();
        ArrayList<String> keysets = order.getSession().getProductKeys();
        int countInfo = infoMap.size();
        for (int i = 0; i < countInfo; i++) {
            Object key = keysets.get(i);
            style = infoMap.get(key);
            View itemView = createProductRow(style);
            infoList.addView(itemView);
            if (i < countInfo - 1) {
                ImageView divider = createBannerView(infoBanner);
                infoList.addView(divider);
            } else if (i == countInfo - 1) {
                if (dividerDrawable!=null) {
                    dividerDrawable = null;
                }
                ImageView bottomBanner = createBannerView(orangeBanner);
                infoList.addView(bottomBanner);
                dividerDrawable = null;
            }
        }
        return infoList;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    /**
     * Hides the progress bar and shows logoBitmap in imageView; both views must exist before
     * message 4 reaches DialogHandler.
     */
    public void showResult() {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(logoBitmap);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Same structure as buildStandardLayout except for the footer argument and the info-list
     * method it calls.
     */
    public View buildCompactLayout() {
        contentLayout = new LinearLayout(Global.getContext());
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        View header = createHeaderView(Global.getContext(), headerImage,
                dismissListener);
        contentLayout.addView(header);

        infoView = createCompactInfoList();
        contentLayout.addView(infoView);

        View buttonGroup = createDualButtons(cancelButton, okButton,
                confirmListener, dismissListener, cancelText, okText);
        contentLayout.addView(buttonGroup);

        String s = order.getNoticeText();
        if (s != null && s.trim().length() != 0) {
            View notice = createNoticeView(s, order.getChannelCode());
            contentLayout.addView(notice);
        }

        View footer = createFooterView(Global.getContext(), 0.0f);
        contentLayout.addView(footer);

        scrollView = new ScrollView(Global.getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(params);
        scrollView.setFillViewport(true);

        scrollView.setBackgroundDrawable(scrollBackground);
        scrollView.addView(contentLayout);
        return scrollView;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void show() {
        // Drawables load first because both layouts read scrollBackground while they are being
        // built.
        loadDrawables();

        View content = buildContent();
        // A new content tree is built on every show() and replaces the previous one.
        setContentView(content);
        // Not cancelable, so the back key does not close the dialog; closing goes through the
        // dismiss listener.
        setCancelable(false);
        super.show();
    }
}
