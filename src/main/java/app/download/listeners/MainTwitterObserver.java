package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

import l.a.f;

/**
 * Relays every event to the subject, casting each item; the subscription handle is not kept.
 */
public class MainTwitterObserver implements f {
    public final l.a.m.a subject;

    public MainTwitterObserver(Download_MainActivity.DownloadApi downloadApi, l.a.m.a subject) { this.subject = subject; }

    @Override public void onComplete() { this.subject.onComplete(); }

    @Override public void onError(Throwable th) { this.subject.onError(th); }

    @Override public void onSubscribe(l.a.j.b disposable) { }

    @Override public void onNext(Object obj) { this.subject.onNext((j.e.d.t) obj); }
}
