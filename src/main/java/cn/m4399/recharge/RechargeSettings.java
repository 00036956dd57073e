/*
 * Holds game settings as a lazily created singleton whose getters all read from one SettingsParams
 * object. That object must be set through setSettingsParams before any getter or setSupportExcess
 * is called. Builder gathers values into its own fresh SettingsParams, passes them to
 * SettingsApplier.applySettings in create(), and then logs the singleton.
 */
package cn.m4399.recharge;

import android.content.pm.ActivityInfo;

import cn.m4399.recharge.control.settings.SettingsApplier;
import cn.m4399.recharge.model.PayCurrency;
import cn.m4399.recharge.utils.common.FtnnLog;

public class RechargeSettings {
    /**
     * PORTRAIT and LANDSCAPE, together with the two ActivityInfo sensor constants, are the only
     * orientation values the builder accepts.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    private static RechargeSettings instance;
    private SettingsApplier.SettingsParams settingsParams;

    private RechargeSettings() {
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static RechargeSettings getSettings() {
        if (null == instance) {
            instance = new RechargeSettings();
        }
        return instance;
    }

    public final PayCurrency getGameCurrency() {
        return settingsParams.getGameCurrency();
    }

    public final String getGameName() {
        return settingsParams.getGameName();
    }

    public final String getGameUnion() {
        return settingsParams.getGameUnion();
    }

    public final int getOrientation() {
        return settingsParams.getOrientation();
    }

    /**
     * 获取首选的充值方式
     *
     * @return 充值方式代码
     */
    public final int getPrimarySms() {
        return settingsParams.getPrimarySms();
    }

    public final String getServer() {
        // The server value is stored as the params' order info, set through Builder.setServer.
        return settingsParams.getOrderInfo();
    }

    public final boolean isSupportExcess() {
        return settingsParams.isSupportExcess();
    }

    public void setSettingsParams(SettingsApplier.SettingsParams settingsParams) {
        this.settingsParams = settingsParams;
    }

    public void setSupportExcess(boolean enabled) {
        settingsParams.setSupportExcess(enabled);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RechargeSettings: {")
                .append("gameUnion: ").append(getGameUnion())
                .append(", gameName").append(getGameName())
                .append(", gameCurrency: ").append(getGameCurrency())
                .append(", orientation: ").append(getOrientation())
                .append(", supportExcess: ").append(isSupportExcess())
                .append(", primarySms: ").append(getPrimarySms())
                .append(", serverId: ").append(getServer())
                .append("}");
        return builder.toString();
    }

    /**
     * Each Builder owns a new applier and params. The setters return this for chaining, and
     * nothing takes effect until create().
     */
    public static class Builder {
        private SettingsApplier store;
        private SettingsApplier.SettingsParams params;

        public Builder() {
            store = new SettingsApplier();
            params = new SettingsApplier.SettingsParams();
        }

        public void create() {
            store.applySettings(params);
            FtnnLog.v("RehcargeSettings.Builder", "After RechargeSettings created: " +
                    RechargeSettings.getSettings());
        }

        public Builder setDebugEnabled(boolean enableDebug) {
            params.setDebugEnabled(enableDebug);
            return this;
        }

        public Builder setGameCurrency(String unit, int rate) {
            params.setGameCurrency(new PayCurrency(unit, rate));
            return this;
        }

        public Builder setGameName(String gameName) {
            params.setGameName(gameName);
            return this;
        }

        public Builder setGameUnion(String gameUnion) {
            params.setGameUnion(gameUnion);
            return this;
        }

        public Builder setOrientation(int orientation) {
            // Any other value is dropped without notice, leaving the earlier orientation in place.
            // For example, 6 (sensor landscape) is stored, but 3 is ignored.
            switch (orientation) {
                case PORTRAIT:
                case LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                    params.setOrientation(orientation);
                    break;
                default:
                    break;
            }

            return this;
        }

        public Builder setPrimarySms(int primarySms) {
            // This code is read later by RechargeCenter.applyPaySettings to decide whether it
            // becomes PayCodes.unsetCode.
            params.setPrimarySms(primarySms);
            return this;
        }

        public Builder setServer(String server) {
            params.setOrderInfo(server);
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            params.setSupportExcess(supportExcess);
            return this;
        }
    }
}
