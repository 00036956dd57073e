/* Stand-in for the Mogoo SDK (com.mogoo), a vendor jar no registry serves: only the members MogooAdapter and its listeners call. */
package com.mogoo.listener;

import android.os.Bundle;

import com.mogoo.error.DialogError;
import com.mogoo.error.MogooError;

public interface DialogListener {
    void onCannel();

    void onComplete(Bundle values);

    void onError(DialogError e);

    void onMogooError(MogooError e);
}
