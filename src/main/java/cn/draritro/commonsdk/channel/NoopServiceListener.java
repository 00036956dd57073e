/*
 * Accepts each ServiceListener result, success or either error kind, and does nothing with it; the
 * stored MogooSdk is never read.
 */
package cn.draritro.commonsdk.channel;

import android.os.Bundle;

import com.mogoo.error.MogooError;
import com.mogoo.listener.ServiceListener;

class NoopServiceListener implements
		ServiceListener {
	final MogooSdk sdk;

	NoopServiceListener(final MogooSdk mogooSdk) {
		sdk = mogooSdk;
	}

	@Override
	public void onComplete(final Bundle values) {
	}

	@Override
	public void onError(final Error error) {
	}

	@Override
	public void onMogooError(final MogooError e) {
	}
}
