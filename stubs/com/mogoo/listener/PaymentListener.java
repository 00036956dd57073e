/* Stand-in for the Mogoo SDK's payment listener (vendor jar). */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface PaymentListener {
    void onComplete(Bundle values);

    void onError(Error error);

    void onMogooError(MogooError e);
}
