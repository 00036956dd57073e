package sms.purchasesdk.cartoon;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The init step's first check: the flow reads the SIM and sends SMS, so both permissions must be
 * held. Returns 1000 when they are, else 1101.
 */
class PermissionChecker {

    static int check(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return 1101;
        }
        return 1000;
    }
}
