/*
 * Wraps one SharedPreferences file, "SP_AppStatus", as a static store for location, chosen city,
 * NFC, upgrade, login and user-profile values. Each write goes through a put helper that commits
 * synchronously, and each typed getter supplies a default, so an unset key reads as that default.
 * String writes turn null or empty input into "". Comma-joined lists, namely the attention list
 * and whatever appendToList is given, are kept as a single string and edited by splitting and
 * re-joining. clearKeepingGuideAndCity empties the file but writes back the guide flag, the
 * upgrade version code and the chosen city.
 */
package com.sy.life.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.regex.Pattern;

import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.PrefsHelper;

public final class AppStatusPrefs {
  /**
   * Created when the class first loads, so BaseApplication.getAppContext() must already return a
   * context at that point. Every method in the class shares this single instance.
   */
  private static final PrefsHelper prefs = new PrefsHelper(
      BaseApplication.getAppContext(), "SP_AppStatus");

  /**
   * The constant values are the names actually stored in the file. Renaming one orphans any value
   * already saved under the old name on existing installs.
   */
  public static final String LOCAL_CITY_ID = "local_city_id";
  public static final String LOCAL_CITY_NAME = "local_city_name";
  public static final String LOCAL_CITY_SUPPORT = "local_city_support";
  public static final String LOCAL_CITY_SHOW = "local_city_show";
  public static final String LOCAL_LON = "local_lon";
  public static final String LOCAL_LAT = "local_lat";
  public static final String LOCAL_API = "local_api";
  public static final String CACHE_LON = "cache_lon";
  public static final String CACHE_LAT = "cache_lat";
  public static final String LOCAL_VALID = "local_valid";

  /**
   * Stored as a long by setLastPushLocationTime. Reading this key with getIntPref would fail,
   * because SharedPreferences throws ClassCastException when a stored value has a different type
   * from the one requested.
   */
  public static final String PREF_LAST_PUSH_LOCATION_TIME = "last_push_location_time";

  // 是否为NFC绑定
  public static final String NFC_BIND = "nfc_bind";

  // 保存tag id
  public static final String NFC_TAGID = "nfc_tagid";
  // 保存设备是否开启NFC
  public static final String NFC_INSTALLED = "nfc_installed";

  // 是否已经开启刷新
  public static final String NEED_REFRESH = "need_refresh";

  public static final String NFC_NOT_ALERT = "nfc_not_alert";

  // NFC操作状态
  public static final String NFC_OPT_STATE = "nfc_opt_state";

  // 是否已引导
  public static final String PREF_KEY_HAS_GUIDED = "has_guided";

  /**
   * These three keys, together with the guide flag and the upgrade version code, are the only
   * values that clearKeepingGuideAndCity carries across a clear.
   */
  public static final String CHOOSE_CITY_ID = "choose_city_id";
  public static final String CHOOSE_CITY_NAME = "choose_city_name";
  public static final String CHOOSE_CITY_SHOW = "choose_city_show";

  // 以下是获取城市列表和城市列表的标志
  public static final String GET_CITY_LIST_AND_CHECKED_CITY = "GET_CITY_LIST_AND_CHECKED_CITY";

  public static final String LAST_NOTIFY_UPDATE_DATE = "last_notify_update_date";

  // 是否正在下载新版本
  public static final String DOWNLOADING = "downloding";

  // 最后一次更新的version code
  public static final String UPGRADE_VERSION_CODE = "upgrade_version_code";

  // 是否已经登录
  public static final String USER_LOGINED = "user_logined";

  // user info
  public static final String USER_ID = "user_id";
  public static final String USER_NAME = "user_name";
  public static final String USER_PHONE = "user_phone";
  public static final String USER_NICK_NAME = "user_nick_name";
  public static final String USER_ICON_URL = "user_icon_url";
  public static final String USER_VITALITY = "user_vitality";
  public static final String USER_SHARE_SINA = "user_sharesina";
  public static final String USER_INTEGRAL = "user_integral";
  public static final String USER_SEX = "user_sex";
  public static final String USER_ATTENTION_LIST = "attention_list";
  public static final String USER_BIRTHDAY = "user_birthday";
  public static final String USER_REALNAME = "user_realname";
  // 是否修改过用户资料
  public static final String USER_IS_MODIFY = "user_ismodify";

