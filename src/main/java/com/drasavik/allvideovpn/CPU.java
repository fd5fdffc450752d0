/*
 * Declares one native method from the "core" library, loaded when the class initializes.
 */
package com.drasavik.allvideovpn;

import android.content.Context;

public abstract class CPU {
    public static final int DEFAULT_FLAG = 0;
    public static native String getClock(Context context, byte[] data, int flag);

    static {
        System.loadLibrary("core");
    }
}
