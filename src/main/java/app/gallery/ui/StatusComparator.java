/*
 * Long.compare on second before first gives descending modification times. The shared INSTANCE
 * avoids a new comparator for each sort.
 */
package app.gallery.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the WhatsApp status files newest first.
 */
public final class StatusComparator implements Comparator<File> {
    public static final StatusComparator INSTANCE = new StatusComparator();

    @Override
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
