package com.welvaren.tempaccount.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

public class AccountStore {
    private DeviceInfo deviceInfo = null;
    private Context context = null;
    public String readValue(String key) {
        boolean enableBroadcast = true;

        String value=resolveValue(key, enableBroadcast);
        return value;
    }

    private static String fileSeed = "sdklogin";
    private static int prefixLength = 7;
    private static int suffixLength = 7;

    private String readFile(String filePath) {
        String data="";
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            int size = fis.available(); // 得到文件大小
            byte buffer[] = new byte[size];
            fis.read(buffer); // 读数据
            fis.close();
            data = new String(buffer) + "";
            if (isValid(data))
                data = stripPadding(data);
        } catch (Exception e) {
            data="";

        }
       return data;
    }

    private String[] getReversedFilePaths() {
        String[] paths = new String[3];
        paths[0] = reverseFileName(this.getFilesDirPath());
        paths[1] = reverseFileName(this.getExternalFilePath());
        paths[2] = reverseFileName(this.getRingtonesFilePath());
        return paths;
    }

    public String getAppId() {
        return DeviceInfo.appId;
    }

    public String getDeviceId() {
        return this.deviceInfo.deviceId;
    }

    public AccountStore(Context context) {
        this.context = context;
        this.deviceInfo = DeviceInfo.getInstance(context);
    }

    private String resolveValue(String key, boolean broadcast) {
        String value = null;
        String files[] = getFilePaths();
        String contents[] = new String[files.length];
        int invalid_count = 0;
        for (int i = 0; i < files.length; ++i) {
            contents[i] = readFile(files[i]);
            if (isBlank(contents[i]))
                invalid_count++;
        }

        if (invalid_count != files.length) {
            // a blank copy or two equal neighbouring copies send every copy through decoding
            boolean scanAll = false;
            for (int i = 0; i < contents.length - 1; ++i) {
                if (isBlank(contents[i]) || contents[i].equalsIgnoreCase(contents[i + 1])) {
                    scanAll = true;
                    break;
                }
            }

            if(!scanAll){
                value=decodeEntry(contents[0],key);
            }else{
                for (int i = 0; i < contents.length; ++i) {
                    value = decodeEntry(contents[i], key);
                    if (isValid(value))
                        break;
                }
                if (isBlank(value))
                    return "";

                if (broadcast) {
                    saveToAllPaths(value, key);
                }
                return  value;
            }

        }
        return value;
    }

    private String encrypt(String value, String key) {
        return CryptoUtil.encrypt(value, key);
    }
    private String reverseFileName(String filePath) {
        int index = filePath.lastIndexOf("/");
        String name = filePath.substring(index + 1);
        name = new StringBuffer(name).reverse().toString();
        String filePath2 = filePath.substring(0, index + 1) + name;
        return filePath2;
    }

    // The first char holds a digit n; the data is followed by 1 + 2n random chars.
    private String addPadding(String data) {
        data = CryptoUtil.randomHex(prefixLength) + data + CryptoUtil.randomHex(suffixLength);

        Random rand = new Random(System.currentTimeMillis());
        String prefix = "", postfix = "";
        int flag = rand.nextInt(10);
        prefix += (char) (48 + flag);
        postfix += CryptoUtil.randomHex(1 + flag * 2);

        data = prefix + data + postfix;

        return data;
    }
    private String decodeEntry(String value, String key) {
        String result;
        if (isBlank(value)) {
            result = "" + null;
        } else {
            result = "" + CryptoUtil.decrypt(value, key);
        }
        return result;
    }

    private void writeFile(String filePath, String data) {
        try {
            if (isValid(data)) {
                data = addPadding(data);
            }

            File file = new File(filePath);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data.getBytes());
            outputStream.close();
        } catch (Exception e) {

        }
    }

    private String decryptValue(String value) {
        String result = null;
        if (isBlank(value)) {
        } else {
            String key = "htp";
            result = CryptoUtil.decrypt(value, key);
        }
        return result;
    }

    void saveToReversedPaths(String value) {
        value = "" + value;
        String key = ".";

        value = CryptoUtil.encrypt(value, key);
        String paths[] = getReversedFilePaths();
        for (String path : paths) {
            writeFile(path, value);
        }
    }

    public void saveToAllPaths(String value, String key) {
        value = encrypt(value, key);
        String files[] = getFilePaths();
        for (String path : files) {
            writeFile(path, value);
        }
    }


    private String stripPadding(String data) {
        if (isBlank(data) || data.length() < prefixLength + suffixLength)
            return "";

        int flag = data.charAt(0) - 48;
        data = data.substring(1, data.length() - (1 + flag * 2));
        data = data.substring(prefixLength, data.length() - suffixLength);
        return data;
    }



    private String[] getFilePaths() {
        String[] paths = new String[3];
        paths[0] = getFilesDirPath();
        paths[1] = getExternalFilePath();
        paths[2] = getRingtonesFilePath();
        return paths;
    }

    private String getFilesDirPath() {
        String filePath = getDeviceId() + getAppId() + "s";
        String md5 = CryptoUtil.md5(filePath);
        md5 = md5.substring(8);
        return context.getFilesDir().toString() + "/" + md5;
    }

    private String getExternalFilePath() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ".ssj" + "jsy/f" + "iles/";
        File file = new File(filePath);
        if (!file.exists())
            file.mkdirs();

        String name = getDeviceId() + getAppId() + "0";
        String md5 = CryptoUtil.md5(name);
        md5 = md5.substring(8);
        return filePath + "" + md5;
    }

    private String getRingtonesFilePath() {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES).getAbsolutePath() + "/" + "f" + "ile" + "s/";
        File file = new File(filePath);
        if (!file.exists())
            file.mkdirs();

        String name = getDeviceId() + getAppId() + "l";
        String md5 = CryptoUtil.md5(name);
        md5 = md5.substring(8);
        return filePath + "" + md5;
    }

    private String getInternalFilePath() {
        String filePath = getDeviceId() + getAppId() + "1";
        String md5 = CryptoUtil.md5(filePath);
        md5 = md5.substring(8);
        return context.getFilesDir().toString() + "/" + md5;
    }

    public String loadAccount() {
        String paths[] = getReversedFilePaths();
        String plaintext = null;
        for (int i = 0; i < paths.length; ++i) {
            plaintext = readFile(paths[i]);
            if (isValid(plaintext)) {
                plaintext = "" + plaintext;
                String key = ".";
                plaintext = CryptoUtil.decrypt(plaintext, key);
            }
            if (isValid(plaintext)) {
                saveToReversedPaths(plaintext);
                return plaintext;
            }
        }

        return null;
    }

    public String loadInternal() {
        String filePath = getInternalFilePath();
        String plaintext = readFile(filePath);
        if (isValid(plaintext)) {
            plaintext = decryptValue(plaintext);
        }
        return plaintext;
    }

    private boolean isValid(String string) {
        return string != null && string.length() > 0 && !string.equalsIgnoreCase("null");
    }

    private boolean isBlank(String string) {
        return !(string != null && (string.trim().length() != 0 && !string.equalsIgnoreCase("null")));
    }
}
