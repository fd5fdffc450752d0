/*
 * Forwards the events of an untyped Observer to the DisposableObserver held as subject, where the
 * caller's handling lives. onComplete, onError and onNext pass straight through. onSubscribe drops
 * the Disposable, so this adapter itself gives no way to cancel the upstream.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_model.TwitterResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class MainTwitterResponseObserver implements Observer {
    public final DisposableObserver subject;

    public MainTwitterResponseObserver(Download_MainActivity.DownloadApi downloadApi, DisposableObserver subject) { this.subject = subject; }

    @Override public void onComplete() { this.subject.onComplete(); }

    @Override public void onError(Throwable th) { this.subject.onError(th); }

    @Override public void onSubscribe(Disposable disposable) { }

    /**
     * Items must be TwitterResponse; any other type throws ClassCastException before reaching the
     * subject.
     */
    @Override public void onNext(Object obj) { this.subject.onNext((TwitterResponse) obj); }
}
