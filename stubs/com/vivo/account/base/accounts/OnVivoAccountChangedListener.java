/* Stand-in for the vivo account SDK (com.vivo.account.base), a vendor jar no registry serves: only the members VivoSdkAdapter, VivoAccountListener and VivoActivty use. */
package com.vivo.account.base.accounts;

public interface OnVivoAccountChangedListener {
    void onAccountLogin(String name, String openId, String authToken);

    void onAccountLoginCancel();
}
