package sms.purchasesdk.cartoon.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import sms.purchasesdk.cartoon.util.Global;

/**
 * Reads the billing config files from the app's assets; each returns null when the file is absent.
 */
public class ResourceLoader {

    public static String loadCorpXml() {
        return loadAsset("iap.xml");
    }

    public static String loadCorpXmlSecondary() {
        return loadAsset("iap_corp.xml");
    }

    public static String loadWoXml() {
        return loadAsset("iap_wo.xml");
    }

    public static String loadTelXml() {
        return loadAsset("iap_tel.xml");
    }

    private static String loadAsset(String name) {
        try {
            InputStream in = Global.getContext().getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
