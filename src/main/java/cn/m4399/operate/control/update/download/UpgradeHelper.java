/*
 * Shared download and install logic for game upgrades. createUpgrader picks the patch or
 * full-package subclass; download writes the expected MD5 to a metadata file, fetches the URL into
 * filePath with range resumption and verifies the digest before notifying the listener; upgrade,
 * implemented per subclass, then hands a package path to install. cleanup removes the metadata
 * file, and subclasses add their own files.
 */
package cn.m4399.operate.control.update.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.info.GameUpgradeInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import cn.m4399.recharge.utils.common.FtnnIOUtils;
import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;

public abstract class UpgradeHelper {

    protected String filePath;
    // 下载路径url
    protected String url;
    protected String saveDir;
    /**
     * Expected MD5 in hex; null or blank disables the check in matchesMeta.
     */
    protected String metaContent;

    /**
     * When set, PatchUpgrade installs the existing package instead of patching.
     */
    protected boolean hasLocalSrc;

    private AsyncHttpClient httpClient;
    protected Context mContext;

    public UpgradeHelper(Context context, String savePath, String saveName,
            String url, String meta, boolean haveLocalSrc) {
        mContext = context;
        filePath = saveName;
        this.url = url;
        saveDir = savePath;
        metaContent = meta;
        hasLocalSrc = haveLocalSrc;
        httpClient = new AsyncHttpClient();
    }

    /**
     * Creates filePath only if absent, so an existing partial file is kept and the range handler
     * resumes after its length. Returns true only for a newly created file; download ignores the
     * result.
     */
    private boolean prepareFile() {
        writeMeta();

        File apk = new File(filePath);
        if (null != apk && !apk.exists()) {
            try {
                return apk.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void writeMeta() {
        File meta = new File(saveDir + "/" + ".upgrade_meta");
        FtnnIOUtils.writeFile(meta, metaContent);
    }

    /**
     * Hashes the file in 8 KB chunks and compares the hex digest with the trimmed metaContent,
     * ignoring case. A read or digest error yields false, which download treats as a mismatch.
     */
    private boolean matchesMeta(File file) {
        if (null == metaContent || metaContent.trim().length() == 0) {
            return true;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking gives two hex digits per byte, e.g. byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(metaContent.trim());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void deleteMeta() {
        File meta = new File(saveDir + "/" + ".upgrade_meta");
        if (null != meta && meta.exists()) {
            meta.delete();
        }
    }

    public static UpgradeHelper createUpgrader(Context context,
            GameUpgradeInfo info) {
        // Both subclasses save to the same APK path in the game directory; only the URL and MD5
        // differ.
        boolean haveLocalSrc = info.isHaveLocalApk();
        UpgradeHelper upgrader = null;
        String qbPath = info.getApkPath();
        if (info.isPatchUpgrade()) {
            upgrader = new PatchUpgrade(context, info.getGameDir(), qbPath,
                    info.getPatchUrl(), info.getPatchMd5(), haveLocalSrc);
        } else {
            upgrader = new ApkUpgrade(context, info.getGameDir(), qbPath,
                    info.getDownloadUrl(), info.getApkMd5(), haveLocalSrc);
        }

        return upgrader;
    }

    /**
     * 授予安装包可读、可执行权限
     */
    private void makeExecutable(String path) {
        File apk = new File(path);

        // The installer runs in another process, so the file is made readable by all users: above
        // API 9 through the File setters, otherwise via chmod.
        if (Build.VERSION.SDK_INT > 9) {
            apk.setReadable(true, false);
            apk.setExecutable(true, false);
        } else {
            try {
                Runtime.getRuntime().exec("chmod 777 " + path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelDownload() {
        httpClient.cancelRequests(mContext, true);
    }

    public void cleanup() {
        deleteMeta();
    }

    public void download(final OperateCenter.OnDownloadListener listener) {
        prepareFile();

        httpClient.clearBasicAuth();

        final File apk = new File(filePath);
        FtnnLog.d("UpgradeHelper", "doDownload, " + url);
        httpClient.get(mContext, url, new RangeFileAsyncHttpResponseHandler(
                apk) {

            public void onProgress(int progress, int max) {
                super.onProgress(progress, max);
                FtnnLog.v("UpgradeHelper", "doDownload, onProgress, written:total = "
                        + progress + ": " + max);
                listener.onDownloadProgress(progress, max);
            }

            public void onStart() {
                super.onStart();
                FtnnLog.v("UpgradeHelper", "doDownload, onStart...");
                listener.onDownloadStart();
            };

            @Override
            public void onSuccess(int statusCode, Header[] headers, File apk) {
                FtnnLog.d("UpgradeHelper", "doDownload, download patch(apk) onSuccess "
                        + statusCode);
                // 206、416 也按下载完成处理
                switch (statusCode) {
                // 200 is a full body, 206 a range appended to a partial file, and 416 means the
                // requested range starts at or past the end, so the file was already complete; all
                // three go through the MD5 check.
                case 200:
                case 206:
                case 416: {
                    if (matchesMeta(apk)) {
                        listener.onDownloadSuccess();
                    } else {
                        FtnnLog.v("UpgradeHelper",
                                "doDownload, md5 of downloaded file does not match");
                        // Deleting the bad file makes the next download start from zero rather
                        // than resume corrupt bytes.
                        apk.delete();
                        listener.onDownloadFail(statusCode, null);
                    }
                    break;
                }
                default: {
                    FtnnLog.v("UpgradeHelper",
                            "doDownload, abnormal circumstance in download progress : {"
                                    + statusCode + "}");
                    listener.onDownloadFail(statusCode, null);
                    break;
                }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    Throwable throwable, File file) {
                FtnnLog.v("UpgradeHelper",
                        "doDownload, dowload onFailure: "
                                + throwable.getMessage());
                listener.onDownloadFail(statusCode,
                        throwable.getLocalizedMessage());
            }
        });
    }

    public boolean haveLocalSrc() {
        return hasLocalSrc;
    }

    public int install(String path) {

        File apk = new File(path);
        if (null != apk && apk.exists() && apk.isFile()) {
            makeExecutable(path);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + path),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return 0;
        }

        return -1;
    }

    public abstract void upgrade(String url);
}