  public static final String KEY_GRANT_SHARE = "key_grant_share";

  /**
   * Private key, reached only through getLastVerifyTime, setLastVerifyTime and getCodeSendTime,
   * which all share this one entry.
   */
  private static final String LAST_VERIFY_TIME = "last_verify_time";

  public static void markGuided() {
    putBoolean2(PREF_KEY_HAS_GUIDED, true);
  }

  /**
   * Editor.commit() writes to disk on the calling thread before returning, so a following read or
   * a registered listener sees the new value at once. The boolean result of the commit is ignored.
   */
  private static void putBoolean2(String tag, boolean value) {
    prefs.getEditor().putBoolean(tag, value).commit();
  }

  public static void putInt2(String tag, int value) {
    prefs.getEditor().putInt(tag, value).commit();
  }

  /**
   * Null is never stored. A key written with null or "" afterwards reads as "", even when the
   * getter passes a different default.
   */
  public static void putString2(String tag, String value) {
    if (TextUtils.isEmpty(value))
      value = "";
    prefs.getEditor().putString(tag, value).commit();
  }

  /**
   * Moves value to the end of a comma-joined list, dropping earlier copies. With "a,b" and value
   * "a", the builder holds "a,b,a" and the result holds ",a,b,a". The regex removes each "a,"
   * preceded by a comma, leaving ",b,a", and substring(1) stores "b,a". With an empty list, "c" is
   * stored on its own.
   */
  public static void appendToList(String tag, String value) {
    String old = getStringPref(tag, "");
    StringBuilder builder = new StringBuilder(old);
    if (old.equals("")) {
      builder.append(value);
    } else {
      builder.append(",").append(value);
    }

    // The leading comma lets the lookbehind match the first item too. Requiring a comma before and
    // after means only whole items are removed: with "ab,b" and value "b", the "b" inside "ab"
    // stays.
    String result = "," + builder.toString();
    // Pattern.quote makes characters such as '.' or '+' in value match literally. The copy just
    // appended is last and has no comma after it, so it is never removed.
    result = result.replaceAll("(?<=,)" + Pattern.quote(value) + ",", "").substring(1);
    putString2(tag, result);
  }

  private static boolean getBoolPref(String tag, boolean defaultValue) {
    return prefs.getPreferences().getBoolean(tag, defaultValue);
  }

  public static int getIntPref(String tag, int defaultValue) {
    return prefs.getPreferences().getInt(tag, defaultValue);
  }

  public static String getStringPref(String tag, String defaultValue) {
    return prefs.getPreferences().getString(tag, defaultValue);
  }

  public static void clearFlag(String tag) {
    putBoolean2(tag, false);
  }

  /**
   * The default is true, so a flag that was never written counts as set. It reads false only after
   * clearFlag.
   */
  public static boolean isFlagSet(String tag) {
    return getBoolPref(tag, true);
  }

  public static boolean hasGuided() {
    return getBoolPref(PREF_KEY_HAS_GUIDED, false);
  }

  /**
   * Unlike clearKeepingGuideAndCity, this drops every key, including the guide flag and the chosen
   * city.
   */
  public static void clearAll() {
    prefs.clear();
  }

