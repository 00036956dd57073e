/* Stand-in for the Mogoo SDK's service listener (vendor jar). */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.MogooError;

public interface ServiceListener {
    void onComplete(Bundle values);

    void onError(Error error);

    void onMogooError(MogooError e);
}
