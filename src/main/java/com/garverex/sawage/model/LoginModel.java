package com.garverex.sawage.model;

/**
 * The reply of a login, with the account's user id.
 */
public class LoginModel extends Basicmodel {
    public String userid;
}
