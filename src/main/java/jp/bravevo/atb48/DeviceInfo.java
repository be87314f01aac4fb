/*
 * Static helpers that ask the running Activity for device, locale, memory and package details.
 * Each call reads from the platform afresh, and nothing is cached or shared between the methods.
 * getAvailableMemory builds on getMemoryClassMb. The two version methods look up the same package
 * info and differ only in whether the version code is appended.
 */
package jp.bravevo.atb48;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfo {
	/** 端末IDを取得 */
	public static String getDeviceId2(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/** 言語コードを取得 */
	public static String getLanguageCode(Activity activity) {
		// Resources から Configuraion を取得して Locale の言語コードを得る
		String language = activity.getResources().getConfiguration().locale.getLanguage();
		// Locale の言語が ja (日本語) のときは ja を返す
		if (Locale.JAPANESE.equals(language))
			language = "ja";
		// Locale の言語が ja (日本語) 以外のときはその言語を返す
		return language;
	}

	/** アプリのメモリクラスを取得(MB単位) */
	public static int getMemoryClassMb(Activity activity) {
		// getMemoryClass gives the per-app heap limit in megabytes, so a value of 128 means 128
		// MB.
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}

	/**
	 * Converts the memory class to bytes and subtracts the native heap bytes now allocated; with a
	 * 128 MB class and 30,000,000 bytes allocated this gives 134,217,728 - 30,000,000 =
	 * 104,217,728.
	 */
	public static long getAvailableMemory(Activity activity) {
		// free = max - allocated
		return (getMemoryClassMb(activity) * 1024 * 1024) - (Debug.getNativeHeapAllocatedSize());
	}
	
	/**
	 * Gives the native heap allocation in bytes, the same figure getAvailableMemory subtracts.
	 */
	public static long getNativeHeapAllocated(Activity activity) {
		return Debug.getNativeHeapAllocatedSize();
	}

	public static String getVersionInfo(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		// These defaults stay in place if the package lookup throws, so the result then reads
		// "0(0)".
		String versionName = "0";
		int versionCode = 0;
        try {
            // GET_ACTIVITIES also fills in activity info, but only versionCode and versionName are
            // read here.
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(),PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Puts the version name first and the code in parentheses after it, e.g. "1.2.0(15)".
        return String.format("%s(%d)", versionName, versionCode);
	}
	
	public static String getVersionName(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		// Falls back to "0" when the lookup throws NameNotFoundException.
		String versionName = "0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(),PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With "%s", a null versionName comes out as the text "null".
        return String.format("%s", versionName);
	}
}
