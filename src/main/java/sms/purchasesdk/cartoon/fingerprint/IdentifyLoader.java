/*
 * Picks which packaged native-library ABI the APK actually contains and passes it, with the app
 * context, to the native IdentifyApp.init, then stores the native error code in status. getCpuAbi
 * reads two Android system properties through getSystemProperty, then scans the APK's zip entries
 * under lib/ to choose between them. The constructor and the static init() do the same work, and
 * either one may be called.
 */
package sms.purchasesdk.cartoon.fingerprint;

import android.content.ContextWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import sms.purchasesdk.cartoon.util.Global;

public class IdentifyLoader {
	public static Boolean enabled = true;
	/**
	 * Overwritten by each constructor call or init() call with IdentifyApp.getLastError(), read
	 * right after the native init.
	 */
	private static int status=0;

	public IdentifyLoader() {
		try {
			IdentifyApp.init(Global.getContext(), getCpuAbi());
			status=IdentifyApp.getLastError();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void init() {
		try {
			IdentifyApp.init(Global.getContext(), getCpuAbi());
			status=IdentifyApp.getLastError();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    //判断当前手机属于哪个架构的lib
    private static String getCpuAbi () throws IOException {  
        // Returns the ABI whose lib/<abi>/ folder exists in the APK, or null when neither
        // candidate is found.
        String abi = null;  
        String abi2 = null;  
        String result = null;  
        // abi2 receives ro.product.cpu.abi and abi receives ro.product.cpu.abi2. Both calls pass
        // null as the default, because abi is still null when it is passed on this line.
        abi2 =  getSystemProperty("ro.product.cpu.abi", abi);  
        abi =  getSystemProperty("ro.product.cpu.abi2", abi);  
        System.currentTimeMillis();  
        // If the first property can't be read, the APK is not scanned and null goes to native
        // init.
        if (abi2 != null ){
            String apkFileName = ((ContextWrapper) Global.getContext()).getPackageCodePath();  
            ZipFile apkFile = null;  
            boolean isCheckX86Legal = false; //是否含有第二个架构的lib 
            apkFile = new ZipFile(apkFileName);    
            Enumeration<? extends ZipEntry> entries = apkFile.entries();    
            while (entries.hasMoreElements()) {    
                ZipEntry entry = entries.nextElement();    
                String entryName = entry.getName();    
                // A match for abi2 wins at once and ends the scan. A match for abi is only
                // flagged, because a later entry may still match abi2.
                if (entryName.startsWith("lib/" + abi2 + "/")) {  
                	System.currentTimeMillis();
                	result = abi2;
                    break;  
                }  
                if (entryName.startsWith("lib/" + abi + "/")) {  
                	isCheckX86Legal = true;
                }  
            }  
            apkFile.close();
            // Example: the APK holds only lib/armeabi/, abi2 is "armeabi-v7a" and abi is
            // "armeabi", so the scan ends and "armeabi" is returned.
            if(result == null && isCheckX86Legal){
            	result = abi;
            }
        }
        return result;  
    } 

    private static String getSystemProperty(String propName, String defaultValue) {  
        String str = null;  
        try {  
            Class<?> cls = Class.forName("android.os.SystemProperties");  
            Method get = cls.getMethod("get", new Class[] { String.class,    
                    String.class});      
            // Calls SystemProperties.get(name, default) through reflection. Every caught
            // reflective failure leaves str null, so callers get null.
            str = (String)get.invoke(null, new Object[] { propName, defaultValue});    
        } catch (SecurityException e) {  
            e.printStackTrace();
        } catch (NoSuchMethodException e) {  
            e.printStackTrace();
        } catch (ClassNotFoundException e) {  
            e.printStackTrace();  
        } catch (IllegalArgumentException e) {
            e.printStackTrace();    
        } catch (IllegalAccessException e) {
            e.printStackTrace();    
        } catch (InvocationTargetException e) {
            e.printStackTrace();    
        }  
        return str;  
    }  
    

}
