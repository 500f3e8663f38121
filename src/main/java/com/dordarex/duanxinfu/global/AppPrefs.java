/*
 * Wraps PreferenceUtils with typed static accessors: each setter writes one value under a fixed
 * string key, and the matching getter reads that key with a default. Each getter casts the
 * returned Object to String or boolean. The class holds no state of its own, so every read goes
 * through PreferenceUtils. The casts require each key to be written with the type its getter
 * expects, or the read throws ClassCastException.
 */
package com.dordarex.duanxinfu.global;

import com.dordarex.duanxinfu.util.PreferenceUtils;

public class AppPrefs {
    public static void setNewVersion(boolean isNewVersion) {
        PreferenceUtils.put("isNewVersion", isNewVersion);
    }
    /**
     * Reads false when the flag was never written, so only an explicit setNewVersion(true) makes
     * it report true.
     */
    public static boolean isNewVersion() { return (boolean) PreferenceUtils.get("isNewVersion", false);
    }
    public static void setDeviceId(String deviceId) {
        PreferenceUtils.put("deviceId", deviceId);
    }

    public static String getDeviceId() {
        // Returns the empty string rather than null when no device id has been stored; the other
        // string getters use the same empty default.
        return (String) PreferenceUtils.get("deviceId", "");
    }

    public static void setUsername(String username) {
        PreferenceUtils.put("username", username);
    }

    public static String getUsername() {
        return (String) PreferenceUtils.get("username", "");
    }

    public static void setMerchantName(String merchantName) {
        PreferenceUtils.put("merchantName", merchantName);
    }

    public static String getMerchantName() {
        return (String) PreferenceUtils.get("merchantName", "");
    }

    public static void setMerchantId(String merchantId) {
        PreferenceUtils.put("merchantId", merchantId);
    }

    public static String getMerchantId() {
        return (String) PreferenceUtils.get("merchantId", "");
    }

    public static void setRoleId(String roleId) {
        PreferenceUtils.put("roleId", roleId);
    }

    public static String getRoleId() {
        return (String) PreferenceUtils.get("roleId", "");
    }

    /**
     * Stored as a boolean under "isCompany", and isCompany casts the read value to boolean, so
     * this key must not be written with another type.
     */
    public static void setCompany(boolean isCompany) {
        PreferenceUtils.put("isCompany", isCompany);
    }

    /**
     * Defaults to true when never stored, as isScan does; the new-version and downloading flags
     * default to false instead.
     */
    public static boolean isCompany() { return (boolean) PreferenceUtils.get("isCompany", true); }
    public static void setScan(boolean isScan) {
        PreferenceUtils.put("isScan", isScan);
    }
    public static boolean isScan() { return (boolean) PreferenceUtils.get("isScan", true); }

   /**
    * The flag is persisted, so a true value left by an interrupted process is still read back on
    * the next start until false is written.
    */
   public static void setDownLoading(boolean isDownLoading) {
       PreferenceUtils.put("isDownLoading", isDownLoading);
   }
    public static boolean isDownLoading() { return (boolean) PreferenceUtils.get("isDownLoading", false); }

    /**
     * From here on each pair uses its own digits as the key; for example, set7401("a") stores "a"
     * under "7401", and get7401 returns "a", or "" if nothing was set.
     */
    public static void set7401(String id) {
        PreferenceUtils.put("7401", id);
    }

    public static String get7401() {
        return (String) PreferenceUtils.get("7401", "");
    }

    public static void set7402(String id) {
        PreferenceUtils.put("7402", id);
    }

    public static String get7402() {
        return (String) PreferenceUtils.get("7402", "");
    }

    public static void set7403(String id) {
        PreferenceUtils.put("7403", id);
    }

    public static String get7403() {
        return (String) PreferenceUtils.get("7403", "");
    }

    public static void set7404(String id) {
        PreferenceUtils.put("7404", id);
    }

    public static String get7404() {
        return (String) PreferenceUtils.get("7404", "");
    }

    /**
     * Keys sharing a prefix, such as "74041" and "740411", are separate strings passed to
     * PreferenceUtils, each with its own setter and getter.
     */
    public static void set74041(String id) {
        PreferenceUtils.put("74041", id);
    }

    public static String get74041() {
        return (String) PreferenceUtils.get("74041", "");
    }

    public static void set740411(String id) {
        PreferenceUtils.put("740411", id);
    }

    public static String get740411() {
        return (String) PreferenceUtils.get("740411", "");
    }
    public static void set740412(String id) {
        PreferenceUtils.put("740412", id);
    }

    public static String get740412() {
        return (String) PreferenceUtils.get("740412", "");
    }
    public static void set74042(String id) {
        PreferenceUtils.put("74042", id);
    }

    public static String get74042() {
        return (String) PreferenceUtils.get("74042", "");
    }

    public static void set740421(String id) {
        PreferenceUtils.put("740421", id);
    }

    public static String get740421() {
        return (String) PreferenceUtils.get("740421", "");
    }
    public static void set740422(String id) {
        PreferenceUtils.put("740422", id);
    }

    public static String get740422() {
        return (String) PreferenceUtils.get("740422", "");
    }
    public static void set740423(String id) {
        PreferenceUtils.put("740423", id);
    }

    public static String get740423() {
        return (String) PreferenceUtils.get("740423", "");
    }
    public static void set740424(String id) {
        PreferenceUtils.put("740424", id);
    }

    public static String get740424() {
        return (String) PreferenceUtils.get("740424", "");
    }
}
