/*
 * Builds and shows a styled dialog. Builder collects options into one DialogParams, and build()
 * fills in the default layout and theme before calling the protected constructor. That constructor
 * stores the params and inflates a spare layout whose default title and message TextViews are
 * later moved into the dialog. The dialog's views exist only after onCreate, which inflates the
 * chosen layout, finds the title and content FrameLayouts, and then calls apply() to fill the
 * title, the content and the buttons in that order. setTitle and setMessage only take effect once
 * those areas have been found.
 */
package cn.m4399.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class BaseDialog extends Dialog {

  /**
   * Spare holder for the default title and message TextViews. setTitle and setMessage take a view
   * out of it before adding it elsewhere, because a View can have only one parent.
   */
  protected LinearLayout sectionsView;
  /**
   * Found in onCreate and null until then, so setTitle and setMessage called earlier do nothing.
   */
  protected FrameLayout titleArea;
  protected FrameLayout contentArea;
  /**
   * Null when the dialog is made through the public (Context, int) constructor; apply() then skips
   * all filling.
   */
  protected DialogParams params;

  /**
   * Option holder shared by Builder and the dialog. A layoutId or themeId of zero means not
   * chosen, and build() replaces it with a default.
   */
  private static class DialogParams {
    public Context context;

    public int layoutId;
    public int themeId;
    public Pair<Integer, Integer> size;
    public View titleView;
    public View contentView;
    public CharSequence titleText;
    public CharSequence messageText;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable;

    public DialogParams(Context _context) {
      context = _context;
    }

    /**
     * Shows only the cancelable flag and the texts, not views, listeners, ids or size.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder("BuildParams [");
      builder.append("mCancelable=");
      builder.append(cancelable);
      builder.append(", mTitleText=");
      builder.append(titleText);
      builder.append(", mMessage=");
      builder.append(messageText);
      builder.append(", ");
      builder.append("mPositiveButtonText=");
      builder.append(positiveText);
      builder.append(", mNegativeButtonText=");
      builder.append(negativeText);
      builder.append("]");
      return builder.toString();
    }
  }

  public static class Builder {
    public DialogParams mParams;

    public Builder(Context _context) {
      // Rejects non-Activity contexts, because a dialog window needs an Activity's window.
      if (!(_context instanceof Activity)) {
        throw new IllegalArgumentException(
            "Only Activit context can be used to create BaseDialog");
      }

      mParams = new DialogParams(_context);
    }

    public BaseDialog build() {
      // Ids of 0 or below count as unset, so setLayoutId(0) also falls back to the default layout.
      if (mParams.layoutId <= 0) {
        mParams.layoutId = FtnnRes.RLayout("m4399_com_base_dialog");
      }

      if (mParams.themeId <= 0) {
        mParams.themeId = FtnnRes.RStyle("m4399BaseDialogStyle");
      }

      // Each build() makes a new dialog, but all of them share this Builder's single DialogParams.
      // Setter calls made later therefore also affect dialogs that are built but whose onCreate
      // has not yet run.
      BaseDialog dialog = new BaseDialog(mParams.context, mParams);

      return dialog;
    }

    public Builder setCancelable(boolean _cancelable) {
      mParams.cancelable = _cancelable;

      return this;
    }

    public Builder setContentView(View _contentView) {
      mParams.contentView = _contentView;

      return this;
    }

    public Builder setLayoutId(int _layoutId) {
      mParams.layoutId = _layoutId;

      return this;
    }

    public Builder setMessage(CharSequence _message) {
      mParams.messageText = _message;

      return this;
    }

    public Builder setNegativeButton(CharSequence _text, DialogInterface.OnClickListener _listener) {
      mParams.negativeText = _text;
      mParams.negativeListener = _listener;

      return this;
    }

    public Builder setPositiveButton(CharSequence _text, DialogInterface.OnClickListener _listener) {
      mParams.positiveText = _text;
      mParams.positiveListener = _listener;

      return this;
    }

    /**
     * The first value is the width and the second the height, as ViewGroup.LayoutParams values. It
     * is read only in onCreate.
     */
    public Builder setSize(Pair<Integer, Integer> _size) {
      mParams.size = _size;

      return this;
    }

    public Builder setTheme(int _themeId) {
      mParams.themeId = _themeId;

      return this;
    }

    /**
     * A null view is ignored, and any view set before is kept.
     */
    public Builder setTitle(View _titleView) {
      if (null != _titleView) {
        mParams.titleView = _titleView;
      }

      return this;
    }

    /**
     * Used only when no title view is set, because applyTitle gives the view precedence.
     */
    public Builder setTitle(CharSequence _titleText) {
      mParams.titleText = _titleText;

      return this;
    }
  }

  /**
   * 
   * Constructor of BaseDialog.<br>
   * 
   * @param _context Activity context
   * @param _themeId theme resource id
   */
  public BaseDialog(Context _context, int _themeId) {
    super(_context, _themeId);
  }

  /**
   * 
   * Constructor of BaseDialog.<br>
   * 
   * @param _context Activity context
   * @param _params dialog build parameters
   */
  protected BaseDialog(Context _context, DialogParams _params) {
    // The theme is read from params, so build() must already have filled it in.
    super(_context, _params.themeId);

    this.params = _params;

    LayoutInflater inflater = LayoutInflater.from(_context);
    // Inflated without a parent so that its TextViews can be moved into the dialog's areas.
    sectionsView = (LinearLayout) inflater.inflate(
        FtnnRes.RLayout("m4399_com_base_dialog_default_sections"), null, false);

    // The cancelable flag defaults to false, so the dialog is not cancelable unless
    // setCancelable(true) was called on the Builder.
    setCancelable(params.cancelable);
  }

  private int getResId(String _name) {
    int id = FtnnRes.RId(_name);

    return id;
  }

  private void applyContent() {
    // A custom view takes precedence. Otherwise the message goes through setMessage, which ignores
    // a null message.
    if (null != params.contentView) {
      contentArea.addView(params.contentView);
    } else {
      setMessage(params.messageText);
    }
  }

  private void applyTitle() {
    // Precedence is custom view, then title text. With neither, both the title area and its
    // separator are hidden.
    if (null != params.titleView) {
      titleArea.addView(params.titleView);
    } else if (null != params.titleText) {
      setTitle(params.titleText);
    } else {
      titleArea.setVisibility(View.GONE);

      ImageView divider = (ImageView) findViewById(getResId("base_dialog_separator"));
      if (null != divider) {
        divider.setVisibility(View.GONE);
      }
    }
  }

  private void applyButtons() {
    boolean showPositiveButton = false;
    boolean showNegativeButton = false;

    // A button shows only when its text is non-null, so an empty string still shows it.
    if (null != params.positiveText) {
      showPositiveButton = true;
    }

    if (null != params.negativeText) {
      showNegativeButton = true;
    }

    // 右侧按钮
    Button positiveButton = (Button) findViewById(getResId("base_dialog_right_btn"));
    if (null != positiveButton) {
      if (showPositiveButton) {
        positiveButton.setText(params.positiveText);
        if (null != params.positiveListener) {
          // Without a listener the button is shown, but clicking it does nothing and does not
          // dismiss the dialog.
          positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              // Reports which as 1 for the right button. The listener must dismiss the dialog
              // itself if that is wanted.
              params.positiveListener.onClick(BaseDialog.this, 1);
            }
          });
        }
      } else {
        positiveButton.setVisibility(View.GONE);
      }
    }

    // 左侧按钮
    Button negativeButton = (Button) findViewById(getResId("base_dialog_left_btn"));
    if (null != negativeButton) {
      if (showNegativeButton) {
        negativeButton.setText(params.negativeText);
        if (null != params.negativeListener) {
          negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
              // Reports which as 0 for the left button.
              params.negativeListener.onClick(BaseDialog.this, 0);
            }
          });
        }
      } else {
        negativeButton.setVisibility(View.GONE);
      }
    }

    // 按钮区域
    if (!(showNegativeButton || showPositiveButton)) {
      LinearLayout buttonArea = (LinearLayout) findViewById(getResId("base_dialog_ll_btns_container"));
      if (null != buttonArea) {
        buttonArea.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Called from onCreate after the areas are found.
   */
  protected void apply() {
    if (null != params) {
      applyTitle();

      applyContent();

      applyButtons();
    }
  }

  @Override
  protected void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);

    LayoutInflater mInflater = LayoutInflater.from(getContext());
    LinearLayout mContentView;
    mContentView = (LinearLayout) mInflater.inflate(params.layoutId, null, false);

    // With a size, the inflated view is set with that explicit width and height. Otherwise the
    // layout is set by id and the Dialog inflates it itself.
    if (null != params.size) {
      ViewGroup.LayoutParams layoutParams =
          new ViewGroup.LayoutParams(params.size.first, params.size.second);

      setContentView(mContentView, layoutParams);
    } else {
      setContentView(params.layoutId);
    }

    // Looked up only after setContentView, since findViewById searches the dialog's current
    // content.
    titleArea = (FrameLayout) findViewById(getResId("base_dialog_title_erea"));
    contentArea = (FrameLayout) findViewById(getResId("base_dialog_main_content"));

    apply();
  }

  /**
   * Moves the default message TextView from sectionsView into the content area. Once it has moved,
   * the lookup in sectionsView returns null and later calls change nothing. A null message, or a
   * call before onCreate, also leaves everything unchanged.
   */
  public void setMessage(CharSequence _msg) {
    TextView tv = (TextView) sectionsView.findViewById(getResId("base_dialog_default_content"));

    if (null != _msg && null != tv && null != contentArea) {
      tv.setText(_msg);

      sectionsView.removeView(tv);
      contentArea.addView(tv);
    }
  }

  @Override
  public void setTitle(CharSequence _title) {
    // Same move as setMessage, for the default title TextView into the title area. Only the first
    // effective call changes the title; after that the view is no longer in sectionsView.
    TextView tv = (TextView) sectionsView.findViewById(getResId("base_dialog_default_title"));

    if (null != _title && null != tv && null != titleArea) {
      tv.setText(_title);

      sectionsView.removeView(tv);
      titleArea.addView(tv);
    }
  }
}
