package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_model.ResponseModel;

/**
 * Carries the ResponseModel generic type; the observer argument is ignored.
 */
public class MainResponseToken extends j.e.d.e0.a<ResponseModel> { public MainResponseToken(Download_MainActivity.ResponseObserver responseObserver) { } }
