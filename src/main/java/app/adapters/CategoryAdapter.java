/*
 * Shows categories as image-and-title rows and turns a tap into a single navigation Intent.
 * onCreateViewHolder inflates the layout chosen by the caller, and onBindViewHolder loads the
 * image from a fixed base address plus the category's image path. Each holder's click listener
 * reads the tapped Category from the shared items list and picks a route. The route depends on
 * whether the category's parent is "98", whether it has childs, and its menu value. SessionManager
 * supplies the login state, account type and subscription dates, which are checked in that order.
 * items starts empty and is public, and nothing in this class adds to it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.models.Category;
import app.utils.AdConfig;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.CategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import app.utils.RequestUtils;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Click handlers index into this list with getAdapterPosition, so its contents must match what
     * the adapter last reported to the RecyclerView.
     */
    public ArrayList<Category> items;
    public Context context;
    public LayoutInflater inflater;
    public int layoutId;
    /**
     * Sent as the "type" extra on every Intent except the login and payment redirects of parent
     * "98" categories. The constructor sets it to "0", and only a write to the public field
     * changes it.
     */
    public String extraType;
    /**
     * Forwarded as the "from_come" extra whenever a category with childs opens another
     * CategoryActivity.
     */
    public String fromScreen;
    public SessionManager session;

    public CategoryAdapter(Context context, int layoutId, String fromScreen) {
        this.extraType = "0";
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.layoutId = layoutId;
        this.fromScreen = fromScreen;
        // One SessionManager per adapter, read on every click for login state and user details.
        this.session = new SessionManager(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Category category = this.items.get(position);
        // The address is the fixed base with category.image appended directly, with no separator
        // added, so the image value is treated as a path relative to that base.
        viewHolder.imageView.setImageURI(Uri.parse(RequestUtils.newBuilder("http://api.example/spokenenglish/").append(category.image).toString()));
        viewHolder.titleView.setText(category.name);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The layout chosen by
        // layoutId must contain imgCategory, txtCategory and llCategory, because the holder calls
        // setOnClickListener on llCategory straight away.
        View view = this.inflater.inflate(this.layoutId, parent, false);
        return new CategoryViewHolder(view);
    }

    // True when today is outside the stored subscription period or the dates cannot be parsed
    private boolean isPackageExpired() {
        boolean expired;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date startDate = format.parse(session.getUserDetails().get("start_date"));
            // Formatting today and parsing it back drops the time of day, so on the start or end
            // date itself today compares equal and the package still counts as active; both bounds
            // are inclusive.
            Date today = format.parse(format.format(new Date()));
            Date endDate = format.parse(session.getUserDetails().get("end_date"));
            expired = !(today.compareTo(startDate) >= 0 && today.compareTo(endDate) <= 0);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable dates count as expired, which sends the user to the payment screen
            // instead of the content.
            expired = true;
        }
        return expired;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public AppCompatTextView titleView;
        public LinearLayout itemLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imgCategory);
            this.titleView = itemView.findViewById(R.id.txtCategory);
            this.itemLayout = itemView.findViewById(R.id.llCategory);
            this.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can arrive after the item was removed or before layout; without this
                    // guard, getAdapterPosition would return NO_POSITION and items.get would
                    // throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The ad step runs on every valid tap before any routing, including taps that
                    // end on the login or payment screen.
                    if (AdConfig.adEnabled) AdConfig.showAd(context);
                    else AdConfig.loadAd(context);
                    Category category = items.get(getAdapterPosition());
                    Intent i;
                    // Parent "98" categories are gated in order. A user who is not logged in goes
                    // to login with menu "98". Account type "0" goes to payment. Otherwise the
                    // subscription dates decide between the content and payment.
                    if (category.parent.equals("98")) {
                        if (!session.isLoggedIn()) {
                            i = new Intent(context, SocialLoginActivity.class);
                            i.putExtra("menu", "98");
                        } else {
                            HashMap<String, String> userDetails = session.getUserDetails();
                            if (userDetails.get("type").equals("0")) {
                                i = new Intent(context, PaymentActivity.class);
                                i.putExtra("menu", "98");
                            } else {
                                boolean isExpired = isPackageExpired();
                                if (!isExpired) {
                                    // A category with childs opens another CategoryActivity with
                                    // the childs passed as their toString form, so nested levels
                                    // are shown again through this same adapter.
                                    if (category.childs != null) {
                                        i = new Intent(context, CategoryActivity.class);
                                        i.putExtra("childs", category.childs.toString());
                                        i.putExtra("from_come", fromScreen);
                                    } else {
                                        // Leaf routing by menu: "2" opens posts, "3" opens quiz
                                        // instructions, and any other value opens exam
                                        // instructions.
                                        if (category.menu.equals("2")) {
                                            i = new Intent(context, PostActivity.class);
                                        } else if (category.menu.equals("3")) {
                                            i = new Intent(context, QuizInstructionActivity.class);
                                        } else {
                                            i = new Intent(context, ExamInstructionActivity.class);
                                        }
                                        i.putExtra("category", category.id);
                                        i.putExtra("category_name", category.name);
                                    }
                                    i.putExtra("type", extraType);
                                } else {
                                    i = new Intent(context, PaymentActivity.class);
                                    i.putExtra("menu", "98");
                                }
                            }
                        }
                    } else {
                        // Outside parent "98", child lists and menu "2" posts open without a login
                        // check. Quiz and exam screens need a login, and the login screen then
                        // receives the category's own menu value instead of "98".
                        if (category.childs != null) {
                            i = new Intent(context, CategoryActivity.class);
                            i.putExtra("childs", category.childs.toString());
                            i.putExtra("from_come", fromScreen);
                        } else {
                            if (category.menu.equals("2")) {
                                i = new Intent(context, PostActivity.class);
                            } else if (session.isLoggedIn()) {
                                if (category.menu.equals("3")) {
                                    i = new Intent(context, QuizInstructionActivity.class);
                                } else {
                                    i = new Intent(context, ExamInstructionActivity.class);
                                }
                            } else {
                                i = new Intent(context, SocialLoginActivity.class);
                                i.putExtra("menu", category.menu);
                            }
                            // The category id and name are attached on this path even when the
                            // target is the login screen.
                            i.putExtra("category", category.id);
                            i.putExtra("category_name", category.name);
                        }
                        i.putExtra("type", extraType);
                    }
                    // Every branch assigns i, so exactly one activity starts for each valid tap.
                    context.startActivity(i);
                }
            });
        }
    }
}