  /**
   * All five values are read before prefs.clear(), because after the clear the reads would return
   * only defaults. The values are then written back with separate commits, so a listener sees five
   * changes. A chosen-city show value that was never set is written back as 1.
   */
  public static void clearKeepingGuideAndCity() {
    boolean hasGuided = prefs.getPreferences().getBoolean(PREF_KEY_HAS_GUIDED, false);
    int versionCode = prefs.getPreferences().getInt(UPGRADE_VERSION_CODE, 0);
    String cityId = getStringPref(CHOOSE_CITY_ID, "");
    String cityName = getStringPref(CHOOSE_CITY_NAME, "");
    int cityShow = getIntPref(CHOOSE_CITY_SHOW, 1);

    prefs.clear();

    putBoolean2(PREF_KEY_HAS_GUIDED, hasGuided);
    putInt2(UPGRADE_VERSION_CODE, versionCode);
    putString2(CHOOSE_CITY_ID, cityId);
    putString2(CHOOSE_CITY_NAME, cityName);
    putInt2(CHOOSE_CITY_SHOW, cityShow);
  }

  public static void setCityListLoaded() {
    putBoolean2(GET_CITY_LIST_AND_CHECKED_CITY, true);
  }

  public static void setUpgradeVersionCode(int versionCode) {
    putInt2(UPGRADE_VERSION_CODE, versionCode);
  }

  public static void setNfcInstalled(boolean installed) {
    putBoolean2(NFC_INSTALLED, installed);
  }

  /**
   * The Boolean is unboxed with booleanValue(), so a null argument throws NullPointerException.
   */
  public static void setNfcNotAlert(Boolean notAlert) {
    putBoolean2(NFC_NOT_ALERT, notAlert.booleanValue());
  }

  public static void setNfcBind(boolean bound) {
    putBoolean2(NFC_BIND, bound);
  }

  public static void setNfcTagId(String tagId) {
    putString2(NFC_TAGID, tagId);
  }

  public static void setNfcOptState(int optState) {
    putInt2(NFC_OPT_STATE, optState);
  }

  public static void setLastPushLocationTime(long lastTime) {
    prefs.getEditor().putLong(PREF_LAST_PUSH_LOCATION_TIME, lastTime).commit();
  }

  public static boolean isNfcInstalled() {
    return getBoolPref(NFC_INSTALLED, false);
  }

  public static boolean isNfcBound() {
    return getBoolPref(NFC_BIND, false);
  }

  public static String getUserId() {
    return getStringPref(USER_ID, "");
  }

  public static boolean isCityListLoaded() {
    return getBoolPref(GET_CITY_LIST_AND_CHECKED_CITY, false);
  }

  public static int getUpgradeVersionCode() {
    return getIntPref(UPGRADE_VERSION_CODE, 0);
  }

  public static boolean isNfcNotAlert() {
    return getBoolPref(NFC_NOT_ALERT, false);
  }

  public static int getNfcOptState() {
    return getIntPref(NFC_OPT_STATE, 0);
  }

  public static boolean isLocalCitySupport() {
    return getBoolPref(LOCAL_CITY_SUPPORT, false);
  }

  /**
   * Defaults to true, so location counts as valid until setLocalValid(false) is stored.
   */
  public static boolean isLocalValid() {
    return getBoolPref(LOCAL_VALID, true);
  }

  public static String getLocalCityId() {
    return getStringPref(LOCAL_CITY_ID, "");
  }

  public static String getLocalLon() {
    return getStringPref(LOCAL_LON, "");
  }

  public static String getLocalLat() {
    return getStringPref(LOCAL_LAT, "");
  }

  public static String getCacheLon() {
    return getStringPref(CACHE_LON, "");
  }

  public static String getCacheLat() {
    return getStringPref(CACHE_LAT, "");
  }

  /**
   * Written under a literal key rather than a named constant, so reading it back needs the same
   * string, "is_in_china".
   */
  public static void setInChina(boolean inChina) {
    putBoolean2("is_in_china", inChina);
  }

  public static long getLastPushLocationTime() {
    return prefs.getPreferences().getLong(PREF_LAST_PUSH_LOCATION_TIME, 0);
  }

  public static void unregisterPrefListener(SharedPreferences.OnSharedPreferenceChangeListener lis) {
    prefs.getPreferences().unregisterOnSharedPreferenceChangeListener(lis);
  }

