/* Stand-in for GreedyGame's ad error enum (shrunk name): why a load or show failed. */
package j.f.b.l.a;

public enum a {
    EMPTY_UNIT_ID,
    AD_NOT_LOADED
}
