/*
 * Gathers device facts into itself, a string map, when it is constructed, and renders them as URL
 * query parameters. The constructor calls collectDeviceInfo, which stores language, model, OS
 * release, app version, a hashed device id, brand-and-model and screen size under ATParams keys.
 * Each fact sits in its own try block, so one failure only logs and leaves that key out. Most
 * values pass through removeSpacesLowerCase, the Android ID also goes through md5Hash, and
 * toString joins the non-empty entries as "&key=value" pairs for appending to a hit URL.
 */
package com.at;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

public class ATPhoneInformation extends HashMap<String, String> {

    /**
     * Hex MD5 of the normalized Android ID; stays null if that step throws.
     */
    private String clientId;

	public ATPhoneInformation(Context context) {
		super();
        collectDeviceInfo(context);
	}

	private void collectDeviceInfo(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        String packageName = ctx.getPackageName();
        ContentResolver cr = ctx.getContentResolver();

        try {
        	// Hyphens become underscores before lowercasing, e.g. a tag-style "en-US" ends up as
        	// "en_us".
        	String language = Locale.getDefault().toString().replaceAll("-", "_");
        	language = removeSpacesLowerCase(language);
        	put(ATParams.KEY.LANGUAGE, language);
        }
        catch(Throwable e) {
        
            Log.d("AT", "PhoneInformation() Unable to get Locale");
        }

        try {
        	String model = removeSpacesLowerCase(Build.MODEL);
            put(ATParams.KEY.MODEL, model);
        }
        catch(Throwable e) {

            Log.d("AT", "PhoneInformation() Unable to get Model");
        }

        try {
        	// Built as "[android]-[release]" and then normalized, e.g. release "4.4.2" gives
        	// "[android]-[4.4.2]".
        	String os = removeSpacesLowerCase("[" + "android" + "]-[" + Build.VERSION.RELEASE + "]");
			put(ATParams.KEY.OS, os);
        }
        catch(Throwable e) {

            Log.d("AT", "PhoneInformation() Unable to get os version");
        }

        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            String appVersion = removeSpacesLowerCase(pi.versionName);
            // Brackets are added after normalization, so a null versionName gives "[null]" rather
            // than an exception.
            put(ATParams.KEY.APP_VERSION, "[" + appVersion + "]");
        }
        catch(Throwable e) {

            Log.d("AT", "PhoneInformation() Unable to get application version");
        }

        try {
			// getString can return null; removeSpacesLowerCase then passes null on,
			// input.getBytes() in md5Hash throws, and the catch below leaves the client id out.
			String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
			androidId = removeSpacesLowerCase(androidId);
            clientId = md5Hash(androidId);
			put(ATParams.KEY.CLIENT_ID, clientId);
		}
		catch(Throwable e) {

			Log.d("AT", "PhoneInformation() Unable to get client id");
		}

        try {
			StringBuilder b = new StringBuilder();
			b.append('[');
			// The regex strips every non-word character and underscores, leaving letters and
			// digits, e.g. brand "Acme-Co" and model "X 1_a" give "[acmeco]-[x1a]".
			b.append(removeSpacesLowerCase(Build.BRAND.replaceAll("(\\W)|(_)", "")));
			b.append(']');
			b.append('-');
			b.append('[');
			b.append(removeSpacesLowerCase(Build.MODEL.replaceAll("(\\W)|(_)", "")));
			b.append(']');
			String markAndModel = b.toString();
			put(ATParams.KEY.MFMD, markAndModel);
		}
		catch(Throwable e) {
			
			Log.d("AT", "PhoneInformation() Unable to get mark and model");
		}
		
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager)ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Stored as width x height in pixels, e.g. "1080x1920".
            put(ATParams.KEY.R_PARAM, metrics.widthPixels + "x" + metrics.heightPixels);
        }
        catch(Throwable e) {
			
        	Log.d("AT", "PhoneInformation() Unable to get resolution");
        }
    }

    /**
     * Hashes the string's default-charset bytes with MD5 and reads the digest as a positive
     * BigInteger in base 16. toString(16) drops leading zero digits, so the result can be shorter
     * than 32 characters. Returns null when MD5 is unavailable.
     */
    private String md5Hash(String input) {

        BigInteger big = null;
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes(), 0, input.length());
            big = new BigInteger(1, digest.digest());
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return big == null ? null : big.toString(16);
    }

    /**
     * Splits on the space character only (tabs stay), joins the tokens and lowercases with the
     * default locale; null stays null and "" is returned as is. E.g. "Model 5 X" gives "model5x".
     */
    private String removeSpacesLowerCase(String str) {

        String result = null;
        if (str == null) {

            result = null;
        } else if ("".equals(str)) {

            result  = str;
        } else {

            StringTokenizer st = new StringTokenizer(str, " ", false);
            StringBuffer sb = new StringBuffer();
            while (st.hasMoreElements()) {

                sb.append(st.nextElement());
            }

            result = sb.toString().toLowerCase();
        }
        return result;
    }
    
    /**
     * Entries with a null or empty value are skipped; the rest become "&key=value" in HashMap
     * order, so a non-empty result starts with "&". Values are not URL-encoded here.
     */
    @Override
    public String toString() {
    	
    	StringBuilder b = new StringBuilder();
    	for(Map.Entry<String, String> entry : entrySet()) {
    		
    		String key = entry.getKey();
    		String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {

                b.append("&");
                b.append(key);
                b.append("=");
                b.append(value);
            }
    	}
    	return b.toString();
    }
}