  /**
   * SharedPreferences does not keep a strong reference to the listener, so the caller must keep
   * its own reference or callbacks may stop. Use the same object with unregisterPrefListener.
   */
  public static void registerPrefListener(SharedPreferences.OnSharedPreferenceChangeListener lis) {
    prefs.getPreferences().registerOnSharedPreferenceChangeListener(lis);
  }

  public static void setLastNotifyUpdateDate(String date) {
    putString2(LAST_NOTIFY_UPDATE_DATE, date);
  }

  public static String getLastNotifyUpdateDate() {
    return getStringPref(LAST_NOTIFY_UPDATE_DATE, "");
  }

  public static void setDownloading(boolean downloading) {
    putBoolean2(DOWNLOADING, downloading);
  }

  public static boolean isDownloading() {
    return getBoolPref(DOWNLOADING, false);
  }

  public static String getLocalApi() {
    return getStringPref(LOCAL_API, "");
  }

  public static String getLocalCityName() {
    return getStringPref(LOCAL_CITY_NAME, "");
  }

  public static int getLocalCityShow() {
    return getIntPref(LOCAL_CITY_SHOW, 1);
  }

  public static boolean isNeedRefresh() {
    return getBoolPref(NEED_REFRESH, false);
  }

  public static void setLocalApi(String value) {
    putString2(LOCAL_API, value);
  }

  public static void setLocalValid(boolean value) {
    putBoolean2(LOCAL_VALID, value);
  }

  public static void setLocalCitySupport(boolean value) {
    putBoolean2(LOCAL_CITY_SUPPORT, value);
  }

  public static void setNeedRefresh(boolean value) {
    putBoolean2(NEED_REFRESH, value);
  }

  public static boolean isUserLogined() {
    return getBoolPref(USER_LOGINED, false);
  }

  public static void setUserLogined(boolean isLogined) {
    putBoolean2(USER_LOGINED, isLogined);
  }

  public static void setKeyGrantShare(String value) {
    putString2(KEY_GRANT_SHARE, value);
  }

  public static String getKeyGrantShare() {
    return getStringPref(KEY_GRANT_SHARE, "");
  }

  public static void setUserName(String userName) {
    putString2(USER_NAME, userName);
  }

  public static String getUserName() {
    return getStringPref(USER_NAME, "");
  }

  public static void setUserPhone(String userPhone) {
    putString2(USER_PHONE, userPhone);
  }

  public static String getUserPhone() {
    return getStringPref(USER_PHONE, "");
  }

  public static void setUserNickName(String nickName) {
    putString2(USER_NICK_NAME, nickName);
  }

  public static String getUserNickName() {
    return getStringPref(USER_NICK_NAME, "");
  }

  public static void setUserIconUrl(String iconUrl) {
    putString2(USER_ICON_URL, iconUrl);
  }

  public static String getUserIconUrl() {
    return getStringPref(USER_ICON_URL, "");
  }

  public static void setUserVitality(int value) {
    putInt2(USER_VITALITY, value);
  }

  public static int getUserVitality() {
    return getIntPref(USER_VITALITY, 0);
  }

  /**
   * Only 1 and 2 are stored; any other input is saved as 2. For example, setUserShareSina(0)
   * stores 2. The getter also defaults to 2.
   */
  public static void setUserShareSina(int value) {
    if (value != 1 && value != 2) {
      value = 2;
    }

    putInt2(USER_SHARE_SINA, value);
  }

  public static int getUserShareSina() {
    return getIntPref(USER_SHARE_SINA, 2);
  }

  public static void setUserIntegral(int value) {
    putInt2(USER_INTEGRAL, value);
  }

  public static int getUserIntegral() {
    return getIntPref(USER_INTEGRAL, 0);
  }

  public static void setUserSex(String userSex) {
    putString2(USER_SEX, userSex);
  }

  public static String getUserSex() {
    return getStringPref(USER_SEX, "");
  }

  public static void setAttentionList(String attentionList) {
    putString2(USER_ATTENTION_LIST, attentionList);
  }

