package app.callbacks;

import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.activity.QuizResultActivity;

public class PercentValueFormatter implements d.d.a.a.e.c_2 {
    public final QuizResultActivity activity;

    public PercentValueFormatter(QuizResultActivity activity){
        this.activity = activity;
    }

    @Override
    public String a(float value, d.d.a.a.d.e_2 entry, int dataSetIndex, d.d.a.a.j.g_2 viewPortHandler) {
        if (value == 0){
            return "";
        }
        return String.format(Locale.ENGLISH, "%.2f", value) + "%";
    }
}
