/*
 * Lists the signed-in user's exam reports with pull-to-refresh, reading a flat JSON array instead
 * of nested ones. onCreateView wires the views and starts the first load, and each swipe repeats
 * that load. loadExams posts an ExamRefreshStarter, which hides the error text and starts the
 * spinner, then requests the user's exams. The callback rebuilds the exams list, hands it to the
 * adapter when it is non-empty, and posts an ExamRefreshStopper on both success and failure.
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

import app.adapters.ExamReportAdapter;
import app.models.Exam;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;

public class ProfileExamFragment extends Fragment {

    public View view;
    public Context context;

    public RelativeLayout rootLayout;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public SessionManager userSession;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * This list is reused across loads, so after the adapter receives it, any clear or refill here
     * changes the adapter's data directly.
     */
    public ArrayList<Exam> exams;
    public ExamReportAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_exams, container, false);
        context = getContext();

        rootLayout = view.findViewById(R.id.rlRoot);
        userSession = new SessionManager(context);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        errorText = view.findViewById(R.id.errorTextView);

        recyclerView = view.findViewById(R.id.rvExam);
        recyclerView.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached to the RecyclerView only once a load returns at least one exam.
        adapter = new ExamReportAdapter(context);

        exams = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadExams();
            }
        });

        loadExams();

        return view;
    }

    public final void loadExams() {
        // The starter runs on the UI thread through the view's queue, and it hides any earlier
        // error text before the spinner shows.
        refreshLayout.post(new ExamRefreshStarter(this));

        HashMap params = new HashMap<>();
        params.put("userid", userSession.getUserDetails().get("userid"));

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The list is cleared before parsing, so a JSONException partway keeps only
                    // the exams read before it, and the notify call below still displays them.
                    exams.clear();
                    JSONObject root = new JSONObject(json);
                    // A missing "exam" key or a missing field throws and ends the parse. Each
                    // field is read as a string, so an entry with total_ques 10, skip_ques 2,
                    // correct_ques 5 and wrong_ques 3 stores "10", "2", "5" and "3".
                    JSONArray examsArray = root.getJSONArray("exam");
                    for (int i = 0; i < examsArray.length(); i++) {
                        JSONObject examObj = examsArray.getJSONObject(i);
                        exams.add(new Exam(
                                examObj.getString("id"),
                                examObj.getString("exam_name"),
                                examObj.getString("exam_section"),
                                examObj.getString("total_ques"),
                                examObj.getString("skip_ques"),
                                examObj.getString("correct_ques"),
                                examObj.getString("wrong_ques"),
                                examObj.getString("date")
                        ));
                    }
                    // With no exams the message shows, but an adapter set by an earlier load stays
                    // attached and sees the now-empty list.
                    if (exams.size() > 0) {
                        errorText.setVisibility(View.GONE);
                        adapter.reports = exams;
                        recyclerView.setAdapter(adapter);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No Exam given by you");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached on both full and failed parses, so the adapter always learns of the
                // changed list and the spinner always stops.
                adapter.notifyDataSetChanged();
                refreshLayout.post(new ExamRefreshStopper(ProfileExamFragment.this));
            }

            @Override
            public void onFailure(String message) {
                // The spinner stop is queued and the server message is shown; exams keeps whatever
                // the last load left in it.
                refreshLayout.post(new ExamRefreshStopper(ProfileExamFragment.this));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(message);
            }
        };

        // The request goes to the user's exam endpoint with the userid parameter, and the callback
        // above handles the reply.
        new ApiRequest(context, "https://app-server.example/mobileapp/getUserExam", params, callback).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        mCalled = true;
    }
}
