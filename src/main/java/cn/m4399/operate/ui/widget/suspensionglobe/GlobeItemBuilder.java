package cn.m4399.operate.ui.widget.suspensionglobe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.m4399.operate.config.SdkEnvironment;
import cn.m4399.operate.info.GameInfo;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.operate.ui.activity.UserCenterActivity;
import cn.m4399.operate.util.DensityUtils;
import cn.m4399.recharge.utils.common.FtnnRes;

/**
 * Builds the globe's menu: the user centre and the game's forum (in the game box when it is
 * installed, else the game box download page). Tapping an item closes the menu first.
 */
public class GlobeItemBuilder {
    public static final int ITEM_SIZE = DensityUtils.dip2px(48.0f);

    public interface ItemHideListener {
        void onItemHidden();
    }

    public static GlobeItemBuilder create() {
        return new GlobeItemBuilder();
    }

    public void build(final Activity activity, List<RelativeLayout> items, final ItemHideListener listener) {
        items.add(createItem(activity, "m4399_ope_globe_usercenter", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemHidden();
                activity.startActivity(new Intent(activity, UserCenterActivity.class));
            }
        }));
        items.add(createItem(activity, "m4399_ope_globe_forum", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemHidden();
                GameInfo game = SdkEnvironment.getInstance().getGameInfo();
                Intent intent = new Intent("com.m4399.gamecenter.action.FORUMS_DETAILS");
                if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                    intent = new Intent(activity, CustomWebActivity.class);
                    intent.putExtra("custom.web.url", SdkEnvironment.getInstance().getAccountTag());
                } else {
                    intent.putExtra("forums_id", game.getForumsId());
                    intent.putExtra("game_id", game.getGameBoxId());
                    intent.putExtra("client_id", game.getClientId());
                }
                activity.startActivity(intent);
            }
        }));
    }

    private RelativeLayout createItem(Activity activity, String name, View.OnClickListener click) {
        RelativeLayout item = new RelativeLayout(activity);
        item.setBackgroundResource(FtnnRes.RDrawable(name));
        TextView label = new TextView(activity);
        label.setText(FtnnRes.RString(name));
        label.setTextColor(Color.WHITE);
        label.setTextSize(11);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        label.setGravity(Gravity.CENTER);
        item.addView(label, params);
        item.setOnClickListener(click);
        return item;
    }
}
