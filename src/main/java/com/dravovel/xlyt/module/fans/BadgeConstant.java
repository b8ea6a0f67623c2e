/*
 * Shared paging settings for the badge pager: badges per page and a page-count field.
 */
package com.dravovel.xlyt.module.fans;

public class BadgeConstant {

    public static int PER_PAGE_SIZE = 6;//每页显示几张
    public static int TOTAL_PAGE;//总页数

}
