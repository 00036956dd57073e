package cn.m4399.operate.util;

import cn.m4399.recharge.utils.common.FtnnLog;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelDetector {

    /**
     * Find and fetch the channel name from an empty directory entry whose path
     * contains "assets/m4399", taking the text between the first '_' and the last '/'.
     *
     * @param packagePath the path of the apk file.
     * @return the name of channel, or an empty string if none was found.
     */
    public static String detectChannel(String packagePath) {
        String realChannel = "";
        String tag = "FtnnUtils";

        FtnnLog.d(tag, "Start at: " + System.currentTimeMillis());
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(packagePath);
            if (zipfile != null) {
                Enumeration e = zipfile.entries();
                while (e.hasMoreElements()) {
                    ZipEntry zipEntry = (ZipEntry)e.nextElement();
                    String entryName = zipEntry.getName();
                    // Only a zero-size directory entry whose path contains the marker counts, and
                    // the first such entry wins.
                    if (zipEntry.isDirectory() && zipEntry.getSize() == 0
                            && entryName.indexOf("assets/m4399") != -1) {
                        // Takes the text between the first '_' anywhere in the path and the last
                        // '/', so "assets/m4399_abc/" gives "abc". Without '_' it starts at index
                        // 0.
                        realChannel = entryName.substring(entryName.indexOf('_') + 1,
                                entryName.lastIndexOf("/"));
                        break;
                    }
                }
            }
        } catch (IOException ex) {
            // A read failure is only logged, and the empty default is returned.
            ex.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        FtnnLog.v(tag, "End at: " + System.currentTimeMillis()
                + ", detect channel name: " + realChannel);
        return realChannel;
    }

}
