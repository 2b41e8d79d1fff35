/*
 * Shows a grid of question numbers, styled by attempt status, which lets the user jump within a
 * test. A tap takes effect only while a fragment occupies android.R.id.content. It reads the
 * controls from the host activity and sets the navigation buttons for the first, last or middle
 * question. It stores the chosen index and question back into the host. It then fills in the
 * question text, image and options, restores the saved answer, and removes the covering fragment.
 * The adapter keeps no state of its own beyond items and offset. The host's fields are the shared
 * state.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.models.Question;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.ExamActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockActivity;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

/**
 * Grid of question numbers for ExamActivity or MockActivity, the context; tapping a number jumps the
 * test to that question and removes the fragment covering the content.
 */
public class QuestionNumberAdapter extends RecyclerView.Adapter {

    /**
     * Binding reads status from this list, but a tap looks the question up in the host's questions
     * or currentQuestions list by the same position. The two lists must therefore be in the same
     * order.
     */
    public ArrayList<Question> items = new ArrayList<>();
    /**
     * Added only to the displayed number. With offset 1, position 0 shows "1". The jump itself
     * uses the plain adapter position.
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
        viewHolder.numberText.setText(String.valueOf(position + this.offset));
        // Only status == 0 counts as not attempted; any other value gets the attempted style.
        // Both branches set the background and the text color because a recycled holder keeps the
        // previous row's style.
        if (item.status == 0) {
            viewHolder.numberText.setBackgroundResource(R.drawable.shape_not_attempt);
            viewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.text_color));
        } else {
            viewHolder.numberText.setBackgroundResource(R.drawable.shape_attempt);
            viewHolder.numberText.setTextColor(this.context.getResources().getColor(R.color.white));
        }
        // A new listener replaces the old one on every bind. It reads the holder's adapter
        // position when tapped, so it follows the row if items move.
        viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fragment in the content container the tap does nothing. The number
                // grid is only active while it is shown over the test.
                if (((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
                    // The host is an ExamActivity, or a MockActivity when ExamReviewFragment is
                    // given a mock test ("1"): the same controls under each one's own names.
                    ExamActivity exam = context instanceof ExamActivity ? (ExamActivity) context : null;
                    // Any context that is not an ExamActivity is cast to MockActivity. A different
                    // host activity fails here.
                    MockActivity mock = exam == null ? (MockActivity) context : null;
                    AppCompatTextView leftTimeText = exam != null ? exam.leftTimeText : mock.leftTimeText;
                    AppCompatButton nextButton = exam != null ? exam.nextButton : mock.nextButton;
                    AppCompatButton submitButton = exam != null ? exam.submitButton : mock.submitButton;
                    AppCompatButton previousButton = exam != null ? exam.previousButton : mock.previousButton;
                    AppCompatButton nextSectionButton = exam != null ? exam.nextSectionButton : mock.nextSectionButton;
                    AppCompatTextView questionText = exam != null ? exam.questionText : mock.questionText;
                    WrapContentDraweeView questionImage = exam != null ? exam.questionImage : mock.questionImage;
                    AppCompatRadioButton option1 = exam != null ? exam.option1 : mock.radioOption1;
                    AppCompatRadioButton option2 = exam != null ? exam.option2 : mock.radioOption2;
                    AppCompatRadioButton option3 = exam != null ? exam.option3 : mock.radioOption3;
                    AppCompatRadioButton option4 = exam != null ? exam.option4 : mock.radioOption4;
                    RadioGroup optionsGroup = exam != null ? exam.optionsGroup : mock.optionGroup;
                    // This is the raw adapter position, without offset, used both for the host's
                    // list and for the first and last question checks.
                    int questionIndex = viewHolder.getAdapterPosition();
                    // The host's timer is started when the time text matches "00:00:00".
                    if (leftTimeText.getText().equals("00:00:00")) {
                        (exam != null ? exam.timer : mock.timer).start();
                    }
                    // For example, with questionCount 10, position 9 hides next and shows submit
                    // and previous, while position 0 hides previous, submit and next-section. This
                    // branch is checked first, so a one-question test counts as last. The
                    // last-question branch leaves nextSectionButton as it was.
                    if (questionIndex + 1 == (exam != null ? exam.questionCount : mock.questionCount)) {
                        nextButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        previousButton.setVisibility(View.VISIBLE);
                    } else if (questionIndex == 0) {
                        previousButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.VISIBLE);
                        nextSectionButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                        nextSectionButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        previousButton.setVisibility(View.VISIBLE);
                    }
                    // The index and currentQuestion must be set before the options group is
                    // checked below: its listener writes into the question at that index.
                    Question question = (exam != null ? exam.questions : mock.currentQuestions).get(questionIndex);
                    if (exam != null) {
                        exam.questionIndex = questionIndex;
                        exam.currentQuestion = question;
                    } else {
                        mock.questionIndex = questionIndex;
                        mock.currentQuestion = question;
                    }
                    questionText.setText(question.text);
                    // An empty image name hides the image view. Any other name is appended to a
                    // fixed base path and loaded.
                    if (!question.image.equals("")) {
                        questionImage.setImageURI(new StringBuilder().append("http://content.example/files/").append(question.image).toString());
                        questionImage.setVisibility(View.VISIBLE);
                    } else {
                        questionImage.setVisibility(View.GONE);
                    }
                    // An empty option is hidden and its text cleared, so the shared radio buttons
                    // keep no label from a previous question. A question with two options shows
                    // only two buttons.
                    if (!question.option1.equals("")) {
                        option1.setText(question.option1);
                        option1.setVisibility(View.VISIBLE);
                    } else {
                        option1.setText("");
                        option1.setVisibility(View.GONE);
                    }
                    if (!question.option2.equals("")) {
                        option2.setText(question.option2);
                        option2.setVisibility(View.VISIBLE);
                    } else {
                        option2.setText("");
                        option2.setVisibility(View.GONE);
                    }
                    if (!question.option3.equals("")) {
                        option3.setText(question.option3);
                        option3.setVisibility(View.VISIBLE);
                    } else {
                        option3.setText("");
                        option3.setVisibility(View.GONE);
                    }
                    if (!question.option4.equals("")) {
                        option4.setText(question.option4);
                        option4.setVisibility(View.VISIBLE);
                    } else {
                        option4.setText("");
                        option4.setVisibility(View.GONE);
                    }
                    // -1 means no saved answer and clears the group. Any other value is the radio
                    // button's id, which RadioGroup.check takes.
                    int selected = question.checkedOptionId;
                    if (selected == -1) {
                        optionsGroup.clearCheck();
                    } else {
                        optionsGroup.check(selected);
                    }
                    // remove the fragment shown over the content, with a slide animation
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    // The removal is not added to the back stack, so pressing back does not bring
                    // the fragment back. commit schedules the change rather than applying it at
                    // once.
                    FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                    // The fragment is looked up again at this point. This is the same one the
                    // guard at the top found in the content container.
                    transaction.remove(((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(android.R.id.content));
                    transaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use the single number-cell layout.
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
