/* Stand-in for GreedyGame's native (ad view) listener (shrunk name): b() loaded, a(error) failed,
 * d(), e(), g() the view's other events (ui ready, clicked, left the app). */
package j.f.b.g.b;

public interface c {
    void a(j.f.b.l.a.a error);

    void b();

    void d();

    void e();

    void g();
}
