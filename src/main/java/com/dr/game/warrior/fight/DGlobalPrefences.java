/*
 * Keeps app settings and a daily-bonus streak in one private SharedPreferences file, mirroring
 * most values in static fields. The constructor must run first: it stores the Context that every
 * static setter and getter uses and loads the cached fields. It also clears the first-open flag on
 * disk while keeping it true in memory for this run. Setters write through with commit(); some
 * getters return the cached field, while others re-read the file on every call. The bonus methods
 * compare a server time in seconds with the stored streak start to decide whether today continues
 * the streak, restarts it or repeats it.
 */
package com.dr.game.warrior.fight;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TimeZone;

public class DGlobalPrefences {

    /**
     * Set only by the constructor. Static methods called before any instance is built throw a
     * NullPointerException.
     */
    private static Context mContext;

    private static final String FILE_DM_PREFERENCES = ".dmgames_prefs";

    private static final String KEY_ISFIRSTOPEN = "isfirstopen";
    private static final String KEY_APPVERSIONCODE = "appversioncode";
    private static final String KEY_APPVERSIONNAME = "appversionname";
    private static final String KEY_MOREGAMESCACHETIME = "moregamescachetime";
    private static final String KEY_MOREGAMESSHOULDUPDATE = "moregamesshouldupdate";
    private static final String KEY_MOREGAMESUPDATE = "moregamesupdatetime";
    private static final String KEY_FULLSCREENGAME = "fullscreengame";
    private static final String KEY_CONSUMORDERID = "consumorderid";

    /**
     * Referrer suffixes appended to store links, one for each source tag.
     */
    public final static String FStail = "&referrer=utm_source%3DFS_";
    public final static String FVtail = "&referrer=utm_source%3DFV_";

    private static final String KEY_USERCOUNTRY = "usercountry";
    private static final String KEY_USERCOUNTRY_LAST_MODIFIED = "usercountrylastmodified";
    private static final String KEY_USERCOUNTRY_CACHE_CONTROL = "usercountrycachecontrol";
    private static final String KEY_LASTSAVED_NETWORKAVILABLE = "lastsavednetworkavilable";
    private static final String KEY_LASTSAVED_LOCALTIME = "lastsavedlocaltime";
    private static final String KEY_LASTSAVED_SERVERTIME = "lastsavedservertime";
    private static final String KEY_LASTSAVED_RUNNINGTIME = "lastsavedrunningtime";

    private static final String KEY_WRITE_EXTERNAL_STORAGE = "writeexternalstorage";

    /**
     * One hour in milliseconds, used to turn a raw time zone offset into whole hours.
     */
    private static final int HOUR = 3600 * 1000;
    /**
     * Reset to 0 by the constructor and not read or written anywhere else in this class.
     */
    public static long serverTime;

    private static boolean mFirstOpen = true;
    private static Integer mAppVersionCode = -1;
    private static String mAppVersionName = null;
    private static long mMoreGamesCacheTime = -1;
    private static boolean mIsMoreGamesShouldReload = false;
    private static int mFullScreenShowTimes = 0;
    private static String mConsumOrderId = "";
    private static boolean mbWRITE_EXTERNAL_STORAGE = false;

    private static String mMoreGamesUpdateTime = null;
    private static final String BONUS_TIME = "BonusTime";
    private static final String BONUS_COUNT = "BonusCount";
    private static int bonusCount = 0;
    private static long bonusTime = 0;

    /**
     * One day in seconds, so the bonus methods expect times in seconds rather than milliseconds.
     */
    private static final long DAY = 86400;


    public DGlobalPrefences(Context context) {
        if (context == null) {
            throw new RuntimeException("SharedPreferences init failed: context can't be null");
        }
        mContext = context;

        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mFirstOpen = settings.getBoolean(KEY_ISFIRSTOPEN, true);
        // mFirstOpen was read before this write, so isFirstOpen stays true for the whole first
        // run, while the next launch reads false.
        if (isFirstOpen()) {
            settings.edit().putBoolean(KEY_ISFIRSTOPEN, false).commit();
        }
        mAppVersionCode = settings.getInt(KEY_APPVERSIONCODE, -1);
        mAppVersionName = settings.getString(KEY_APPVERSIONNAME, null);
        mMoreGamesCacheTime = settings.getLong(KEY_MOREGAMESCACHETIME, -1);
        mIsMoreGamesShouldReload = settings.getBoolean(KEY_MOREGAMESSHOULDUPDATE, false);
        mMoreGamesUpdateTime = settings.getString(KEY_MOREGAMESUPDATE, null);
        bonusCount = settings.getInt(BONUS_COUNT, 0);
        bonusTime = settings.getLong(BONUS_TIME, 0);
        serverTime = 0;
    }


