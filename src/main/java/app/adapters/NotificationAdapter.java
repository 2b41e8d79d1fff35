/*
 * Lists notifications, titles each one by its type code and, on a tap, sends the user to the
 * matching screen. Type "1" is a video, "2" a post, "3" a quiz, "4" an exam and "5" an external
 * link. A tap passes several gates in order. It checks login first, then the notification's access
 * type ("0" or "free" opens directly). For paid content it then checks the stored user "type" ("0"
 * is refused) and finally isSubscriptionExpired, which compares today with the stored start_date
 * and end_date. The constructor creates one SessionManager, and both the click handler and the
 * expiry check read it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.models.NotificationItem;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoPlayerActivity;
import learnenglish.fromhindi.conversationsentence.activity.YoutubePlayerActivity;

public class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Filled by the caller. Both binding and the click handler index into it, so the click acts on
     * whatever item is at that position at tap time.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<>();
    public Context context;
    public SessionManager sessionHelper;
    public LayoutInflater inflater;


    public NotificationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sessionHelper = new SessionManager(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        final NotificationItem item = this.notifications.get(position);
        viewHolder.dateView.setText(item.date);
        // Type codes are compared case-insensitively. A code outside "1" to "5" leaves titleView
        // untouched, so a recycled holder keeps the title text it already had.
        if (item.type.equalsIgnoreCase("1")) {
            viewHolder.titleView.setText(new StringBuilder().append("New Video - ").append(item.videoTitle).toString());
        } else if (item.type.equalsIgnoreCase("2")) {
            viewHolder.titleView.setText(new StringBuilder().append("New Post - ").append(item.postTitle).toString());
        } else if (item.type.equalsIgnoreCase("3")) {
            viewHolder.titleView.setText(new StringBuilder().append("New Quiz - ").append(item.categoryName).toString());
        } else if (item.type.equalsIgnoreCase("4")) {
            viewHolder.titleView.setText(new StringBuilder().append("New Exam - ").append(item.categoryName).toString());
        } else if (item.type.equalsIgnoreCase("5")) {
            viewHolder.titleView.setText(item.message);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatTextView dateView;
        public RelativeLayout itemContainer;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.txtTitle);
            this.dateView = itemView.findViewById(R.id.txtDate);
            this.itemContainer = itemView.findViewById(R.id.rlNotification);
            this.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the item is being removed or the data is
                    // being changed. Indexing the list with it would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    NotificationItem notification = getOuter().notifications.get(getAdapterPosition());
                    String notificationType = notification.type;
                    String accessType = notification.accessType;

                    if (notificationType.equalsIgnoreCase("1")) {
                        //new video notification
                        String videoLink = notification.videoLink;
                        if (sessionHelper.isLoggedIn()) {
                            Intent intent = null;
                            // Content with access "0" or "free" needs only a login. Any other
                            // access value goes through the paid-user and subscription checks
                            // below.
                            if (accessType.equalsIgnoreCase("0") || accessType.equalsIgnoreCase("free")) {
                                //free video
                                if (videoLink.contains("you")) {
                                    intent = new Intent(context, YoutubePlayerActivity.class);
                                } else {
                                    intent = new Intent(context, VideoPlayerActivity.class);
                                }
                                intent.putExtra("video_link", videoLink);
                                context.startActivity(intent);
                            } else {
                                HashMap<String, String> userData = sessionHelper.getUserDetails();
                                String paidType = userData.get("type");
                                // A user type of "0" is refused here with a toast. Any other value
                                // is allowed through only while isSubscriptionExpired returns
                                // false.
                                if (paidType.equals("0")) {
                                    //paid video
                                    Toast.makeText(context, "You are not paid user.", Toast.LENGTH_LONG).show();
                                } else {
                                    //check paid validity
                                    if (!isSubscriptionExpired()) {
                                        if (videoLink.contains("you")) {
                                            intent = new Intent(context, YoutubePlayerActivity.class);
                                        } else {
                                            intent = new Intent(context, VideoPlayerActivity.class);
                                        }
                                        intent.putExtra("video_link", videoLink);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "Your subscription validity is expired.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "You are not login account.", Toast.LENGTH_LONG).show();
                        }
                    } else if (notificationType.equalsIgnoreCase("2")) {
                        //new post notification
                        String postId = notification.postId;
                        if (sessionHelper.isLoggedIn()) {
                            // Posts open through the host activity, so this branch needs the
                            // adapter's context to be a HomeActivity. Any other context fails the
                            // cast.
                            if (accessType.equalsIgnoreCase("0") || accessType.equalsIgnoreCase("free")) {
                                //free post
                                ((HomeActivity) context).openSinglePost(postId);
                            } else {
                                HashMap<String, String> userData = sessionHelper.getUserDetails();
                                String paidType = userData.get("type");
                                if (paidType.equals("0")) {
                                    //paid post
                                    Toast.makeText(context, "You are not paid user.", Toast.LENGTH_LONG).show();
                                } else {
                                    //check paid validity
                                    if (!isSubscriptionExpired()) {
                                        ((HomeActivity) context).openSinglePost(postId);
                                    } else {
                                        Toast.makeText(context, "Your subscription validity is expired.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "You are not login account.", Toast.LENGTH_LONG).show();
                        }
                    } else if (notificationType.equalsIgnoreCase("3") || notificationType.equalsIgnoreCase("4")) {
                        //new quiz & exam notification
                        String categoryId = notification.categoryId;
                        String categoryName = notification.categoryName;
                        // Every path below this line assigns intent. Only the free path starts its
                        // activity itself. All other paths share the extras and the startActivity
                        // call at the end.
                        Intent intent = null;
                        if (sessionHelper.isLoggedIn()) {
                            if (accessType.equalsIgnoreCase("0") || accessType.equalsIgnoreCase("free")) {
                                // The type is matched exactly here. A value such as "4" or any
                                // other code that passed the case-insensitive check opens the exam
                                // instructions.
                                if (notificationType.equals("3")) {
                                    intent = new Intent(context, QuizInstructionActivity.class);
                                } else {
                                    intent = new Intent(context, ExamInstructionActivity.class);
                                }
                                intent.putExtra("category", categoryId);
                                intent.putExtra("category_name", categoryName);
                                intent.putExtra("type", accessType);
                                context.startActivity(intent);
                                // The free path has already added its extras and started the
                                // activity. Without this return, the shared tail would add the
                                // extras again and start a second screen.
                                return;
                            } else {
                                HashMap<String, String> userData = sessionHelper.getUserDetails();
                                String paidType = userData.get("type");
                                // An unpaid user gets the payment screen. "menu" carries the
                                // notification type, so the payment screen can tell a quiz apart
                                // from an exam.
                                if (paidType.equals("0")) {
                                    //package_access == paid, user_access = free
                                    intent = new Intent(context, PaymentActivity.class);
                                    intent.putExtra("menu", notificationType);
                                } else {
                                    if (!isSubscriptionExpired()) {
                                        if (notificationType.equals("3")) {
                                            intent = new Intent(context, QuizInstructionActivity.class);
                                        } else {
                                            intent = new Intent(context, ExamInstructionActivity.class);
                                        }
                                    } else {
                                        // An expired subscription leads to the same payment screen
                                        // as an unpaid user.
                                        intent = new Intent(context, PaymentActivity.class);
                                        intent.putExtra("menu", notificationType);
                                    }
                                }
                            }
                        } else {
                            // Logged-out users are sent to the social login screen, with the
                            // notification type as "menu".
                            intent = new Intent(context, SocialLoginActivity.class);
                            intent.putExtra("menu", notificationType);
                        }
                        // The payment and login screens also receive the category id, the category
                        // name and the access type, not only the quiz and exam screens.
                        intent.putExtra("category", categoryId);
                        intent.putExtra("category_name", categoryName);
                        intent.putExtra("type", accessType);
                        context.startActivity(intent);
                    } else if (notificationType.equalsIgnoreCase("5")) {
                        String link = notification.link;
                        if (sessionHelper.isLoggedIn()) {
                            // Link notifications need a login. The link opens in a Custom Tab
                            // whose toolbar uses the app's primary and primary-dark colors.
                            Uri url = Uri.parse(link);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            int colorInt = ContextCompat.getColor(context, R.color.colorPrimary);
                            int secondaryColorInt = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                            builder.setToolbarColor(colorInt);
                            builder.setSecondaryToolbarColor(secondaryColorInt);
                            CustomTabsIntent customTabsIntent = builder.build();
                            // If launching fails, for example when no app can handle the URL, the
                            // error is logged and the tap does nothing more.
                            try {
                                customTabsIntent.launchUrl(context, url);
                            } catch (Exception e) {
                                Log.e("exception", e.toString());
                            }
                        } else {
                            Toast.makeText(context, "You are not login account.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        /**
         * Gives the anonymous click listener access to the enclosing adapter's live notifications
         * list.
         */
        final NotificationAdapter getOuter() {
            return NotificationAdapter.this;
        }

    }

    /**
     * Returns false only when today falls between start_date and end_date, with both days
     * included. Both are parsed as yyyy-MM-dd. For example, if end_date is yesterday,
     * dateNow.compareTo(dateAfter) is positive and the method returns true.
     */
    public final boolean isSubscriptionExpired() {
        // The result starts as expired, so any path that cannot prove the dates valid reports an
        // expired subscription.
        boolean expiy = true;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            HashMap<String, String> userData = sessionHelper.getUserDetails();
            String startDateString = userData.get("start_date");
            Date dateBefore = simpleDateFormat.parse(startDateString);
            // Formatting today and parsing it back drops the time of day. On the end_date day
            // itself, dateNow then equals dateAfter (compareTo gives 0), so the last day still
            // counts as valid. A raw new Date() would fall after midnight and count as expired.
            Date dateNow = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            String endDateString = userData.get("end_date");
            Date dateAfter = simpleDateFormat.parse(endDateString);
            if (dateNow.compareTo(dateBefore) >= 0 && dateNow.compareTo(dateAfter) <= 0) {
                expiy = false;
            }
        } catch (ParseException e) {
            // A date that cannot be parsed leaves the result true, so the user is treated as
            // expired.
            e.printStackTrace();
        }

        return expiy;
    }
}
