/*
 * Immutable holder for two RelativeLayout references, both set once in the constructor; nothing
 * checks them for null.
 */
package app.layout;

import android.widget.RelativeLayout;

public final class LayoutPair
{
    public final RelativeLayout first;
    public final RelativeLayout second;

    public LayoutPair(RelativeLayout first, RelativeLayout second)
    {
        this.first = first;
        this.second = second;
    }
}
