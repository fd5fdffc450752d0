package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;
import com.drasavik.allvideovpn.download_model.ResponseModel;

/**
 * Carries the ResponseModel generic type; the observer argument is ignored.
 */
public class InstagramResponseToken extends j.e.d.e0.a<ResponseModel> { public InstagramResponseToken(Download_InstagramActivity.ResponseObserver responseObserver) { } }
