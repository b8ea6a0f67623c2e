/*
 * Two static helpers: one decodes a URL-encoded string as UTF-8, and one turns a progress value
 * into a whole percentage.
 */
package com.dravovel.scyt.playpage;

import com.dravovel.scyt.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MPlayUtil {
    
    
    /**
     * 解析URL的String 
     * @param str
     * @return
     */
    public static String urlDecode(String str){
        // Null or empty input returns the empty string without any decoding.
        String retStr = "";
        if(StringUtils.isNotEmpty(str)){
            try {
                retStr = URLDecoder.decode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return retStr ;
    }
    
    
    public static  int getSeekValue(double curentProgress,double maxProgress){
        int  value ;
        // The int cast truncates toward zero, e.g. 37.9 of 120 gives 31.58, which becomes 31.
        value = (int)((curentProgress/maxProgress)*100);
        return  value ;
    }

}
