package com.melraro.ahl.model;

/**
 * Declared as the element type of Login's data list, which is never filled or read, so it carries
 * no fields.
 */
public class LoginUser {

    public LoginUser() {

    }
}
