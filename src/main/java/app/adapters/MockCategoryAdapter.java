/*
 * Shows categories as image-and-name rows and turns a tap on a row into navigation. Binding only
 * fills the two views from the categories list. The holder's click listener makes every decision:
 * it first works the shared interstitial toggle in AdConfig, then picks the next screen from the
 * tapped category and the session's login state, and copies type into every intent. The caller
 * fills categories and type, and this adapter never calls notify itself, so the caller must do
 * that after changing the list.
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

import java.util.ArrayList;

import app.models.Category;
import app.utils.AdConfig;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.MockCategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

/**
 * Vertical list of categories. A category with children opens MockCategoryActivity. A leaf opens
 * MockInstructionActivity when logged in, otherwise SocialLoginActivity.
 */
public class MockCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position both when binding and when a row is tapped. getItemCount is
     * its size, so an empty list shows no rows.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Passed unchanged as the "type" extra on every intent; defaults to "0".
     */
    public String type = "0";
    public Context context;
    public SessionManager loginHelper;
    public LayoutInflater inflater;

    public MockCategoryAdapter(Context context) {
        this.context = context;
        // The inflater and the session are built once here and reused for every row and every tap.
        inflater = LayoutInflater.from(context);
        this.loginHelper = new SessionManager(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
        // still lets the layout's own size params apply.
        View view = inflater.inflate(R.layout.custom_category_vertical, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        final Category item = this.categories.get(position);

        StringBuilder stringBuilder = new StringBuilder();
        // The image URL is the fixed files base followed by item.image.
        String url = stringBuilder.append("http://content.example/files/").append(item.image).toString();
        // Fresco loads the image for this URI. A recycled row gets its new URI here, which
        // replaces the earlier one.
        viewHolder.categoryImage.setImageURI(Uri.parse(url));
        viewHolder.categoryName.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Holds the three views of one row and owns the click listener, which reaches the adapter's
     * list, context, session and type.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView categoryImage;
        public AppCompatTextView categoryName;
        public LinearLayout categoryContainer;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.categoryImage = itemView.findViewById(R.id.imgCategory);
            this.categoryName = itemView.findViewById(R.id.txtCategory);
            this.categoryContainer = itemView.findViewById(R.id.llCategory);
            // The listener is attached once per holder and reads the category when clicked, not
            // when bound, so it follows whatever row the holder currently shows.
            this.categoryContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder whose row is being removed or is not yet laid out reports
                    // NO_POSITION. The early return keeps that -1 from reaching categories.get.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Navigation below goes ahead whichever ad branch runs.
                    if (AdConfig.adEnabled) {
                        // AdConfig flips adEnabled, so taps alternate. The first tap loads an
                        // interstitial and sets the flag. The second shows it if it has loaded and
                        // clears the flag. The third loads again.
                        AdConfig.showAd(context);
                    } else {
                        AdConfig.loadAd(context);
                    }

                    // The position is read after the ad call and indexes the list as it is at tap
                    // time.
                    Category category = getOuter().categories.get(getAdapterPosition());
                    Intent intent = null;
                    // Non-null childs marks a branch. The children are sent as a JSON string so
                    // the next screen can rebuild the list.
                    if (category.childs != null) {
                        intent = new Intent(context, MockCategoryActivity.class);
                        intent.putExtra("childs", category.childs.toString());
                        intent.putExtra("type", type);
                    } else {
                        // Login is checked at tap time, so a user who signs in and comes back goes
                        // straight to the instructions on the next tap.
                        if (loginHelper.isLoggedIn()) {
                            intent = new Intent(context, MockInstructionActivity.class);
                            intent.putExtra("category", category.id);
                            intent.putExtra("category_name", category.name);
                            intent.putExtra("type", type);
                        } else {
                            // The login screen gets the same category extras as the logged-in
                            // path, plus menu "15".
                            intent = new Intent(context, SocialLoginActivity.class);
                            intent.putExtra("menu", "15");
                            intent.putExtra("category", category.id);
                            intent.putExtra("category_name", category.name);
                            intent.putExtra("type", type);
                        }
                    }
                    // Every branch above assigns intent, so it is never null here. The activity is
                    // started from the adapter's context.
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Gives the listener access to this adapter's list.
         */
        final MockCategoryAdapter getOuter() {
            return MockCategoryAdapter.this;
        }
    }

}
