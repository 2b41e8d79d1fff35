/*
 * Lists past exam reports by name and date. Tapping a row opens ExamResultActivity with "from" set
 * to "report_list" and the report's section fields passed as the raw strings Exam holds, plus a
 * duration derived from the question counts.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.models.Exam;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;

public class ExamReportAdapter extends RecyclerView.Adapter {
    public ArrayList<Exam> reports;
    public Context context;
    public LayoutInflater inflater;

    public ExamReportAdapter(Context context) {
        this.reports = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamReportViewHolder viewHolder = (ExamReportViewHolder) holder;
        Exam report = this.reports.get(position);
        viewHolder.titleView.setText(report.name);
        viewHolder.dateView.setText(report.date);
    }

    @Override
    public int getItemCount() {
        return this.reports.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.custom_exam_report, parent, false);
        return new ExamReportViewHolder(v);
    }

    public class ExamReportViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView titleView;
        public AppCompatTextView dateView;
        public RelativeLayout reportLayout;

        public ExamReportViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtExamName);
            this.dateView = itemView.findViewById(R.id.txtDate);
            this.reportLayout = itemView.findViewById(R.id.rlViewReport);
            this.reportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Exam report = reports.get(getAdapterPosition());
                    Intent i = new Intent(context, ExamResultActivity.class);
                    i.putExtra("from", "report_list");
                    i.putExtra("exam_name", report.name);
                    i.putExtra("exam_date", report.date);
                    // questions is a comma-separated list of per-section counts. It is used both
                    // for the duration and, unchanged, as total_sec.
                    i.putExtra("exam_duration", getExamDuration(report.questions));
                    i.putExtra("sec_name", report.sectionName);
                    i.putExtra("total_sec", report.questions);
                    i.putExtra("correct_sec", report.correct);
                    i.putExtra("wrong_sec", report.wrong);
                    i.putExtra("skip_sec", report.skipped);
                    i.putExtra("report_id", report.id);
                    context.startActivity(i);
                }
            });
        }
    }

    // 30 seconds per question, formatted as HH:MM:SS
    private String getExamDuration(String questions) {
        // Each comma-separated part must parse as an integer with no spaces; anything else throws
        // NumberFormatException. For example, "10,20" gives 30 questions, 900000 ms, shown as
        // "00:15:00".
        String arr[] = questions.split(",");
        long time = 0;
        for (String count : arr) time += Integer.parseInt(count) * 30 * 1000L;
        // Minutes and seconds are the remainders after whole hours and minutes, and hours are not
        // capped. For example, 150 questions give 4500 s, shown as "01:15:00".
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(time),
            TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
            TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }
}
