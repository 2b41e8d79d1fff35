/*
 * Parses the "videos" array from the server into VideoItem objects with id, title and link, and
 * replaces the activity's video list with them. It attaches the adapter to the list view when at
 * least one video arrives. JSON errors and request failures show their message in the error text.
 */
package app.callbacks;

import android.view.View;

import app.models.VideoItem;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.VideoListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListResponse implements ResponseCallback {

    public final VideoListActivity activity;

    public VideoListResponse(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {

            JSONObject jsonObject = new JSONObject(result);
            JSONArray videosArray = jsonObject.getJSONArray("videos");
            // The list is cleared before parsing, so a JSON error partway through leaves only the
            // items read so far.
            activity.videos.clear();
            for (int i = 0; i < videosArray.length(); i++) {

                JSONObject object = videosArray.getJSONObject(i);
                VideoItem item = new VideoItem(object.getString("id"), object.getString("title"), object.getString("link"));
                activity.videos.add(item);
            }

            // With an empty array, the adapter is not set and no message is shown.
            if (activity.videos.size() > 0) {

                activity.videoAdapter.items = activity.videos;
                activity.recyclerView.setAdapter(activity.videoAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();

        activity.errorTextView.setVisibility(View.VISIBLE);
        activity.errorTextView.setText(error);
    }
}
