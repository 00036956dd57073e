/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface PaymentListener {
    void onComplete(Bundle values);

    void onError(Error error);

    void onMogooError(MogooError e);
}
