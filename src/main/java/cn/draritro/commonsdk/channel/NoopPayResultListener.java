/*
 * Ignores every pay result; initApplication hands it to the pay SDK's initSDK.
 */
package cn.draritro.commonsdk.channel;

import com.unicom.dcLoader.Utils;

final class NoopPayResultListener implements Utils.UnipayPayResultListener {
	@Override
	public void PayResult(String arg0, int arg1, int arg2, String arg3) {

	}
}
