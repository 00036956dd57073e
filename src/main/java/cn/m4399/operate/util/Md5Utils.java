package cn.m4399.operate.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * Calculate the value of the MD5 for the file.
     *
     * @param file the file to hash
     * @return the string that represents MD5 value, or null if the file is missing or cannot be read.
     */
    public static String md5(File file) {
        MessageDigest msgDigest = null;
        // A null file, a missing path or a directory leaves msgDigest null, so null is returned.
        if (null != file && file.exists() && file.isFile()) {
            DigestInputStream in = null;
            try {
                msgDigest = MessageDigest.getInstance("MD5");
                in = new DigestInputStream(new FileInputStream(file), msgDigest);
                byte[] buffer = new byte[1024];
                // Reading the whole stream feeds every byte into the digest
                while (in.read(buffer) != -1) {}
            } catch (NoSuchAlgorithmException ne) {
                ne.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                // Clearing the digest makes a failed read return null rather than a hash of only
                // part of the file.
                msgDigest = null;
            } catch (Exception ee) {
                ee.printStackTrace();
                msgDigest = null;
            } finally {
                try {
                    if (null != in) {
                        // Closing the digest stream also closes the file stream it wraps.
                        in.close();
                    }
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }
        return toHexString(msgDigest);
    }

    /**
     * @param msgDigest the digest to finish, may be null
     * @return the lowercase hex string of the digest, or null if msgDigest is null.
     */
    private static String toHexString(MessageDigest msgDigest) {
        if (null != msgDigest) {
            // digest() completes the hash and resets the object, so each digest is read once here.
            byte[] byteArray = msgDigest.digest();
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < byteArray.length; ++i) {
                // Each byte must give two hex digits: 0x0A alone gives "a" and is padded to "0a",
                // so MD5 yields 32 characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return strBuf.toString();
        }
        return null;
    }

}
