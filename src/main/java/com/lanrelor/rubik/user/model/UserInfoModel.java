/*
 * Copies the profile reply into final strings, one per JSON key of the same name; a missing key
 * becomes an empty string, never null.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

/**
 * The patient's profile from the server.
 */
public class UserInfoModel {
    public final String id;
    public final String account;
    public final String name;
    public final String idCard;
    public final String phone;
    /**
     * sex is kept as the server's string; nothing here maps it to the form's radio buttons.
     */
    public final String sex;
    public final String address;

    public UserInfoModel(JSONObject json) {
        id = json.optString("id");
        account = json.optString("account");
        name = json.optString("name");
        idCard = json.optString("idCard");
        phone = json.optString("phone");
        sex = json.optString("sex");
        address = json.optString("address");
    }
}
