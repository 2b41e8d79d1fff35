package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import b.l.a.s;

import java.util.ArrayList;

import app.models.Question;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.ExamActivity;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

/**
 * Grid of question numbers for ExamActivity. The context must be an ExamActivity because the click
 * handler casts it; tapping a number jumps the exam to that question and removes the fragment
 * covering the content.
 */
public class QuestionNumberAdapter extends RecyclerView.Adapter {

    public ArrayList<Question> items = new ArrayList<>();
    /**
     * Added to the row position to form the label. With offset 1, position 0 shows "1".
     */
    public int offset = 0;
    public Context context;
    public LayoutInflater inflater;

    public QuestionNumberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_question_number, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        final Question item = this.items.get(position);
        // Label is position plus offset, e.g. position 4 with offset 1 shows "5".
        viewHolder.numberText.setText(String.valueOf(position + this.offset));
        // Only attempted == 0 counts as not attempted; any other value gets the attempted style.
        // Both branches set the background and the text color because a recycled holder keeps the
        // previous row's style.
        if (item.attempted == 0) {
            viewHolder.numberText.setBackgroundResource(R.drawable.shape_not_attempt);
            viewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.text_color));
        } else {
            viewHolder.numberText.setBackgroundResource(R.drawable.shape_attempt);
            viewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything below runs only when this lookup returns non-null; the same lookup
                // supplies what the transaction at the end removes.
                if (((ExamActivity) context).i().a(android.R.id.content) != null) {
                    ExamActivity activity = (ExamActivity) context;
                    int questionIndex = viewHolder.c();
                    // The timer starts only while its text still reads "00:00:00", so picking a
                    // question here starts timing once and never restarts a running timer.
                    if (activity.txtTimer.getText().equals("00:00:00")) {
                        activity.startTimer();
                    }
                    // Must be set before currentQuestion is read from questionList at this
                    // position.
                    activity.currentPosition = questionIndex;
                    // The last-question test comes first, so a one-question exam (index 0, total
                    // 1) shows Submit rather than Next.
                    if (questionIndex + 1 == activity.totalQuestions) {
                        activity.btnNext.setVisibility(View.GONE);
                        activity.btnSubmit.setVisibility(View.VISIBLE);
                        activity.btnPrevious.setVisibility(View.VISIBLE);
                    } else if (questionIndex == 0) {
                        activity.btnPrevious.setVisibility(View.GONE);
                        activity.btnNext.setVisibility(View.VISIBLE);
                        activity.btnFinish.setVisibility(View.GONE);
                        activity.btnSubmit.setVisibility(View.GONE);
                    } else {
                        activity.btnNext.setVisibility(View.VISIBLE);
                        activity.btnFinish.setVisibility(View.GONE);
                        activity.btnSubmit.setVisibility(View.GONE);
                        activity.btnPrevious.setVisibility(View.VISIBLE);
                    }
                    Question question = activity.currentQuestion = activity.questionList.get(activity.currentPosition);
                    activity.txtQuestion.setText(question.questionText);
                    // An empty image name hides the view so the previous question's picture is not
                    // left showing.
                    if (!activity.currentQuestion.image.equals("")) {
                        WrapContentDraweeView imageView = activity.imgQuestion;
                        imageView.setImageURI(new StringBuilder().append("http://content.example/files/").append(activity.currentQuestion.image).toString());
                        activity.imgQuestion.setVisibility(View.VISIBLE);
                    } else {
                        activity.imgQuestion.setVisibility(View.GONE);
                    }
                    // An empty option hides its radio button and clears its text, so questions
                    // with fewer than four options show fewer buttons.
                    if (!activity.currentQuestion.optionA.equals("")) {
                        activity.rbOptionA.setText(activity.currentQuestion.optionA);
                        activity.rbOptionA.setVisibility(View.VISIBLE);
                    } else {
                        activity.rbOptionA.setText("");
                        activity.rbOptionA.setVisibility(View.GONE);
                    }
                    if (!activity.currentQuestion.optionB.equals("")) {
                        activity.rbOptionB.setText(activity.currentQuestion.optionB);
                        activity.rbOptionB.setVisibility(View.VISIBLE);
                    } else {
                        activity.rbOptionB.setText("");
                        activity.rbOptionB.setVisibility(View.GONE);
                    }
                    if (!activity.currentQuestion.optionC.equals("")) {
                        activity.rbOptionC.setText(activity.currentQuestion.optionC);
                        activity.rbOptionC.setVisibility(View.VISIBLE);
                    } else {
                        activity.rbOptionC.setText("");
                        activity.rbOptionC.setVisibility(View.GONE);
                    }
                    if (!activity.currentQuestion.optionD.equals("")) {
                        activity.rbOptionD.setText(activity.currentQuestion.optionD);
                        activity.rbOptionD.setVisibility(View.VISIBLE);
                    } else {
                        activity.rbOptionD.setText("");
                        activity.rbOptionD.setVisibility(View.GONE);
                    }
                    // -1 means no saved answer and clears the group. Any other value goes to
                    // RadioGroup.check, which takes a view id, so the stored value has to be the
                    // radio button's id.
                    int selected = activity.currentQuestion.selectedOption;
                    if (selected == -1) {
                        activity.rgOptions.clearCheck();
                    } else {
                        activity.rgOptions.check(selected);
                    }
                    // remove the fragment shown over the content, with a slide animation
                    b.l.a.k fragmentManager = (b.l.a.k) ((ExamActivity) context).i();
                    s transaction = new b.l.a.a_2(fragmentManager);
                    transaction.a(R.anim.slide_in_up, R.anim.slide_out_down);
                    transaction.b(((ExamActivity) context).i().a(android.R.id.content));
                    transaction.a();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView numberText;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.txtQuestionNumber);
        }
    }
}
