/*
 * RxJava Observer that relays completion, errors and items to a wrapped DisposableObserver,
 * casting each item to a Gson JsonObject. The DownloadApi argument is not kept, onSubscribe
 * ignores its Disposable, and an item of any other type makes onNext throw ClassCastException.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class MainMediaObserver implements Observer
{
    public final DisposableObserver subject;

    public MainMediaObserver(Download_MainActivity.DownloadApi downloadApi, DisposableObserver subject) { this.subject = subject; }

    @Override public void onComplete() { subject.onComplete(); }
    @Override public void onError(Throwable th) { subject.onError(th); }
    @Override public void onSubscribe(Disposable disposable) { }

    @Override public void onNext(Object o) { subject.onNext((JsonObject) o); }
}
