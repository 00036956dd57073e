/*
 * Holds the recharge setup values and applies them. A caller fills a SettingsParams, then
 * applySettings turns logging on or off from its debug flag and hands the whole object to the
 * RechargeSettings singleton.
 */
package cn.m4399.recharge.control.settings;

import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.model.PayCurrency;
import cn.m4399.recharge.utils.common.FtnnLog;

/**
 * 充值 SDK 初始配置项。
 */
public final class SettingsApplier {

    /**
     * A plain mutable holder with no validation: debugEnabled and supportExcess start false, the
     * ints start at 0 and the object fields at null until set.
     */
    public static class SettingsParams {
        private boolean debugEnabled = false;
        private String gameName;
        private String gameUnion;
        private int orientation;
        private int primarySms;
        private PayCurrency gameCurrency;
        private String orderInfo;

        private boolean supportExcess = false;

        public void setSupportExcess(boolean supportExcess) {
            this.supportExcess = supportExcess;
        }

        public boolean isSupportExcess() {
            return supportExcess;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public PayCurrency getGameCurrency() {
            return gameCurrency;
        }

        public void setGameCurrency(PayCurrency currency) {
            gameCurrency = currency;
        }

        public void setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameUnion() {
            return gameUnion;
        }

        public void setGameUnion(String gameUnion) {
            this.gameUnion = gameUnion;
        }

        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public int getPrimarySms() {
            return primarySms;
        }

        public boolean isDebugEnabled() {
            return debugEnabled;
        }

        public void setPrimarySms(int primarySms) {
            this.primarySms = primarySms;
        }
    }

    public void applySettings(SettingsParams params) {
        // Logging is switched first, so anything logged while the settings are stored already
        // follows the new debug flag.
        FtnnLog.setLogEnabled(params.isDebugEnabled());

        // The params object is passed on as it is; applySettings checks none of its fields.
        RechargeSettings.getSettings().setSettingsParams(params);
    }
}
