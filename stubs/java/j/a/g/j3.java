// Stand-in for the VPN SDK's task completion source: a.a is the task that a continuation completes.
package j.a.g;

import j.a.b.j_2;

public class j3<T> {
    public final j_2.Source<T> a = new j_2.Source<>();
}
