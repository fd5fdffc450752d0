/*
 * Handles the JSON reply of a story request for Download_FacebookActivity, and both outcomes hide
 * its progress bar. A reply is unwrapped at data.bucket.unified_stories, mapped with Gson to an
 * EdgesModel, and shown through a new FbStoryAdapter on the activity's RecyclerView. A null reply,
 * a missing key or an empty edge list leaves the previous adapter in place.
 */
package app.download.listeners;

import android.util.Log;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;
import com.drasavik.allvideovpn.download_model.FBStoryModel.EdgesModel;

import app.story.adapters.FbStoryAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookStoryCallback implements j.c.e.b
{
    public final Download_FacebookActivity activity;


    public FacebookStoryCallback(Download_FacebookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b(JSONObject response)
    {
        System.out.println("JsonResp- " + response);
        // The bar is hidden before parsing so it disappears on every path, including the caught
        // exceptions and a null reply.
        activity.progressBar.setVisibility(View.GONE);
        if (response != null) {
            try
            {
                // Each getJSONObject throws JSONException when its key is missing or is not an
                // object, and the catch below only prints that.
                JSONObject bucket = response.getJSONObject("data").getJSONObject("bucket").getJSONObject("unified_stories");
                EdgesModel responseModel = new com.google.gson.Gson().fromJson(String.valueOf(bucket), new com.google.gson.reflect.TypeToken<EdgesModel>() {}.getType());
                // The result is unused; an empty edge list throws here, before the adapter is
                // replaced, and is logged like a missing key.
                responseModel.getEdgeModel().get(0).getNodeDataModel().getAttachmentsList();
                // The adapter is stored on the activity before binding, so the activity field and
                // the list share the same instance.
                activity.storyAdapter = new FbStoryAdapter(activity.activity, responseModel.getEdgeModel());
                activity.recyclerView.setAdapter(activity.storyAdapter);
                activity.storyAdapter.notifyDataSetChanged();
                return;
            }
            catch (JSONException | IndexOutOfBoundsException e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void a(j.c.c.a error)
    {
        // The error path only logs and hides the bar; the current adapter and list stay as they
        // were.
        Log.e("TAG", "onError: " + error.b);
        activity.progressBar.setVisibility(View.GONE);
    }
}
