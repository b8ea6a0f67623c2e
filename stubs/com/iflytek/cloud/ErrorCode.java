// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the result codes the stand-in uses.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech engine is there to recognise anything. */
    public static final int ERROR_ENGINE_NOT_SUPPORTED = 20016;
}
