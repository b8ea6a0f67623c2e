/*
 * Shared paging values for the function-circle grid: ten items per page, and a page count that
 * FunCircleFragment writes.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

public class FunCircleConstant {
    public static int PER_PAGE_SIZE= 10;

    public static int TOTAL_PAGE;
}
