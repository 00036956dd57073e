/* Stand-in for the Baidu (duoku) game SDK, a vendor jar no registry serves: only the members BaiduSdkAdapter and its Baidu* listeners call. */
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
