/*
 * Gson TypeToken subclass fixed to ResponseModel, so getType() reports that class; the
 * ResponseObserver argument is ignored.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;
import com.drasavik.allvideovpn.download_model.ResponseModel;
import com.google.gson.reflect.TypeToken;

public class InstagramResponseToken extends TypeToken<ResponseModel> { public InstagramResponseToken(Download_InstagramActivity.ResponseObserver responseObserver) { } }
