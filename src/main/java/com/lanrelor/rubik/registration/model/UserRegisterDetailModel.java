/*
 * Copies the detail reply of UserBookHistoryDetailTask into final string fields, one per JSON key
 * of the same name; optString gives an empty string for a missing key, so no field is ever null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * One booking's detail.
 */
public class UserRegisterDetailModel {
    public final String departName;
    public final String doctorName;
    public final String lookTime;
    public final String fee;
    public final String seqCode;
    public final String patientName;
    public final String cardNo;
    public final String idCard;
    public final String phone;
    public final String regId;
    public final String status;
    /**
     * statusFlag is kept beside the display status, and it is read as a string even when the
     * server sends a number, since optString converts it.
     */
    public final String statusFlag;

    public UserRegisterDetailModel(JSONObject json) {
        departName = json.optString("departName");
        doctorName = json.optString("doctorName");
        lookTime = json.optString("lookTime");
        fee = json.optString("fee");
        seqCode = json.optString("seqCode");
        patientName = json.optString("patientName");
        cardNo = json.optString("cardNo");
        idCard = json.optString("idCard");
        phone = json.optString("phone");
        regId = json.optString("regId");
        status = json.optString("status");
        statusFlag = json.optString("statusFlag");
    }
}
