/* Stand-in for the Zhiyou SDK's channel data (vendor jar). */
package com.zhiyou.common;

public class SdkData {
    public String getChannel() {
        return "zhiyou";
    }
}
