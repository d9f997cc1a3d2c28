/*
 * Receives the code the user typed together with the uuid of its picture code.
 */
package com.lanrelor.rubik.user;

public interface SimpleDialogClickListener {
    void onVerify(String code, String uuid);
}
