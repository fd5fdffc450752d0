/*
 * Callback for a tapped file row, giving its list position and the File.
 */
package app.callbacks;

import java.io.File;

/**
 * A tap on a file in a list: its position in the list and the file.
 */
public interface FileClickListener {
    void onFileClicked(int position, File file);
}
