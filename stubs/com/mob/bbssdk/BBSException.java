// Stand-in for the forum SDK's frame (com.mob.bbssdk): BBSException, an SDK failure.
package com.mob.bbssdk;

public class BBSException extends Exception {
    public BBSException(String message) {
        super(message);
    }
}
