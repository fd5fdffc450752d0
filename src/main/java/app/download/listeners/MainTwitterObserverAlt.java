package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_model.TwitterResponse;

import l.a.f;

public class MainTwitterObserverAlt implements f {
    public final l.a.m.a subject;

    public MainTwitterObserverAlt(Download_MainActivity.DownloadApi downloadApi, l.a.m.a subject) { this.subject = subject; }

    @Override public void onComplete() { this.subject.onComplete(); }

    @Override public void onError(Throwable th) { this.subject.onError(th); }

    @Override public void onSubscribe(l.a.j.b disposable) { }

    /**
     * Items must be TwitterResponse; any other type throws ClassCastException before reaching the
     * subject.
     */
    @Override public void onNext(Object obj) { this.subject.onNext((TwitterResponse) obj); }
}
