/*
 * Copies one booking's JSON object into final fields; a missing key gives 0 for id and an empty
 * string for the rest.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * One booking, or one queue number, of the list.
 */
public class ListItemRegisterBookHistoryModel {
    public final int id;
    public final String departName;
    public final String doctorName;
    public final String lookTime;
    public final String seqCode;
    public final String status;

    /**
     * A null json throws here; ListUserBookHistoryTask passes one for any list entry that is not
     * an object.
     */
    public ListItemRegisterBookHistoryModel(JSONObject json) {
        id = json.optInt("id");
        departName = json.optString("departName");
        doctorName = json.optString("doctorName");
        lookTime = json.optString("lookTime");
        seqCode = json.optString("seqCode");
        status = json.optString("status");
    }
}
