/*
 * Patch-based upgrade: the download at filePath is treated as a patch, and the installable package
 * lives at the same path with ".patch" removed. upgrade installs that package directly when a
 * local copy is flagged, or otherwise runs BSpatch on a new thread and installs the result.
 * cleanup deletes both paths besides the metadata file.
 */
package cn.m4399.operate.control.update.download;

import android.content.Context;

import cn.m4399.operate.control.update.BSpatch;

import java.io.File;
import java.io.IOException;

public class PatchUpgrade extends UpgradeHelper {

    public PatchUpgrade(Context context, String savePath, String saveName,
            String url, String meta, boolean haveLocalSrc) {
        super(context, savePath, saveName, url, meta, haveLocalSrc);
    }

    private void applyPatchInBackground(final String patch) {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                // Every ".patch" in the path is removed, e.g. /sdcard/game/a.apk.patch becomes
                // /sdcard/game/a.apk; upgrade and cleanup derive the same target this way.
                String qbApkName = filePath.replace(".patch", "");
                File qbApk = new File(qbApkName);
                // Any old target is replaced by a fresh empty file before patching; a creation
                // failure is only logged.
                if (null != qbApk && qbApk.exists()) {
                    qbApk.delete();
                }
                try {
                    qbApk.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Runs on the worker thread, so install starts only after applyPatch returns.
                new BSpatch().applyPatch(patch, filePath, qbApkName);
                install(qbApkName);
            }
        });
        th.start();
    }

    @Override
    public void cleanup() {
        super.cleanup();
        File apk = new File(filePath);
        if (null != apk && apk.exists()) {
            apk.delete();
        }
        String qbPath = filePath.replace(".patch", "");
        File qb = new File(qbPath);
        if (null != qb && qb.exists()) {
            qb.delete();
        }
    }

    @Override
    public void upgrade(String url) {
        if (hasLocalSrc) {
            String qbPath = filePath.replace(".patch", "");
            install(qbPath);
        } else {
            applyPatchInBackground(url);
        }
    }
}
