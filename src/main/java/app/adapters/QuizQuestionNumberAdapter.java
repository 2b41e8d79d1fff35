/*
 * Shows the quiz's questions as numbered cells, coloured by whether each has been attempted, and
 * lets a tap jump the quiz to that question. The tap handler drives QuizActivity directly. It sets
 * currentIndex and currentQuestion, decides which of previous, next and submit are visible,
 * refills the question text, image and option buttons, restores the radio selection, and then
 * removes the fragment held in the content container. The context must therefore be a
 * QuizActivity, and a tap does nothing unless such a fragment is present.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.Question;
import app.utils.RequestUtils;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.QuizActivity;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

public class QuizQuestionNumberAdapter extends RecyclerView.Adapter<QuizQuestionNumberAdapter.QuestionNumberViewHolder> {
    public LayoutInflater inflater;
    /**
     * Questions in quiz order. The cell at position p stands for items.get(p), and its status
     * picks the colours.
     */
    public ArrayList<Question> items = new ArrayList<>();
    public Context context;

    public QuizQuestionNumberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public QuestionNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_question_number, parent, false);
        QuestionNumberViewHolder holder = new QuestionNumberViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionNumberViewHolder holder, int position) {

        Question question = items.get(position);
        // Cells are numbered from one: position 0 reads "1" and position 9 reads "10".
        holder.numberText.setText(String.valueOf(position+1));
        // Status 0 gets the not-attempted look. Any other value, correct or wrong, gets the same
        // attempted look, so a cell never shows which of the two it is.
        if(question.status == 0){
            holder.numberText.setBackgroundResource(R.drawable.shape_not_attempt);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.text_color));
        }else {
            holder.numberText.setBackgroundResource(R.drawable.shape_attempt);
            holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
        }
        // A new listener is set on every bind. It captures the holder rather than position and
        // asks the holder for its position when tapped.
        holder.numberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The jump only runs while a fragment fills android.R.id.content. With none there,
                // the tap is ignored.
                if(((QuizActivity)context).getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
                    QuizActivity quizActivity = (QuizActivity)context;
                    // Read at tap time, so it matches the cell as it is now shown, even after
                    // rebinding.
                    int selected = holder.getAdapterPosition();
                    // the timer has not been started yet
                    if (quizActivity.timerText.getText().equals("00:00:00")) {
                        // Any other timer text means the countdown is already running, and it is
                        // left alone.
                        quizActivity.timer.start();
                    }
                    quizActivity.currentIndex = selected;
                    // Buttons follow the chosen index. With 10 questions, index 9 hides next and
                    // shows submit, index 0 hides previous, and 1 to 8 show both next and
                    // previous. With a single question the first test matches, so submit and
                    // previous both show.
                    if (selected + 1 == quizActivity.totalQuestions) {
                        quizActivity.nextButton.setVisibility(View.GONE);
                        quizActivity.submitButton.setVisibility(View.VISIBLE);
                        quizActivity.previousButton.setVisibility(View.VISIBLE);
                    } else if (selected == 0) {
                        quizActivity.previousButton.setVisibility(View.GONE);
                        quizActivity.nextButton.setVisibility(View.VISIBLE);
                        quizActivity.submitButton.setVisibility(View.GONE);
                    } else {
                        quizActivity.nextButton.setVisibility(View.VISIBLE);
                        quizActivity.submitButton.setVisibility(View.GONE);
                        quizActivity.previousButton.setVisibility(View.VISIBLE);
                    }
                    // Both fields are updated in one step, and the rest of this handler reads
                    // currentQuestion.
                    Question current = quizActivity.currentQuestion = quizActivity.questions.get(quizActivity.currentIndex);
                    quizActivity.questionText.setText(current.text);
                    // An empty image string hides the image view. Otherwise the image name is
                    // loaded under the base built by RequestUtils.newBuilder.
                    if (!quizActivity.currentQuestion.image.equals("")) {
                        WrapContentDraweeView imageView = quizActivity.questionImage;
                        RequestUtils.loadImage(RequestUtils.newBuilder("http://app.example/spokenenglish/"), quizActivity.currentQuestion.image, imageView);
                        quizActivity.questionImage.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.questionImage.setVisibility(View.GONE);
                    }
                    // Each option button is blanked and hidden when its text is empty. A
                    // two-option question therefore shows only two buttons and keeps no text from
                    // an earlier question.
                    if (!quizActivity.currentQuestion.option1.equals("")) {
                        quizActivity.option1Button.setText(quizActivity.currentQuestion.option1);
                        quizActivity.option1Button.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.option1Button.setText("");
                        quizActivity.option1Button.setVisibility(View.GONE);
                    }
                    if (!quizActivity.currentQuestion.option2.equals("")) {
                        quizActivity.option2Button.setText(quizActivity.currentQuestion.option2);
                        quizActivity.option2Button.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.option2Button.setText("");
                        quizActivity.option2Button.setVisibility(View.GONE);
                    }
                    if (!quizActivity.currentQuestion.option3.equals("")) {
                        quizActivity.option3Button.setText(quizActivity.currentQuestion.option3);
                        quizActivity.option3Button.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.option3Button.setText("");
                        quizActivity.option3Button.setVisibility(View.GONE);
                    }
                    if (!quizActivity.currentQuestion.option4.equals("")) {
                        quizActivity.option4Button.setText(quizActivity.currentQuestion.option4);
                        quizActivity.option4Button.setVisibility(View.VISIBLE);
                    } else {
                        quizActivity.option4Button.setText("");
                        quizActivity.option4Button.setVisibility(View.GONE);
                    }
                    // -1 means no option has been chosen for this question
                    int selectedOption = quizActivity.currentQuestion.checkedOptionId;
                    if (selectedOption == -1) {
                        quizActivity.optionsGroup.clearCheck();
                    } else {
                        // checkedOptionId holds a radio button id, so check selects that same
                        // button again.
                        quizActivity.optionsGroup.check(selectedOption);
                    }

                    // Once the question is shown, the fragment over the content is removed, using
                    // the slide-in-up and slide-out-down animations.
                    FragmentManager manager = ((QuizActivity)context).getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                    // This is looked up again in the same container that the opening check
                    // queried.
                    Fragment fragment = ((QuizActivity)context).getSupportFragmentManager().findFragmentById(android.R.id.content);
                    transaction.remove(fragment);
                    transaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the default type, so every cell shares one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class QuestionNumberViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView numberText;

        public QuestionNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = (AppCompatTextView)itemView.findViewById(R.id.txtQuestionNumber);

        }
    }
}
