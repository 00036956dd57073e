/* Stand-in for the Lewan SDK's pay callback (vendor jar). */
package com.lewanduo.sdk.activity;

import java.util.TreeMap;

public interface ILewanPayCallBack {
    void onPayFail(TreeMap result);

    void onPaySuccess(TreeMap result);

    void onSubmint(TreeMap result);
}
