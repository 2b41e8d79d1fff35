/*
 * Fetches the notification feed and shows it in a pull-to-refresh list. onCreateView binds the
 * views, creates the adapter and empty list, wires the swipe gesture to loadNotifications and
 * starts the first load. loadNotifications turns the spinner on, sends an empty parameter map to
 * the notifications endpoint, and on success rebuilds the shared list from the JSON
 * "notifications" array. An empty array shows a no-notification message, and both success and
 * failure stop the spinner.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.NotificationAdapter;
import app.models.NotificationItem;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.R;

public class NotificationsFragment extends Fragment {

    public View rootView;
    public Context context;

    public RelativeLayout rootLayout;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public RecyclerView notificationList;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<NotificationItem> notifications;
    public NotificationAdapter adapter;

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    public final void loadNotifications() {
        // Posted to the view's queue so that the error text is hidden and the spinner started on
        // the UI thread. The first load gets its spinner only from this call, because no swipe has
        // started it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
            }
        });
        // The parameter map is left empty, so this request adds no fields of its own.
        HashMap<String, String> params = new HashMap<>();

        ApiRequest apiRequest = new ApiRequest(
                context,
                "http://backend.example/spokenenglish/mobileapp/getNotifications",
                params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Cleared before parsing so that a refresh replaces the old rows.
                            // After a parse error the list keeps only the entries read before it.
                            notifications.clear();
                            JSONObject object = new JSONObject(response);
                            JSONArray notificationArray = object.getJSONArray("notifications");

                            for (int i = 0; i < notificationArray.length(); i++) {
                                JSONObject item = notificationArray.getJSONObject(i);
                                // Each entry needs all fourteen keys. One missing key throws, ends
                                // the loop and shows the retry text, though entries already read
                                // stay in the list.
                                NotificationItem notice = new NotificationItem(
                                        item.getString("id"),
                                        item.getString("category_id"),
                                        item.getString("category_name"),
                                        item.getString("video_title"),
                                        item.getString("video_link"),
                                        item.getString("post_id"),
                                        item.getString("post_title"),
                                        item.getString("title"),
                                        item.getString("message"),
                                        item.getString("image"),
                                        item.getString("url"),
                                        item.getString("type"),
                                        item.getString("menu"),
                                        item.getString("date")
                                );
                                notifications.add(notice);
                            }

                            // Example: two entries give two rows and hide the error text. Zero
                            // entries show "No Notification Yet.", and the cleared list empties
                            // any rows the adapter still holds from it.
                            if (notifications.size() > 0) {
                                errorText.setVisibility(View.GONE);
                                // The adapter is given the same list object, so the notify call
                                // below reflects the clear and the adds.
                                adapter.notifications = notifications;
                                notificationList.setAdapter(adapter);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("No Notification Yet.");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Error come. Please try again.");
                        }
                        // Called on every success path, including the parse error, so the visible
                        // rows always match the shared list.
                        adapter.notifyDataSetChanged();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure leaves the previous rows in place. It only stops the spinner
                        // and shows the message passed to the callback.
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(message);
                    }
                }
        );
        apiRequest.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_notification, container, false);
        context = getContext();

        rootLayout = rootView.findViewById(R.id.rlRoot);
        context.getSharedPreferences("Shared", Context.MODE_PRIVATE).edit().apply();

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorText = rootView.findViewById(R.id.errorTextView);

        notificationList = rootView.findViewById(R.id.rvNotification);
        notificationList.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        notificationList.setLayoutManager(layoutManager);

        // The adapter and list are created before the first load, because its callback reads both.
        adapter = new NotificationAdapter(context);
        notifications = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotifications();
            }
        });

        // Starts the first fetch once the views are bound. Later fetches come from the swipe
        // listener.
        loadNotifications();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
