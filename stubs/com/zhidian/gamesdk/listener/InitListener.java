/* Stand-in for the ZhiDian SDK's init listener (vendor jar). */
package com.zhidian.gamesdk.listener;

public interface InitListener {
    void initFail(String info);

    void initSuccess();
}
