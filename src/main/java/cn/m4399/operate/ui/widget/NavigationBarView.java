/*
 * Inflates the navigation-bar layout into this bar when it is constructed and keeps its title view
 * and right-side view group. setTitle writes to the title view and does nothing if the lookup
 * found no title view.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

public class NavigationBarView extends LinearLayout {
  LinearLayout rightViewGroup = null;
  TextView titleView = null;

  public NavigationBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    int layout = FtnnRes.RLayout("m4399_ope_view_navigation_bar");
    // Passing this as root attaches the layout as children, so lookups on the returned view search
    // this bar.
    View view = inflater.inflate(layout, this);
    rightViewGroup =
        (LinearLayout) view.findViewById(FtnnRes.RId("navigation_right_view_group"));
    titleView = (TextView) view.findViewById(FtnnRes.RId("navigation_title"));
  }

  public void setTitle(String title) {
    if (titleView != null) {
      titleView.setText(title);
    }
  }
}
