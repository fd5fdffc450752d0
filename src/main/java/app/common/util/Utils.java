/*
 * Shared helpers: one static Retrofit slot and a byte-count formatter.
 */
package app.common.util;

import java.util.Locale;

import retrofit2.Retrofit;

public class Utils {
    /** Built once by the first caller, then shared. */
    public static Retrofit retrofit;

    /**
     * A byte count as text: below one unit "n B", else one decimal and the unit's prefix, in steps
     * of 1000 (si: kB, MB, ...) or 1024 (KiB, MiB, ...).
     */
    public static String formatBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = 0;
        // exp counts how often the unit fits. For 1,500,000 with si, n goes to 1500 and then 1, so
        // exp is 2, the prefix is "M" and the output is "1.5 MB".
        for (long n = bytes; n >= unit; n /= unit) exp++;
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // Locale.US keeps the decimal point a dot on every device.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }
}
