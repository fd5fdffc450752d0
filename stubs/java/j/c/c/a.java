/*
 * Stand-in for the JSON networking library's error (the shrunk name j.c.c.a) that its response
 * listener j.c.e.b is told: `b` holds what went wrong (the error answer's body, or the failure).
 */
package j.c.c;

public class a extends Exception {
    public final String b;

    public a(String b) {
        super(b);
        this.b = b;
    }
}
