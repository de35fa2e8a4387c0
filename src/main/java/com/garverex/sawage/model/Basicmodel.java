package com.garverex.sawage.model;

/**
 * A backend reply: status "1" when done, "0" when refused, and a message saying which.
 */
public class Basicmodel {
    public String status;
    public String message;
}
