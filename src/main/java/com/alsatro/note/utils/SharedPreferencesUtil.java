/*
 * Keeps the app's local settings in one private preferences file. These cover the login token and
 * sign, theme, sound, first-use and privacy flags, a skipped upgrade version, read ad ids, a note
 * draft and review round settings. The single instance fetches the file through the application
 * context on each call and writes with apply. Objects are stored as Gson JSON text.
 */
package com.alsatro.note.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsatro.note.NoteApplication;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.bean.vo.ReviewContentCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地设置存储
 */
public class SharedPreferencesUtil {

    private static final String NAME = "note";
    private static final String TOKEN = "token";
    private static final String SIGN = "sign";
    private static final String THEME = "theme";
    private static final String SOUND_EFFECTS = "sound_effects";
    private static final String FIRST_USE = "first_use";
    private static final String PRIVACY_POLICY = "privacy_policy";
    private static final String SKIP_UPGRADE_VERSION = "skin_upgrade_version";
    private static final String READ_AD = "read_ad";
    private static final String CACHE_NOTE = "cache_note";
    private static final String ROUNDS = "rounds";
    private static final String SELECTED_ROUNDS_CATEGORY = "selected_rounds_category";

    /**
     * Created eagerly, but it touches no Context until a method calls sp(), so the application
     * context must exist by then.
     */
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    private final Gson gson = new Gson();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    /**
     * Android caches preferences per file name, so each call returns the same object rather than
     * rereading the disk.
     */
    private SharedPreferences sp() {
        return NoteApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录凭证，未登录时为 null
     */
    public String getToken() {
        return sp().getString(TOKEN, null);
    }

    /**
     * Same token, but an empty string instead of null when none is stored, for callers that need a
     * non-null value.
     */
    public String getTokenNotNull() {
        return sp().getString(TOKEN, "");
    }

    public void setToken(Context context, String sign, String token) {
        // Sign and token are written in one edit, so both change together. deleteToken likewise
        // removes both in one edit.
        sp().edit().putString(SIGN, sign).putString(TOKEN, token).apply();
    }

    public void deleteToken(Context context) {
        sp().edit().remove(SIGN).remove(TOKEN).apply();
    }

    public void setPrivacyPolicyStateToAgree() {
        sp().edit().putBoolean(PRIVACY_POLICY, true).apply();
    }

    /**
     * 是否首次使用，读取后即记为非首次
     */
    public boolean getFirstUse() {
        // Only the first call while the flag is unset returns true. That call stores false, so
        // every later call returns false, even within the same run.
        boolean firstUse = sp().getBoolean(FIRST_USE, true);
        if (firstUse) {
            sp().edit().putBoolean(FIRST_USE, false).apply();
        }
        return firstUse;
    }

    /**
     * 主题：0 跟随系统，1 日间，2 夜间
     */
    public int getTheme(Context context) {
        return sp().getInt(THEME, 0);
    }

    public void setTheme(Context context, int theme) {
        sp().edit().putInt(THEME, theme).apply();
    }

    /**
     * 音效：1 开启，0 关闭
     */
    public int getSoundEffects() {
        return sp().getInt(SOUND_EFFECTS, 1);
    }

    public void setSoundEffects(int soundEffects) {
        sp().edit().putInt(SOUND_EFFECTS, soundEffects).apply();
    }

    /**
     * 用户选择暂不升级的版本号
     */
    public int getSkipUpgradeVersion(Context context) {
        return sp().getInt(SKIP_UPGRADE_VERSION, 0);
    }

    public void setSkipUpgradeVersion(Context context, int version) {
        sp().edit().putInt(SKIP_UPGRADE_VERSION, version).apply();
    }

    public boolean isReadAd(Integer id) {
        // Ad ids are kept as strings in a set: an id of 7 is checked as "7", and a null id as
        // "null".
        return sp().getStringSet(READ_AD, new HashSet<>()).contains(String.valueOf(id));
    }

    public void addReadAd(Integer id) {
        // The set returned by getStringSet must not be changed in place, so a copy is edited and
        // written back.
        Set<String> ids = new HashSet<>(sp().getStringSet(READ_AD, new HashSet<>()));
        ids.add(String.valueOf(id));
        sp().edit().putStringSet(READ_AD, ids).apply();
    }

    /**
     * 未保存的笔记草稿，没有时为 null
     */
    public ReviewContentCache getCacheNote() {
        return gson.fromJson(sp().getString(CACHE_NOTE, null), ReviewContentCache.class);
    }

    public void setCacheNote(ReviewContentCache cache) {
        sp().edit().putString(CACHE_NOTE, gson.toJson(cache)).apply();
    }

    public void clearCacheNote() {
        sp().edit().remove(CACHE_NOTE).apply();
    }

    /**
     * 复习模式列表，未设置时为默认值；经 Gson 转换，列表可增删
     */
    public List<ReviewRounds> getRounds(Context context) {
        Type type = new TypeToken<List<ReviewRounds>>() {
        }.getType();
        // An absent key and a stored empty list both fall back to the defaults.
        List<ReviewRounds> rounds = gson.fromJson(sp().getString(ROUNDS, null), type);
        if (rounds == null || rounds.isEmpty()) {
            // The defaults go through a JSON round trip, which yields a new list of new objects. A
            // caller changing it therefore leaves getDefaultValue's objects alone.
            rounds = gson.fromJson(gson.toJson(ReviewRounds.getDefaultValue()), type);
        }
        return rounds;
    }

    public void setRounds(Context context, List<ReviewRounds> rounds) {
        sp().edit().putString(ROUNDS, gson.toJson(rounds)).apply();
    }

    /**
     * 选中的复习模式id
     */
    public String getSelectedRoundsCategory(Context context) {
        return sp().getString(SELECTED_ROUNDS_CATEGORY, null);
    }

    public void setSelectedRoundsCategory(Context context, String id) {
        sp().edit().putString(SELECTED_ROUNDS_CATEGORY, id).apply();
    }
}
