/*
 * Declares an empty public class with no members or behavior.
 */
package com.mob.bbssdk.gui.other.location;

public class AMapLocationClient {
}
