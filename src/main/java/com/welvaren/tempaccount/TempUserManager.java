/*
 * Static entry point for getting a temp user. The first getTempUser call builds a single
 * TempUserManagerImpl from its context, and every later getTempUser, cancel and release call goes
 * to that same instance. init writes the access token into DeviceInfo, where
 * TempAccountServiceImpl reads it back.
 */
package com.welvaren.tempaccount;

import android.content.Context;

import com.welvaren.tempaccount.login.TempUserController;
import com.welvaren.tempaccount.login.TempUserManagerImpl;
import com.welvaren.tempaccount.util.DeviceInfo;

public class TempUserManager {
	
	private static TempUserController service ;
   private TempUserManager(){}
	/**
	 * 获得临时账号
	 */
	public static void getTempUser(Context context, long timeout, OnGetTempUserCallBack callback) {
		// This is a double-checked creation; once the service exists, the context passed on later
		// calls is ignored.
		if(service == null) {
			synchronized (TempUserManager.class) {
				if(service == null) {
					service = new TempUserManagerImpl(context);
				}
			}
		}
		service.getTempUid(timeout, callback);
	}

	public static void getTempUser(Context context,  OnGetTempUserCallBack callback){
		// Passes a default timeout of 20000 to the longer overload.
		getTempUser(context,20000, callback);
	}

	public static void cancel(){
		// Does nothing when getTempUser has never run.
		if(service != null) {
			service.cancel();
		}
	}
	
	public static void release(){
		if(service != null) {
			service.release();
		}
	}

    public static void init(String accessToken) {
        DeviceInfo.accessToken = accessToken;
    }

    //jar包版本号
	public static String getVersion(){
		return "2.1.0";
	}



}
