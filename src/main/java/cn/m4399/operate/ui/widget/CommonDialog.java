package cn.m4399.operate.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Dialog with a title, a message and up to two buttons.
 */
public class CommonDialog extends Dialog {
  protected TextView messageView;
  protected TextView titleView;
  protected ImageView titleLogoView;
  protected Button leftButton, rightButton;
  protected View contentView;
  protected DialogParams dialogParams;
  protected OnLeftClickListener leftListener;
  protected OnRightClickListener rightListener;
  protected Context mContext;
  private RelativeLayout titleContainer;

  /**
   * CommonDialog without a window title.
   * 
   * @param context Context.
   */
  public CommonDialog(Context context) {
    // The style is looked up by name. FEATURE_NO_TITLE must be requested before content is set,
    // which happens later in setData.
    super(context, FtnnRes.RStyle("m4399DialogStyle"));
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.mContext = context;
  }

  private void initViews() {
    titleContainer =
        (RelativeLayout) contentView.findViewById(FtnnRes.RId("dialog_title_container"));
    messageView = (TextView) contentView.findViewById(FtnnRes.RId("tv_dialog_msg"));
    titleView = (TextView) titleContainer.findViewById(FtnnRes.RId("tv_dialog_title"));
    titleLogoView =
        (ImageView) titleContainer.findViewById(FtnnRes.RId("iv_dialog_title_logo"));
    messageView.setText(dialogParams.message);
    titleView.setText(dialogParams.title);
    // Zero means no icon, since 0 is never a valid resource id.
    if (dialogParams.iconResId == 0) {
      titleLogoView.setVisibility(View.GONE);
    } else {
      titleLogoView.setVisibility(View.VISIBLE);
      titleLogoView.setImageResource(dialogParams.iconResId);
    }
  }

  /**
   * Binding the left button click event.
   */
  private void bindLeftClick() {
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the field at click time, so a later setLeftListener changes the callback. The
        // listener must be non-null when the button is clicked.
        leftListener.onLeftClick();
      }
    });
  }

  /**
   * Binding the right button click event.
   */
  private void bindRightClick() {
    rightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the field at click time. The listener must be non-null when the button is clicked.
        rightListener.onRightClick();
      }
    });
  }

  private void init() {
    // Show the binding layout.
    LayoutInflater inflater = LayoutInflater.from(mContext);
    int layout = FtnnRes.RLayout("m4399_ope_dialog_common");
    contentView = inflater.inflate(layout, null);
    super.setContentView(contentView);
  }

  /**
   * Builds the dialog content from the given parameters.
   * 
   * @param params Dialog data needed.
   */
  public void setData(DialogParams params) {
    // Each call inflates a fresh layout and rebinds everything. buttonTexts must not be null; pass
    // an empty array for no buttons.
    this.dialogParams = params;
    init();
    initViews();
    updateButtons();
  }

  /**
   * Builds the dialog content from the given parameters and sets both listeners.
   * 
   * @param params Dialog data needed.
   * @param rightListener Right click listener.
   * @param leftListener Left click listener.
   */
  public void setData(DialogParams params, OnRightClickListener rightListener,
      OnLeftClickListener leftListener) {
    // Listeners are stored before updateButtons, because with one button text the visible button
    // is chosen by which listener is set. Setting listeners after setData changes the callbacks
    // but not which buttons show.
    this.dialogParams = params;
    this.rightListener = rightListener;
    this.leftListener = leftListener;
    init();
    initViews();
    updateButtons();
  }

  // Layout ids are ignored; the content view is set by init().
  @Override
  public void setContentView(int layoutResID) {

  }

  /**
   * Set the left button click event listener.
   * 
   * @param listener You can click on the left button event listener.
   */
  public void setLeftListener(OnLeftClickListener listener) {
    this.leftListener = listener;
  }

  /**
   * Set the right button click event.
   * 
   * @param listener You can click on the right button event listener.
   */
  public void setRightListener(OnRightClickListener listener) {
    this.rightListener = listener;
  }

  /**
   * Shows no, one or two buttons depending on the number of button texts.
   */
  protected void updateButtons() {
    int btnNum = dialogParams.buttonTexts.length;
    leftButton = (Button) contentView.findViewById(FtnnRes.RId("btn_dialog_left"));
    rightButton = (Button) contentView.findViewById(FtnnRes.RId("btn_dialog_right"));
    switch (btnNum) {
      case 0:
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        break;
      // With one text and neither listener set, both buttons keep their layout visibility and
      // default text and get no click handler.
      case 1:
        // One button: the one whose listener is set is shown.
        if (null != leftListener) {
          // Only the left button is shown.
          rightButton.setVisibility(View.GONE);
          leftButton.setText(dialogParams.buttonTexts[0]);
          this.bindLeftClick();
        } else if (null != rightListener) {
          // Otherwise only the right button is shown.
          leftButton.setVisibility(View.GONE);
          rightButton.setText(dialogParams.buttonTexts[0]);
          this.bindRightClick();
        }
        break;
      // Both buttons are bound, so both listeners must be set before either is clicked.
      case 2:
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setText(dialogParams.buttonTexts[0]);
        rightButton.setText(dialogParams.buttonTexts[1]);
        this.bindRightClick();
        this.bindLeftClick();
        break;
      // More than two texts: both buttons stay as in the layout, unbound.
      default:
        break;
    }
  }

  /**
   * Dialog paramters.
   */
  public static class DialogParams {
    public String message;
    public String title;
    public int iconResId;
    public boolean cancelable = true;
    public String[] buttonTexts;
  }

  /**
   * In the dialog box click the left button to click on the event.
   */
  public interface OnLeftClickListener {
    public void onLeftClick();
  }

  /**
   * In the dialog box click the right button to click on the event.
   */
  public interface OnRightClickListener {
    public void onRightClick();
  }
}
