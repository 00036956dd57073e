/*
 * Full-package upgrade: the file downloaded to filePath is the installable package itself, so
 * upgrade installs it directly and cleanup deletes it along with the metadata file.
 */
package cn.m4399.operate.control.update.download;

import android.content.Context;

import java.io.File;

public class ApkUpgrade extends UpgradeHelper {

    public ApkUpgrade(Context context, String savePath, String saveName,
            String url, String meta, boolean haveLocalSrc) {
        super(context, savePath, saveName, url, meta, haveLocalSrc);
    }

    @Override
    public void cleanup() {
        super.cleanup();
        final File apk = new File(filePath);
        if (apk.exists()) {
            apk.delete();
        }
    }

    @Override
    public void upgrade(String url) {
        // The url argument is ignored; only the saved path is installed.
        install(filePath);
    }
}
