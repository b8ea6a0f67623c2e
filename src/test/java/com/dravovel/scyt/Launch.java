package com.dravovel.scyt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts scyt from its own manifest as {@link com.dravovel.Launch} starts xlyt (target/scyt-first-start.png,
 * target/scyt-screen.png); run it with {@code mvn -B test -Dtest='Launch#scyt'}.
 */
@RunWith(ScytTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    @Test
    public void scyt() throws Exception {
        com.dravovel.Launch.start("scyt");
    }
}
