/*
 * Reads uuid and image_url from the reply; a missing key gives an empty string.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

/**
 * A picture code: its uuid and the picture's address.
 */
public class PicValidModel {
    public final String uuid;
    public final String imageUrl;

    public PicValidModel(JSONObject json) {
        uuid = json.optString("uuid");
        imageUrl = json.optString("image_url");
    }
}
