/*
 * Stores string pairs in a java.util.Properties file, encoding every key and value with DesHelper
 * before writing and decoding values on read. Each get reloads the whole file, and each set reads
 * it, merges the change and rewrites it in full, so nothing is cached between calls. The file is
 * chosen once per instance: the two-argument constructor prefers the external file from
 * FtnnIOUtils and falls back to an app-private directory.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

import cn.m4399.recharge.utils.DesHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

public class PropertyUtils {

    private File mEntityFile;

    @SuppressWarnings("static-access")
    public PropertyUtils(Context context, String fileName) {
        mEntityFile = FtnnIOUtils.getExternalFile(fileName);
        if (mEntityFile == null) {
            mEntityFile = getPersistFile(context.getApplicationContext(), "rec_config",
                    fileName);
        }
        // If neither the external file nor the private "rec_config" file can be obtained,
        // construction fails with IllegalArgumentException.
        if (mEntityFile == null) {
            throw new IllegalArgumentException("Smsm record cannot created");
        }
    }

    @SuppressWarnings("static-access")
    public PropertyUtils(Context c, String folder, String fileName) {
        mEntityFile = getPersistFile(c.getApplicationContext(), folder, fileName);
    }

    private File getPersistFile(Context c, String folder, String fileName) {
        // getDir creates the private folder when needed. A missing file is created empty, and null
        // is returned if creation fails or throws.
        File dir = c.getDir(folder, Context.MODE_PRIVATE);
        File ret = new File(dir, fileName);
        if (!ret.exists()) {
            try {
                if (!ret.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
        }
        return ret;
    }

    private Properties readProps() {
        Properties props = new Properties();
        InputStream in = null; // 创建输入流
        try {
            // A missing file or any load error yields an empty or partly loaded Properties rather
            // than an exception.
            if (!mEntityFile.exists())
                return props;
            in = new FileInputStream(mEntityFile);
            props.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }

    private void saveProps(Properties props) {
        FileOutputStream fos = null;
        try {
            // Writes are skipped when the file no longer exists, so it is never recreated here.
            // store replaces all previous content with the merged set.
            if (!mEntityFile.exists())
                return;
            fos = new FileOutputStream(mEntityFile);
            props.store(fos, "");
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清理掉property
     */
    public void clearProperty(String key) {
        // Writes an encoded empty string instead of removing the key. The key stays present, so
        // getProperty returns the decoded value rather than null or the default.
        setProperty(key, "");
    }

    /**
     * 获取制定字段信息
     */
    public String getProperty(String key) {
        Properties props = readProps();
        if (props != null) {
            // Keys are stored encoded, so the lookup key must be encoded the same way before the
            // search.
            key = DesHelper.encode(key);
            String value = props.getProperty(key);
            if (value != null) {
                value = DesHelper.decode(value);
                return value;
            }
        }
        return null;
    }

    public String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        if (value != null) {
            return value;
        } else {
            return defaultValue;
        }
    }

    /**
     * 批量存储map信息
     */
    public void setProperties(HashMap<String, String> map) {
        HashMap<String, String> temp = new HashMap<String, String>();
        Set<String> keySet = map.keySet();
        Iterator<String> it = keySet.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = map.get(key);
            key = DesHelper.encode(key);
            value = DesHelper.encode(value);
            temp.put(key, value);
        }
        // All entries are encoded first and then merged with one read and one write. Keys already
        // in the file are overwritten.
        Properties props = readProps();
        props.putAll(temp);
        saveProps(props);
    }

    /**
     * 设置一个属性给文件
     */
    public void setProperty(String key, String value) {
        Properties props = readProps();
        key = DesHelper.encode(key);
        value = DesHelper.encode(value);
        props.put(key, value);
        saveProps(props);
    }

}
