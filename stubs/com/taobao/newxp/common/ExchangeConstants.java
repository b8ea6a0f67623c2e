// Stand-in for the taobao newxp (Alimama) ad SDK's settings.
package com.taobao.newxp.common;

public class ExchangeConstants {
    public static boolean WELCOME_COUNTDOWN = false;
}
