/*
 * Classifies the active connection into a small integer code and turns such codes into labels.
 * getNetworkType2 reads the active network from ConnectivityManager and, for mobile data, the
 * radio technology from TelephonyManager; getNetworkName(Context) feeds that code to
 * getNetworkName(int).
 */
package com.welvaren.tempaccount.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {
	private static long startTime = System.currentTimeMillis();
	private static int retryCount = 0;
	
	/**
	 * Codes are -1, 1, 2, 4 and 8; 0 or any other value maps to "UNKNOWN".
	 */
	public static String getNetworkName(int type){
		String name;
		switch (type) {
		case -1://没网
			name = "NO_NET";
			break;
		case 1://wifi
			name = "WIFI";
			break;
		case 2://2g
			name = "2G";
			break;
		case 4://3g
			name = "3G";
			break;
		case 8://4g
			name = "4G";
			break;
		default:
			name = "UNKNOWN";
			break;
		}
		
		return name;
	}
	
	public static String getNetworkName(Context context){
		int type = getNetworkType2(context);
		String name = getNetworkName(type);
		return name;
	}
	
	/**
	 * -1=没网
	 * 1=Wifi
	 * 2 = 2g
	 * 4 = 3g
	 * 8 = 4g
	 * 0=未知
	 */
	public static int getNetworkType2(Context context) {   
		int netType = 0;   
		try {   
			ConnectivityManager conn=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);   
			NetworkInfo info=conn.getActiveNetworkInfo();   
			// A missing or unavailable active network gives -1, which differs from 0, meaning
			// connected but unclassified.
			if(info!=null && info.isAvailable()){
				int type = info.getType();
				switch (type) {
				case ConnectivityManager.TYPE_WIFI:
					netType = 1;//wifi
					break;
				case ConnectivityManager.TYPE_MOBILE:
					TelephonyManager tel=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		        	// LTE gives 8, shown as "4G"; a technology absent from these cases leaves
		        	// netType at 0, which reads as "UNKNOWN".
		        	switch (tel.getNetworkType())
		        	{
		        	    case TelephonyManager.NETWORK_TYPE_EDGE:// 2G
		        	    case TelephonyManager.NETWORK_TYPE_GPRS:
		        	    case TelephonyManager.NETWORK_TYPE_CDMA:
		        	    case TelephonyManager.NETWORK_TYPE_1xRTT:
		        	    case TelephonyManager.NETWORK_TYPE_IDEN:

		        	    	netType = 2;
		        	        break;
		        	    case TelephonyManager.NETWORK_TYPE_UMTS:// 3G
		        	    case TelephonyManager.NETWORK_TYPE_HSDPA:
		        	    case TelephonyManager.NETWORK_TYPE_HSPA:
		        	    case TelephonyManager.NETWORK_TYPE_HSUPA:
		        	    case TelephonyManager.NETWORK_TYPE_EVDO_0:
		        	    case TelephonyManager.NETWORK_TYPE_EVDO_A:
		        	    case TelephonyManager.NETWORK_TYPE_EVDO_B:
		        	    case TelephonyManager.NETWORK_TYPE_EHRPD:
		        	    case TelephonyManager.NETWORK_TYPE_HSPAP:
		        	    	netType = 4;
		        	    	break;
		        	    case TelephonyManager.NETWORK_TYPE_LTE:
		        	    	netType = 8;
		        	        break;
		        	}
					break;
				// Network types other than Wi-Fi and mobile stay at 0.
				default:
					break;
				}
			}else{
				netType = -1;
			}
		} catch (Exception e) {   
			// The exception is printed and the code set so far, normally 0, is returned.
			e.printStackTrace();
		}   
		return netType;   
	}
}
