// Stand-in for the VPN SDK's result callback.
package j.a.j.l;

import j.a.j.n.n_2;

public interface a<T> {
    void success(T result);

    void failure(n_2 e);
}
