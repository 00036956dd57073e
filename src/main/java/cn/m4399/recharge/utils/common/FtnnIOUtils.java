package cn.m4399.recharge.utils.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 外部存储（/sdcard/m4399SDK）及文件读写。
 */
public class FtnnIOUtils {

    public static boolean checkExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The file of that name under /sdcard/m4399SDK, or null when storage is not mounted or the
     * file does not exist.
     */
    public static File getExternalFile(String name) {
        if (!checkExternalStorage()) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), "m4399SDK/" + name);
        return file.exists() ? file : null;
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            FtnnLog.w("FtnnIOUtils", "readFile: " + e.getMessage());
            return null;
        } finally {
            close(in);
        }
    }

    public static void writeFile(File file, String content) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            FtnnLog.w("FtnnIOUtils", "writeFile: " + e.getMessage());
        } finally {
            close(out);
        }
    }

    public static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
