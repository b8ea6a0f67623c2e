// Stand-in for skin-support (skin.support): Slog, the library's log switch.
package skin.support.utils;

public class Slog {
    public static boolean DEBUG = false;
}
