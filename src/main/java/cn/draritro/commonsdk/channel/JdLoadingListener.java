/*
 * Turns the channel SDK's loading-finished event into a successful init callback with code 0.
 */
package cn.draritro.commonsdk.channel;

import com.jdkj.jdsdk.LoadingListener;

class JdLoadingListener implements LoadingListener {
  final JdkjSdk jdkjSdk;

  JdLoadingListener(JdkjSdk jdkjSdk) {
    this.jdkjSdk = jdkjSdk;
  }

  public void loadingFinsh() {
    this.jdkjSdk.callBack.initOnFinish("初始化成功", 0);
  }
}
