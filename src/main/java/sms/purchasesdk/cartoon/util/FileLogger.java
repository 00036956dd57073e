package sms.purchasesdk.cartoon.util;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The file log: lines go to InAppBillingLibrary/log.txt on external storage when that folder (the
 * one that holds IAPConfig) exists.
 */
public class FileLogger {

    public static void d(String tag, String message) {
        File dir = new File(Environment.getExternalStorageDirectory(), "InAppBillingLibrary");
        if (!dir.isDirectory())
            return;
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, "log.txt"), true);
            writer.write(tag + ": " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
