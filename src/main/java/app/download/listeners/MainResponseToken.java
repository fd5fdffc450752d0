/*
 * Gson TypeToken subclass that makes getType() report ResponseModel; its ResponseObserver argument
 * is unused.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_model.ResponseModel;
import com.google.gson.reflect.TypeToken;

public class MainResponseToken extends TypeToken<ResponseModel> { public MainResponseToken(Download_MainActivity.ResponseObserver responseObserver) { } }
