package cn.m4399.operate;

import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * 游戏接入 SDK 时的配置，由 Builder 创建后交给 OperateCenter.setConfig。
 */
public class OperateCenterConfig {

	public enum PopLogoStyle {
		POPLOGOSTYLE_ONE
	}

	/**
	 * Where the floating globe sits before the player has moved it.
	 */
	public enum PopWinPosition {
		POS_LEFT, POS_RIGHT, POS_TOP, POS_BOTTOM
	}

	private Context appContext;
	private boolean debugEnabled;
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private PopLogoStyle popLogoStyle = PopLogoStyle.POPLOGOSTYLE_ONE;
	private PopWinPosition popWinPosition = PopWinPosition.POS_LEFT;
	private boolean supportExcess;
	private String gameKey;

	private OperateCenterConfig() {
	}

	public boolean isDebugEnabled() {
		return debugEnabled;
	}

	public String getGameKey() {
		return gameKey;
	}

	/**
	 * The application context, so the SDK keeps no activity alive.
	 */
	public Context getAppContext() {
		return appContext;
	}

	/**
	 * An ActivityInfo.SCREEN_ORIENTATION_* value for the SDK's screens.
	 */
	public int getOrientation() {
		return orientation;
	}

	public PopWinPosition getPopWinPosition() {
		return popWinPosition;
	}

	public static class Builder {
		private final OperateCenterConfig config = new OperateCenterConfig();

		public Builder(Context context) {
			config.appContext = context.getApplicationContext();
		}

		public Builder setDebugEnabled(boolean enabled) {
			config.debugEnabled = enabled;
			return this;
		}

		public Builder setOrientation(int orientation) {
			config.orientation = orientation;
			return this;
		}

		public Builder setPopLogoStyle(PopLogoStyle style) {
			config.popLogoStyle = style;
			return this;
		}

		public Builder setPopWinPosition(PopWinPosition position) {
			config.popWinPosition = position;
			return this;
		}

		public Builder setSupportExcess(boolean support) {
			config.supportExcess = support;
			return this;
		}

		public Builder setGameKey(String gameKey) {
			config.gameKey = gameKey;
			return this;
		}

		public OperateCenterConfig build() {
			return config;
		}
	}
}
