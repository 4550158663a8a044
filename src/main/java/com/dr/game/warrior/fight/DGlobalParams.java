/*
 * Holds shared constants, namely server response keys and store or server URLs, plus three
 * package-name helpers. isOldGames and isInstalledTheseGames return true only when a name equals
 * one of the values listed in their conditions. getPackageName pulls a package id out of a store
 * link and is independent of the other two.
 */
package com.dr.game.warrior.fight;

import android.content.Context;

public class DGlobalParams {
    /**
     * Key names looked up in server responses for the status code, the payload and the message.
     */
    public static final String Server_CODE = "code";
    public static final String Server_DATA = "data";
    public static final String Server_MSG = "msg";

    public static final String SERVER_FULLSCREEN_URL = "";
    public static final String SERVER_POP_APPS_URL = "";
    public static final String SERVER_MOREGAMES_URL = "https://myket.ir/app/com.dr.game.warrior.fight";
    public static final String SERVER_MOREAPPS_URL = "https://myket.ir/app/com.dr.game.warrior.fight";
    public static final String SERVER_USER_BEHAVIOR_URL = "";
    public static final String SERVER_TEST_FEATUREVIEW_TIME_URL = "http://203.0.113.10/featureview/gettime/";
    public static final String SERVER_NEW_FEATUREVIEW_TIME_URL = "http://featureview.example/featureview/gettime/";
    public static final String SERVER_NEW_FEATUREVIEW_URL = "";
    public static final String SERVER_ANALYTICS_URL = "";



    /**
     * Checks the running app's own package name. Any exception while comparing is printed, and the
     * result stays false.
     */
    public static boolean isOldGames(Context ctx) {
        boolean ret = false;
        String packageName = ctx.getPackageName();
        try {
            if (packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ||
                    packageName.equals("")
                    ) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * A null packname throws a NullPointerException here, because this method catches nothing.
     */
    public static boolean isInstalledTheseGames(String packname) {
        boolean ret = false;
        if (packname.equals("")
                ||
                packname.equals("")
                ||
                packname.equals("")
                ||
                packname.equals("")
                ||
                packname.equals("")||
                packname.equals("")||
                packname.equals("")||
                packname.equals("")||
                packname.equals("")||
                packname.equals("")) {
            ret = true;
        }
        return ret;
    }


    // Extracts the package name from the "?id=" parameter of a store link
    public static String getPackageName(String url) {
        String packName = null;
        try {
            // Example: a link ending in "?id=com.a.b&x=1" splits to "com.a.b&x=1", and the next
            // split stops at '&', giving "com.a.b". Without "?id=", index 1 is out of range. The
            // same happens for a link ending in "?id=", because split drops trailing empty pieces.
            // In both cases the exception is caught and null is returned.
            String packagetmp = url.split("\\?id=")[1];
            if (packagetmp != null) {
                packName = packagetmp.split("[^\\.A-Za-z0-9]")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packName;
    }
}
