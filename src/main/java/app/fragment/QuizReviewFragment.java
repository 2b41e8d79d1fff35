/*
 * Shows the questions passed in the fragment arguments as a grid of numbered cells, with a close
 * button. onCreate reads the question list from the arguments, and onCreateView hands that list to
 * the number adapter in a five-column grid. The close button removes whichever fragment sits in
 * the activity's content container, which is not necessarily this one, and it slides that fragment
 * out with an animation.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.QuizQuestionNumberAdapter;
import app.models.Question;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import learnenglish.fromhindi.conversationsentence.R;

public class QuizReviewFragment extends Fragment {

    public RecyclerView numberRecyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public ArrayList<Question> questionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            getArguments().getInt("question_count");
            // questionList stays null when no arguments were set, and in that case the adapter
            // receives null items.
            questionList = (ArrayList<Question>) getArguments().getSerializable("questionList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_review_questions, container, false);

        numberRecyclerView = (RecyclerView) view.findViewById(R.id.rvQuestionsNumber);
        numberRecyclerView.setNestedScrollingEnabled(false);
        // The grid has five columns per row, so twelve questions fill rows of 5, 5 and 2 cells.
        layoutManager = new GridLayoutManager(getActivity(), 5);
        numberRecyclerView.setLayoutManager(layoutManager);

        QuizQuestionNumberAdapter adapter = new QuizQuestionNumberAdapter(getActivity());
        adapter.items = questionList;
        numberRecyclerView.setAdapter(adapter);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check skips the transaction when the content container holds no fragment,
                // because remove needs one to act on.
                if (getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content) != null){
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = new BackStackRecord(fm);
                    // The custom animations are set before the remove, because they apply only to
                    // operations added after this call.
                    ft.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                    ft.remove(getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content));
                    // The transaction is not added to the back stack, so pressing Back does not
                    // restore the removed fragment.
                    ft.commit();
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    @Override
    public void onDestroy() {
        mCalled = true;
    }

    @Override
    public void onDetach() {
        mCalled = true;
    }
}
