// Stand-in for the desugar runtime's ThrowableExtension, the helper class that D8/desugar injects
// in place of Throwable methods on old API levels. On a JVM the Throwable methods exist, so it
// simply calls them.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
