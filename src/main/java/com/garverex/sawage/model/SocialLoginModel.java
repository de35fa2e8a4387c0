package com.garverex.sawage.model;

/**
 * The reply of a Facebook or Google registration, with the account's user id.
 */
public class SocialLoginModel extends LoginModel {
}
