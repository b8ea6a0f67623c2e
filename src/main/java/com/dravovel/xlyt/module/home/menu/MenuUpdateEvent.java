package com.dravovel.xlyt.module.home.menu;

//监听 menu 改变Event
public class MenuUpdateEvent {

    /**
     * Carries no data; posted only when the saved user menu differs from the one loaded.
     */
    public MenuUpdateEvent(){

    }
}
