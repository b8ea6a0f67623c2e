// Stand-in for the AdHub ads SDK (com.hubcloud.adhubsdk): the error codes an ad can fail with.
package com.hubcloud.adhubsdk;

public class AdRequest {
    /** No ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;
}
