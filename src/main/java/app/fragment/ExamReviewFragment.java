/*
 * Overlay that shows the current set of exam questions as a five-column grid of numbers, with a
 * close button. newInstance packs the counts, the question list, and the category into arguments;
 * onCreate unpacks them, and onCreateView hands the list and a numbering offset to
 * QuestionNumberAdapter. The close button removes whatever fragment sits in the activity's
 * android.R.id.content container, with slide animations.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.QuestionNumberAdapter;
import app.models.Question;
import learnenglish.fromhindi.conversationsentence.R;

public class ExamReviewFragment extends Fragment {

    public ExamReviewFragment() {
        // Required empty public constructor
    }
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView questionsRecycler;
    /**
     * Stays 0 when no arguments were given.
     */
    public int previousCount = 0;
    public ArrayList<Question> questionList;
    public String categoryType;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The test's timer runs on while this grid covers it, as the quiz's does; its
        // CountDownTimer can only restart from the full time (start) or stop for good (cancel).
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            previousCount = getArguments().getInt("previous_count");
            // The value read here is not stored; only the other three arguments are kept in
            // fields.
            getArguments().getInt("question_count");
            questionList = (ArrayList<Question>) getArguments().getSerializable("questionList");
            categoryType = getArguments().getString("category_type");
        }
    }

    /**
     * param1 becomes previous_count, param2 question_count, object the serialized questionList,
     * and param4 category_type, the keys onCreate reads back.
     */
    public static ExamReviewFragment newInstance(int param1, int param2, ArrayList<Question> object, String param4) {
        ExamReviewFragment fragment = new ExamReviewFragment();
        Bundle args = new Bundle();
        args.putInt("previous_count", param1);
        args.putInt("question_count", param2);
        args.putSerializable("questionList", object);
        args.putString("category_type", param4);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exam_review_questions, container, false);
        questionsRecycler = (RecyclerView)view.findViewById(R.id.rvQuestionsNumber);
        questionsRecycler.setNestedScrollingEnabled(false);

        // Five numbers per row, so 23 questions fill four full rows and three cells of a fifth.
        layoutManager = new GridLayoutManager(getActivity(), 5);
        questionsRecycler.setLayoutManager(layoutManager);
        QuestionNumberAdapter adapter = new QuestionNumberAdapter(getActivity());
        adapter.items = questionList;
        // The offset is one past previousCount: with previous_count 20, the adapter gets 21.
        adapter.offset = previousCount + 1;
        questionsRecycler.setAdapter(adapter);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup targets the content container, so the close button removes whichever
                // fragment is there; the null check skips the transaction when the container is
                // empty.
                if(getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Custom animations must be set before the remove call so that they apply to
                    // it.
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
        return view;
    }
}
