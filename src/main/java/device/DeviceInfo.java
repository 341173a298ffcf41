/*
 * Collects build, screen, package and identifier details into static fields and turns them into
 * one cached query-string fragment of p-keyed parameters. init fills the fields and builds the
 * fragment once, and getInfoParams then returns that cached text. Before they are appended, digits
 * in identifiers are shifted to letters by encodeDigits and free-text values are URL-encoded.
 * getDeviceId prefers imei and falls back to androidId. getProp reads one system property through
 * a shell command.
 */
package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import app.image.StringUtils;

import com.renvivik.baselib.BaseApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo {
	private static String imei;
	private static String imsi;
	private static String androidId;

	/**
	 * Cached output of buildInfoParams, rebuilt only while null or empty, so later field changes
	 * show up only after buildInfoParams is called again.
	 */
	private static String infoParams = null;
	
	//键名
	public static final String DEVICE_ID_KEY = "deviceId";
	public static final String NONCE_KEY = "nonce";
	
	public static final String ARD_TAG = "ard";
	
	//品牌
	public static String brand;
	
	//设备
	public static String model = "";
	
	//build 参数
	private static String release;
	private static String display;
	public static int sdkVersion;
	
	//桌面大小
	private static int screenWidth;
	private static int screenHeight;
	
	//应用包名
	private static String packageName;

	private static boolean initialized = false;

	private static String emptyValue = "";
	
	/**
	 * Returns imei whenever it is non-null, even if it is empty, and otherwise androidId, which
	 * stays null until initDisplayAndTelephony has read it.
	 */
	public static String getDeviceId() {
		if(imei!=null){
			return imei;
		}
		return androidId;
	}
	
	public static String getProp(String property) {
		BufferedReader input = null;
		try {
			// Runs the getprop command and returns only the first output line, or null if the
			// process cannot be started or read.
			Process p = Runtime.getRuntime().exec("getprop " + property);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()),
					4 * 1024);
			return input.readLine();
		} catch (IOException ex) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public synchronized static String getInfoParams(){
		return getCachedInfoParams();
	}
	
	/**
	 * 获取当前工程版本code。同manifest中的android:versionCode。
	 * @return 返回整型的versionCode值。
	 */
	public static int getVersionCode(){
		// Stays 0 when the package lookup fails for any reason, so callers get 0 instead of an
		// exception.
		int code = 0;
		try {
			Context context = BaseApplication.getAppContext();
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			code = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	//初始化方法
	public synchronized static void init(Context context){
		try {
            // A repeat call returns at once unless the screen width or height is still 0, in which
            // case the whole setup runs again to retry reading the display.
            if(initialized){
                boolean needRetry = screenWidth==0||screenHeight==0;
                if(needRetry){
                    //再初始化一次
                }else{
                    //直接返回
                    return;
                }
            }

			//设置应用包名
			packageName = context.getPackageName();
			if (TextUtils.isEmpty(packageName)) {
				packageName = emptyValue;
			}
			initBuildInfo();
			initDisplayAndTelephony(context);
			getCachedInfoParams();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Set even when a step above threw, so a failed first run is retried only if a screen
        // dimension is still 0.
        initialized = true;
	}

	private static void initBuildInfo(){
		//读取品牌
		brand = Build.BRAND;
		//读取产品
		model = Build.MODEL;
		//读取os版本
		release = Build.VERSION.RELEASE;
		//读取build id
		display = Build.DISPLAY;
		if(display!=null&&display.length()>32){
			display = display.substring(0, 32);
		}
		//sdk 版本
		sdkVersion = Integer.valueOf(Build.VERSION.SDK);
	}

	/**
	 * 初始化桌面和telephony信息
	 */
	private static void initDisplayAndTelephony(Context context) {
		if (context == null) {
			return;
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null && wm.getDefaultDisplay() != null) {
			//初始化宽
			screenWidth = wm.getDefaultDisplay().getWidth();
			//初始化高
			screenHeight = wm.getDefaultDisplay().getHeight();
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a TelephonyManager the method stops here, so androidId is also left unset.
		if (tm == null) {
			return;
		}
		//初始化android id
		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		imei = imei!=null?imei.trim():imei;
		//初始化imsi
		imsi = imsi !=null?imsi.trim():imsi;
	}

	private static String getCachedInfoParams(){
		// Builds lazily on first request; p1 and p4 are always appended, so the result is never
		// empty and is built only once.
		if(TextUtils.isEmpty(infoParams)){
			buildInfoParams();
		}
		return infoParams;
	}
	
	/**
	 * 建立设备参数
	 */
	public static void buildInfoParams(){
		StringBuilder builder = new StringBuilder();
		// Example: release 12, version code 5, model Pixel 7 and no imei or imsi give
		// &p1=ard&p3=12&p4=5&p6=Pixel+7, which always begins with an ampersand.
		builder.append("&p1=" + ARD_TAG);
		if (!StringUtils.isEmpty(imei)) {
			builder.append("&p2=" + encodeDigits(imei));
		}
		if (!StringUtils.isEmpty(release)) {
			builder.append("&p3=" + urlEncode(release));
		}
		builder.append("&p4=" + getVersionCode());
		
		//读取手机imsi
		if (!StringUtils.isEmpty(imsi)) {
			// The imsi value is written twice, under the deviceId key and under p5, with the same
			// digit shift.
			builder.append("&" + DEVICE_ID_KEY + "=" + encodeDigits(imsi));
			builder.append("&p5=" + encodeDigits(imsi));
		}
		
		//读取手机名称
		if (!StringUtils.isEmpty(model)) {
			builder.append("&p6=" + urlEncode(model));
		}
		infoParams = builder.toString();
	}
	
	/**
	 * 混淆对数字加一个值
	 */
	private static String encodeDigits(String oldstr) {
		// Null becomes an empty string; otherwise each ASCII digit is raised by 17 code points and
		// other characters are kept, so 46x7 becomes EGxH.
		if (oldstr == null)
			return "";
		int len = oldstr.length();
		StringBuilder str = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			char c = oldstr.charAt(i);
			if (c >= '0' && c <= '9') {
				c += 17;
			}
			str.append(c);
		}
		return str.toString();
	}
	
	private static String urlEncode(String val) {
		try {
			// If encoding throws, val is returned unchanged, so a null input comes back as null.
			val = URLEncoder.encode(val, "utf-8");
		} catch (UnsupportedEncodingException ignored) {
		} catch (NullPointerException ignored) {

		}
		return val;
	}
}
