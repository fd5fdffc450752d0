package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

import l.a.f;

/**
 * Relays every event to the subject, casting each item; the subscription handle is not kept.
 */
public class MainMediaObserver implements f
{
    public final l.a.m.a subject;

    public MainMediaObserver(Download_MainActivity.DownloadApi downloadApi, l.a.m.a subject) { this.subject = subject; }

    @Override public void onComplete() { subject.onComplete(); }
    @Override public void onError(Throwable th) { subject.onError(th); }
    @Override public void onSubscribe(l.a.j.b disposable) { }

    @Override public void onNext(Object o) { subject.onNext((j.e.d.t) o); }
}
