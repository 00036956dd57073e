package cn.draritro.commonsdk;

/**
 * Background load started by PlatformSdkImpl.startWorker for a request code; marks the platform
 * ready.
 */
class PlatformLoadTask implements Runnable {
	final PlatformSdkImpl sdk;
	final int what;

	PlatformLoadTask(PlatformSdkImpl sdk, int what) {
		this.sdk = sdk;
		this.what = what;
	}

	@Override
	public void run() {
		sdk.isReady = true;
	}
}