  public static String getAttentionList() {
    return getStringPref(USER_ATTENTION_LIST, "");
  }

  public static void setUserBirthday(String birthday) {
    putString2(USER_BIRTHDAY, birthday);
  }

  public static String getUserBirthday() {
    return getStringPref(USER_BIRTHDAY, "");
  }

  public static void setUserRealName(String realName) {
    putString2(USER_REALNAME, realName);
  }

  public static String getUserRealName() {
    return getStringPref(USER_REALNAME, "");
  }

  public static void setUserIsModify(int isModify) {
    putInt2(USER_IS_MODIFY, isModify);
  }

  public static int getUserIsModify() {
    return getIntPref(USER_IS_MODIFY, 0);
  }

  public static void setUserId(String userId) {
    putString2(USER_ID, userId);
  }

  public static String getChooseCityId() {
    return getStringPref(CHOOSE_CITY_ID, "");
  }

  public static String getChooseCityName() {
    return getStringPref(CHOOSE_CITY_NAME, "");
  }

  public static int getChooseCityShow() {
    return getIntPref(CHOOSE_CITY_SHOW, 1);
  }

  /**
   * Splits on commas and compares whole items ignoring case. For example, "A1,b2" contains "a1".
   * An empty list or an empty id gives false.
   */
  public static boolean isAttentionContains(String id) {
    String atts = getStringPref(USER_ATTENTION_LIST, "");
    if (!TextUtils.isEmpty(atts) && !TextUtils.isEmpty(id)) {
      String[] strs = atts.split(",");
      for (String str : strs) {
        if (str.equalsIgnoreCase(id)) {
          return true;
        }
      }
      return false;
    }
    return false;
  }

  /**
   * Does nothing if the id is empty or already present, ignoring case. An empty list splits into a
   * single "" item, which never matches a non-empty id. Adding "y" to "x" stores "x,y".
   */
  public static void addAttention(String id) {
    String atts = getStringPref(USER_ATTENTION_LIST, "");
    if (!TextUtils.isEmpty(id)) {
      String[] strs = atts.split(",");
      for (String str : strs) {
        if (str.equalsIgnoreCase(id)) {
          return;
        }
      }

      StringBuilder builder = new StringBuilder(atts);
      if (TextUtils.isEmpty(atts)) {
        builder.append(id);
      } else {
        builder.append(",").append(id);
      }
      atts = builder.toString();
      putString2(USER_ATTENTION_LIST, atts);
    }
  }

  /**
   * Removes every item equal to id, ignoring case. For example, removing "B" from "a,b,c" rebuilds
   * "a,c,", and the trailing comma is then dropped. A list with a single item is cleared only when
   * that item matches.
   */
  public static void removeAttention(String id) {
    String atts = getStringPref(USER_ATTENTION_LIST, "");
    if (!TextUtils.isEmpty(atts) && !TextUtils.isEmpty(id)) {
      if (atts.contains(",")) {
        String[] strs = atts.split(",");
        StringBuilder builder = new StringBuilder();
        for (String str : strs) {
          if (!str.equalsIgnoreCase(id)) {
            builder.append(str).append(",");
          }
        }
        builder.deleteCharAt(builder.length() - 1);
        atts = builder.toString();
        putString2(USER_ATTENTION_LIST, atts);
      } else {
        if (atts.equalsIgnoreCase(id)) {
          atts = "";
          putString2(USER_ATTENTION_LIST, atts);
        }
      }
    }
  }

  public static String getLastVerifyTime() {
    return getStringPref(LAST_VERIFY_TIME, "");
  }

  public static void setLastVerifyTime(String time) {
    putString2(LAST_VERIFY_TIME, time);
  }

  /**
   * Reads the same key as getLastVerifyTime, so both names return the same stored value.
   */
  public static String getCodeSendTime() {
    return getLastVerifyTime();
  }

  public static void saveString(String tag, String value) {
    putString2(tag, value);
  }

}
