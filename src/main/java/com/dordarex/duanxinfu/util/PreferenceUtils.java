/*
 * Stores and reads simple values in one private SharedPreferences file named by preferencesName,
 * opened through App.instance, which must be set before any call. put and get both choose the
 * typed accessor from the runtime type of the value passed in. Writes are committed with apply.
 */
package com.dordarex.duanxinfu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import com.dordarex.duanxinfu.global.App;

public class PreferenceUtils {

	public static String preferencesName = "globalVariable";

	public static void clear() {
		SharedPreferences sp = App.instance.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
	}

	public static void put(String key, Object object) {
		SharedPreferences sp = App.instance.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// A value of any other type, or null, matches no branch, so apply runs with nothing
		// changed.
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		}

		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
	}

	public static Object get(String key, Object object) {
		SharedPreferences sp = App.instance.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		Object result = null;

		// The default's type picks the getter, so get(key, 0) reads an int. A default of any other
		// type, or null, returns null without reading.
		if (object instanceof String) {
			result = sp.getString(key, (String) object);
		} else if (object instanceof Integer) {
			result = sp.getInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			result = sp.getBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			result = sp.getFloat(key, (Float) object);
		} else if (object instanceof Long) {
			result = sp.getLong(key, (Long) object);
		}

		return result;
	}
}
