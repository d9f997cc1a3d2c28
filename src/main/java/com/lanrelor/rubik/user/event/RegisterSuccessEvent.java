package com.lanrelor.rubik.user.event;

/**
 * Posted when the account is created or its password set.
 */
public class RegisterSuccessEvent {
}
