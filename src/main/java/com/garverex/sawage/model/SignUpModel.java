package com.garverex.sawage.model;

/**
 * The reply of a signup, with the new account's user id.
 */
public class SignUpModel extends LoginModel {
}
