/*
 * Stores the signed-in user's fields in one private preferences file and reads them back. saveUser
 * writes every field together with the login flag, and getUserDetails returns them as a map.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in user, kept in the shared preferences file "Shared".
 */
public class SessionManager {
    public SharedPreferences preferences;
    /**
     * One editor, taken once in the constructor, stages every write made through this instance.
     */
    public SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("IsLoggedIn", false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put("userid", preferences.getString("userid", ""));
        user.put("name", preferences.getString("name", ""));
        user.put("mobile", preferences.getString("mobile", ""));
        user.put("email", preferences.getString("email", ""));
        // Missing keys read as empty strings, except type, which reads as "0", the same default
        // CategoryActivity gives its own type.
        user.put("type", preferences.getString("type", "0"));
        user.put("start_date", preferences.getString("start_date", ""));
        user.put("end_date", preferences.getString("end_date", ""));
        return user;
    }

    public void saveUser(String id, String name, String mobile, String email, String type, String startDate, String endDate) {
        editor.putBoolean("IsLoggedIn", true);
        editor.putString("userid", id);
        editor.putString("name", name);
        editor.putString("mobile", mobile);
        editor.putString("email", email);
        editor.putString("type", type);
        editor.putString("start_date", startDate);
        editor.putString("end_date", endDate);
        // commit writes to storage before returning, so the user is stored by the time the caller
        // moves on; its boolean result is not checked.
        editor.commit();
    }
}
