/*
 * Compares by lastModified with the arguments swapped, so a later time sorts first. A missing file
 * reports 0 and lands last.
 */
package app.gallery.ui;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the WhatsApp Business status files newest first.
 */
public final class BusinessStatusComparator implements Comparator<File> {
    public static final BusinessStatusComparator INSTANCE = new BusinessStatusComparator();

    @Override
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
