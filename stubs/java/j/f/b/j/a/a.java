/* Stand-in for GreedyGame's interstitial ad listener (shrunk name): b() loaded, a(error) load
 * failed, h() opened, f() closed, i() show failed. */
package j.f.b.j.a;

public interface a {
    void b();

    void a(j.f.b.l.a.a error);

    void h();

    void f();

    void i();
}
