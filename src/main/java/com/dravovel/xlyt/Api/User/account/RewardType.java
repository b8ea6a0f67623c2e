/*
 * Four string constants, each of which equals its own field name.
 */
package com.dravovel.xlyt.Api.User.account;

public class RewardType {
    public final static String XNB = "XNB";
    public final static String RMB = "RMB";
    public final static String JF = "JF";
    public final static String FJF = "FJF";
}
