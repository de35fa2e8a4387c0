/*
 * Declares an empty utility class with no members.
 */
package com.garverex.sawage.utils;

public class Utils {

}
