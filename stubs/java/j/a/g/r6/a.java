// Stand-in for the VPN SDK's per-session domain config (the domain patterns it lists); made by a.c.a().b(domains).
package j.a.g.r6;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<String> domains;

    a(List<String> domains) {
        this.domains = new ArrayList<>(domains);
    }

    public static class c {
        public static c a() {
            return new c();
        }

        public a b(List<String> domains) {
            return new a(domains);
        }
    }
}
