// Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime, put into
// apps by Android's desugaring tool, not on Maven Central): ThrowableExtension, which prints a
// stack trace the way Throwable itself does.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
