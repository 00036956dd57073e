/*
 * Binds a list of attribute maps to list rows, picking each row's layout from its map's
 * "ItemStyle" integer. Style 0 shows a line of text and a red-dot marker, and style 2 shows a
 * slide switch wired to a listener taken from the map. Every row then gets its icon from
 * "TitleImage" and its title from "TitleText". getView reads each map by key, directly or through
 * the two private helpers, which turn absent text into an empty string and an absent red-dot flag
 * into false.
 */
package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.FtnnRes;

import java.util.List;
import java.util.Map;

public class ActionItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Each map describes one row. The caller's list is kept by reference, not copied, and getCount
     * treats a null list as zero rows.
     */
    private List<Map<String, Object>> items;

    public ActionItemAdapter(Context context, List<Map<String, Object>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * The stored value is cast directly, so it must be a String or null. Null becomes "", so
     * setText never receives null.
     */
    private String getItemText(int position, String key) {
        String value = (String) items.get(position).get(key);
        return value == null ? "" : value;
    }

    /**
     * Reads "ItemRedDot" as a Boolean and treats a missing entry as false, which hides the marker.
     */
    private boolean isItemRedDot(int position) {
        Boolean isRedDot = (Boolean) items.get(position).get("ItemRedDot");
        return isRedDot == null ? false : isRedDot;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map. getItemId likewise returns 0 for every
        // row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        if (items == null || inflater == null)
            return null;
        // A row whose map has no style gets no view at all.
        if (items.get(position).get("ItemStyle") == null) {
            return null;
        }
        ImageView imageView;

        switch ((Integer) items.get(position).get("ItemStyle")) {
            // convertView is not reused here: styles 0 and 2 inflate a fresh layout on every call.
            case 0:
                returnView = inflater.inflate(FtnnRes.RLayout("m4399_ope_view_usercenter_item_info"), null);
                // 红点
                imageView = (ImageView) returnView.findViewById(FtnnRes.RId("usercenter_action_item_red_dot"));
                imageView.setBackgroundResource(FtnnRes.RDrawable("m4399_ope_sign_red_dot"));
                imageView.setVisibility(isItemRedDot(position) ? View.VISIBLE : View.GONE);
                // 内容描述
                TextView textView = (TextView) returnView.findViewById(FtnnRes.RId("usercenter_action_item_content"));
                textView.setText(getItemText(position, "ItemContent"));
                break;
            case 2:
                returnView = inflater.inflate(FtnnRes.RLayout("m4399_ope_view_usercenter_item_slide_switches"), null);
                // The "SwitchsInterface" entry must be an OnSwitchListener or null, since it is
                // cast directly.
                SlideSwitchsButton.OnSwitchListener listener = (SlideSwitchsButton.OnSwitchListener) items.get(position)
                        .get("SwitchsInterface");
                // 开关
                SlideSwitchsButton button = (SlideSwitchsButton) returnView.findViewById(FtnnRes.RId("usercenter_action_slide_switches_button"));
                button.setListener(listener);// 通过此接口监听
                returnView.setFocusable(true);
                returnView.setFocusableInTouchMode(true);
                break;
        }
        // This runs for every style, so each layout inflated above must contain these icon and
        // title views.
        imageView = (ImageView) returnView.findViewById(FtnnRes.RId("usercenter_action_item_image"));
        // 图标
        Integer imageId = (Integer) items.get(position).get("TitleImage");
        // When no icon id is given, the layout keeps its own background.
        if (imageId != null) {
            imageView.setBackgroundResource(imageId.intValue());
        }
        // 标题
        TextView textTitle = ((TextView) returnView.findViewById(FtnnRes.RId("usercenter_action_item_title")));
        textTitle.setText(getItemText(position, "TitleText"));

        return returnView;
    }

}
