/*
 * Collects tracking parameters as an insertion-ordered map of key to value and turns them into a
 * query-string fragment. Setters put values under names held in KEY. toString encodes every
 * non-empty entry, then appends each product element with a 1-based index. applyTags hands the
 * whole map to ATTag.track. Because the map is a LinkedHashMap, putting an existing key replaces
 * its value but keeps its first position in the output.
 */
package com.at;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

public class ATParams extends LinkedHashMap<String,String>
{
    private ATParams.BackgroundType backgroundType;
    /**
     * Public and mutable; toString serializes these after the map entries, in list order.
     */
    public ArrayList<ATProductElement> productElements = new ArrayList<ATProductElement>();
    private Timer timer = null;

    public void setCountry(String country)
    {
        put(KEY.COUNTRY, country);
    }

    /**
     * Maps the offline mode and network status to a value stored under KEY.COUNTRY.
     * OfflineModeAlways wins over any network status, and ReachableViaWWAN gives gsm. If nothing
     * matches, for example a null status with another mode, no entry is written.
     */
    public void setConnectionType(ATTag.OfflineMode offlineMode, ATReachability.NetworkStatus networkStatus)
    {
        try
        {
            if (offlineMode == ATTag.OfflineMode.OfflineModeAlways)
            {
                setCountry("offline");
            }
            else if (networkStatus == ATReachability.NetworkStatus.ReachableViaWiFi)
            {
                setCountry("wifi");
            }
            else if (networkStatus == ATReachability.NetworkStatus.ReachableViaWWAN)
            {
                setCountry("gsm");
            }
            else if (networkStatus == ATReachability.NetworkStatus.NotReachable)
            {
                setCountry("wifi");
            }
            return;
        }
        catch (Throwable e)
        {
            // Any Throwable is only logged, so a failure leaves the map unchanged and the caller
            // continues.
            Log.d("ATParams", "Unable to get wifi state");
        }
    }

    public void setSecondarySession(String secondarySession)
    {
        put(KEY.SECONDARY_SESSION, secondarySession);
    }

    public boolean hasSecondarySession()
    {
        // True even when the stored value is null or empty, although toString then omits that
        // entry.
        return containsKey(KEY.SECONDARY_SESSION);
    }

    public void setPage(String page)
    {
        put(KEY.PAGE, page);
    }

    public void applyTags()
    {
        // Hands this object itself to ATTag.track, with no copy made here.
        ATTag.track(this);
    }

    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> entries = entrySet().iterator();
        while (entries.hasNext())
        {
            Map.Entry<String, String> entry = entries.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Null and empty values are skipped, and keys are not encoded. Every kept pair starts
            // with &, so a non-empty result also begins with &. Example: p set to home page and s2
            // empty give &p=home+page.
            if ((value != null) && (value.length() > 0)) {
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // spaces into +.
                builder.append("&").append(key).append("=").append(URLEncoder.encode(value));
            }
        }
        // The null check covers productElements being reassigned to null, which is possible
        // because the field is public.
        if (this.productElements != null)
        {
            int size = this.productElements.size();
            for (int i = 0; i < size; i++) {
                // Indices start at 1, so the first element gets toParamString(1).
                builder.append(this.productElements.get(i).toParamString(i + 1));
            }
        }
        return builder.toString();
    }

    public BackgroundType getBackgroundType()
    {
        return this.backgroundType;
    }

    public static enum BackgroundType
    {
        NONE, TASK;

        private BackgroundType() {}
    }

    /**
     * Parameter names used as map keys. The fields are public static but not final, so assigning
     * one changes the name used by every later put that reads it.
     */
    public static final class KEY
    {
        public static String NEW_CUSTOMER = "newcus";
        public static String PDT = "pdt";

        public static String LANGUAGE = "lng";
        public static String MODEL = "mdl";
        public static String OS = "os";
        public static String COUNTRY = "cn";
        public static String APP_VERSION = "apvr";
        public static String CLIENT_ID = "idclient";
        public static String SECONDARY_SESSION = "s2";
        public static String SESSION = "s";
        public static String PAGE = "p";
        public static String PRODUCT_ID = "pid";
        public static String PRODUCT_CHAPTER = "pchap";
        public static String PRODUCT_ID_TYPE = "pidt";

        public static String NAME = "na";

        public static String HL = "hl";

        public static String XTO = "xto";
        public static String X = "x";
        public static String F = "f";
        public static String MC = "mc";
        public static String NP = "np";

        public static String CLICK = "clic";

        public static String TYPE = "type";

        public static String ATI = "ati";
        public static String ATC = "atc";

        public static String PUBLISHER = "pub";
        public static String PLAYER = "plyr";

        public static String A_KEY = "a";

        public static String REFRESH = "rfsh";

        public static String M1 = "m1";
        public static String M3 = "m3";
        public static String M4 = "m4";
        public static String M5 = "m5";
        public static String M6 = "m6";
        public static String M7 = "m7";
        public static String M8 = "m8";

        public static String CART_ID = "idcart";

        public static String COMMAND = "cmd";
        public static String ROI_MT = "roimt";
        public static String MT_HT = "mtht";
        public static String MTTTC = "mtttc";

        public static String FP = "fp";
        public static String FPHT = "fpht";
        public static String TAX = "tax";
        public static String MP = "mp";

        public static String DL = "dl";
        public static String ST = "st";

        public static String PCD = "pcd";

        public static String QTE = "qte";
        public static String MT = "mt";
        public static String DSC = "dsc";
        public static String DSCHT = "dscht";

        public static String PCODE = "pcode";

        public static String INT_TYPE = "INT";
        public static String N_TYPE = "N";
        public static String T_TYPE = "T";
        public static String S_TYPE = "S";
        public static String A_TYPE = "A";

        public static String AUDIO = "audio";
        public static String VIDEO = "video";
        public static String ANIMATION = "animation";
        public static String INTERSTITIAL = "int";
        public static String EXTERNAL = "ext";

        public static String COMMAND_ID = "ID_COMMANDC";
        public static String PRODUCT_NAME = "PRODUCT_NAME";
        public static String QUANTITY = "QUANTITY";
        public static String PRICE = "PRICE";
        public static String PRICE_WITH_TAXES = "PRICE_TAXES";
        public static String TAXES = "TAXES";
        public static String DS = "DS";
        public static String DSCC = "DSCC";
        public static String DISCOUNT_CODE = "DISCOUNT_CODE";
        public static String O_PARAM = "o";

        public static String GY = "gy";
        public static String GX = "gx";
        public static String MFMD = "mfmd";
        public static String STC = "stc";
        public static String AN = "an";
        public static String AT = "at";
        public static String AC = "ac";
        public static String R_PARAM = "r";
        public static String PTYPE ="ptype";
        public static String FLD="fld";
        public static String LCH = "lch";
        public static String REFSTORE ="refstore";

        public static String DSLU = "dslu";

    }
}
