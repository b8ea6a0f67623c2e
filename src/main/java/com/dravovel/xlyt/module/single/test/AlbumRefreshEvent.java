package com.dravovel.xlyt.module.single.test;

/**
 * Asks open album pages to load their album again, e.g. after it was bought.
 */
public class AlbumRefreshEvent {
}
