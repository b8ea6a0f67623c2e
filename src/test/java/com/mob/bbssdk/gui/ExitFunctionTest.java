/*
 * Checks that ExitFunction hands an exit to the registered handler at most once: two exitPage
 * calls with a null context give one call to the handler.
 */
package com.mob.bbssdk.gui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

public class ExitFunctionTest {

    @Test
    public void registeredHandlerLeavesThePageOnce() {
        // A one-element array lets the anonymous handler change the count, since a captured local
        // must be effectively final.
        final int[] exits = {0};
        ExitFunction.setmHandler(new ExitFunction.ExitInterface() {
            @Override
            public void exitPage(Context context) {
                exits[0]++;
            }
        });

        ExitFunction.exitPage(null);
        ExitFunction.exitPage(null);

        assertEquals(1, exits[0]);
    }
}
