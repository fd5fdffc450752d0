/*
 * RxJava Observer that forwards every event to a wrapped DisposableObserver, casting each item to
 * a Gson JsonObject before passing it on. The DownloadApi argument is dropped and the upstream
 * Disposable is ignored in onSubscribe; a non-JsonObject item throws ClassCastException.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class MainTwitterObserver implements Observer {
    public final DisposableObserver subject;

    public MainTwitterObserver(Download_MainActivity.DownloadApi downloadApi, DisposableObserver subject) { this.subject = subject; }

    @Override public void onComplete() { this.subject.onComplete(); }

    @Override public void onError(Throwable th) { this.subject.onError(th); }

    @Override public void onSubscribe(Disposable disposable) { }

    @Override public void onNext(Object obj) { this.subject.onNext((com.google.gson.JsonObject) obj); }
}
