/*
 * Holds one process-wide init listener in a lazily created singleton. Each call to setListener
 * replaces the previous listener.
 */
package cn.m4399.operate.config;

import cn.m4399.operate.OperateCenter;

/**
 * 维护初始化监听者
 */
public class InitListenerHolder {

	private static InitListenerHolder instance;

	public static InitListenerHolder getInstance() {
		synchronized (InitListenerHolder.class) {
			if (instance == null) {
				instance = new InitListenerHolder();
			}
		}

		return instance;
	}

	/**
	 * Null until setListener is called.
	 */
	private OperateCenter.OnInitGloabListener listener;

	public void setListener(OperateCenter.OnInitGloabListener listener) {
		this.listener = listener;
	}

	public OperateCenter.OnInitGloabListener getListener() {
		return listener;
	}
}
