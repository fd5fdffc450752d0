/*
 * Abstract base for handlers told when the system's primary clipboard changes.
 */
package com.drasavik.allvideovpn.download_util;

import android.content.ClipboardManager;

public abstract class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
}
