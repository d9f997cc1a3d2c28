/*
 * Holds mutable profile fields that save writes to the private "user" SharedPreferences, one key
 * per field.
 */
package com.lanrelor.rubik.user.model;

import android.content.Context;

/**
 * The patient's profile kept on the device.
 */
public class UserModel {
    public String id;
    public String account;
    public String name;
    public String idCard;
    public String phone;
    public String sex;
    public String address;

    public void save(Context context) {
        // apply writes asynchronously, so save returns before the data reaches disk, and a null
        // field removes its key.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("id", id).putString("account", account).putString("name", name)
                .putString("idCard", idCard).putString("phone", phone).putString("sex", sex)
                .putString("address", address).apply();
    }
}