    public static void setIsFirstOpen(boolean isFirstOpen) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mFirstOpen = isFirstOpen;
        settings.edit().putBoolean(KEY_ISFIRSTOPEN, mFirstOpen).commit();
    }

    public static boolean isFirstOpen() {
        return mFirstOpen;
    }

    public static void setAppVersionCode(int versioncode) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mAppVersionCode = versioncode;
        settings.edit().putInt(KEY_APPVERSIONCODE, mAppVersionCode).commit();
    }
    public static int getAppVersionCode() {
        return mAppVersionCode;
    }

    public static void setAppVersionName(String versionName) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mAppVersionName = versionName;
        settings.edit().putString(KEY_APPVERSIONNAME, mAppVersionName).commit();
    }
    public static String getAppVersionName() {
        return mAppVersionName;
    }

    public static void setMoreGamesCacheTime(long cacheTime) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mMoreGamesCacheTime = cacheTime;
        settings.edit().putLong(KEY_MOREGAMESCACHETIME, mMoreGamesCacheTime).commit();
    }
    public static long getMoreGamesCacheTime() {
        return mMoreGamesCacheTime;
    }

    public static void setMoreGamesReload(boolean should) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putBoolean(KEY_MOREGAMESSHOULDUPDATE, should).commit();
        mIsMoreGamesShouldReload = should;
    }
    public static boolean getMoreGamesReload() {
        return mIsMoreGamesShouldReload;
    }
    public static void setMoreGamesUpdateTime(String time) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mMoreGamesUpdateTime = time;
        settings.edit().putString(KEY_MOREGAMESUPDATE, time).commit();
    }
    public static String getMoreGamesUpdateTime() {
        return mMoreGamesUpdateTime;
    }

    /**
     * The package name itself is the key, so each package gets its own counter in the shared file,
     * defaulting to 0.
     */
    public static void setFullScreenShowTimes(String packagename, int showTimes) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putInt(packagename, showTimes).commit();
    }
    public static int getFullScreenShowTimes(String packagename) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mFullScreenShowTimes = settings.getInt(packagename, 0);
        return mFullScreenShowTimes;
    }
    public static void setConsumOrderId(String orderid) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putString(KEY_CONSUMORDERID, orderid).commit();
    }
    /**
     * Re-reads the file on each call and returns null when no order id has been stored,
     * overwriting the cached field.
     */
    public static String getConsumOrderId() {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mConsumOrderId = settings.getString(KEY_CONSUMORDERID, null);
        return mConsumOrderId;
    }
    public static void setPermission_WRITE_EXTERNAL_STORAGE(boolean pass) {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putBoolean(KEY_WRITE_EXTERNAL_STORAGE, pass).commit();
    }
    public static boolean getPermission_WRITE_EXTERNAL_STORAGE() {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mbWRITE_EXTERNAL_STORAGE = settings.getBoolean(KEY_WRITE_EXTERNAL_STORAGE, false);
        return mbWRITE_EXTERNAL_STORAGE;
    }

    /**
     * getRawOffset ignores daylight saving, and the integer division truncates: an offset of +3:30
     * is 12600000 ms, which gives 3. The value is also printed to standard output.
     */
    public static int GetTimeZone()
    {
        // 获取时区
        int time_zone = TimeZone.getDefault().getRawOffset() / HOUR;
        System.out.println("time_zone: " + time_zone + "  Unix TimeStamp: "+ System.currentTimeMillis());
        return time_zone;
    }

    public static int GetTimeZoneOffsetSecond()
    {
        // 获取时区
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    public static int GetTimeZoneOffsetMills()
    {
        // 获取时区
        return TimeZone.getDefault().getRawOffset();
    }

    public static int GetBonusAlreadyGet()
    {
        return bonusCount;
    }

    /**
     * Returns the streak day to grant without saving anything. daySpan counts day boundaries since
     * bonusTime, the start of the streak. Example with bonusCount 2 and bonusTime on day 10: a
     * server time on day 13 gives daySpan 3, which equals bonusCount+1, so it returns 3. Day 14 or
     * later returns 0 as a reset, and day 12 or earlier returns -1. Because of the % 7, bonusCount
     * 6 on its next day also returns 0.
     */
    public static int GetBonusDayCount(long server_time)
    {
        if(server_time==-1)
        {
            return  -1;
        }
        long daySpan = server_time / DAY - bonusTime / DAY;

        if (daySpan > bonusCount + 1) {
            return 0; // 清零
        } else if (daySpan == bonusCount + 1) {
            return (bonusCount + 1) % 7;
        }
        return -1;
    }

    /**
     * Saves the result of the same daySpan rule that GetBonusDayCount uses, so call both with the
     * same server time for them to agree. A reset sets the count to 0 and moves bonusTime to now.
     * A continuation only increments the count and keeps bonusTime at the streak start, so daySpan
     * keeps growing along with the count. Any other span leaves the stored values unchanged.
     */
    public static void SetBonusDay(long server_time)
    {
        SharedPreferences settings = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);

        if(server_time==-1)
        {
            return;
        }

        long daySpan = server_time / DAY - bonusTime / DAY;
        Log.e("123","daySpan: "+daySpan);

        // With nothing stored yet, bonusTime is 0 and daySpan is very large, so a first call with
        // a current time lands here and starts the streak.
        if(daySpan>bonusCount+1)
        {
            bonusCount=0;
            bonusTime = server_time;

            settings.edit().putInt(BONUS_COUNT, bonusCount).commit();
            settings.edit().putLong(BONUS_TIME, bonusTime).commit();
        }
        else if(daySpan==bonusCount+1)
        {
            bonusCount++;


            settings.edit().putInt(BONUS_COUNT, bonusCount).commit();

        }
    }

}
