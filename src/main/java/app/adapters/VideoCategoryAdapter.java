/*
 * Shows video categories as image-and-name rows and routes a tap much like the mock category list.
 * A category with children reopens the category screen with those children. A leaf opens the video
 * list when the user is logged in, and the login screen otherwise. The branches differ in which
 * screen opens and in the name and value of one extra; the click handler picks these first and
 * then writes them, together with type, in one place.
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
import app.utils.SessionManager;
import app.utils.RequestUtils;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoCategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoListActivity;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.CategoryViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<Category> items = new ArrayList<>();
    public Context context;
    /**
     * Copied into every intent as the "type" extra. It stays "0" unless the caller changes it.
     */
    public String type = "0";
    public SessionManager loginSession;

    public VideoCategoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One session object serves every tap, and isLoggedIn is asked again on each tap.
        loginSession = new SessionManager(context);
    }

    @NonNull
    @Override
    public VideoCategoryAdapter.CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_category_vertical, parent, false);
        VideoCategoryAdapter.CategoryViewHolder holder = new VideoCategoryAdapter.CategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCategoryAdapter.CategoryViewHolder holder, int position) {

        Category item = items.get(position);
        // The image URL is the base from RequestUtils.newBuilder with item.image appended.
        String url = RequestUtils.newBuilder("http://app.example/spokenenglish/").append(item.image).toString();
        holder.imageView.setImageURI(Uri.parse(url));
        holder.titleText.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imageView;
        public AppCompatTextView titleText;
        public LinearLayout container;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView)itemView.findViewById(R.id.imgCategory);
            titleText = (AppCompatTextView)itemView.findViewById(R.id.txtCategory);
            container = (LinearLayout)itemView.findViewById(R.id.llCategory);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps on a row that no longer has an adapter position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent;
                    String name, value;
                    // Reads the list at tap time, so the category matches what the row shows now.
                    Category item = items.get(getAdapterPosition());
                    // A non-null childs array marks a branch. Its JSON text is sent under "childs"
                    // to the next category screen.
                    if(item.childs != null){
                        intent = new Intent(context, VideoCategoryActivity.class);
                        value = item.childs.toString();
                        name = "childs";
                    }else{
                        if(loginSession.isLoggedIn()) {
                            intent = new Intent(context, VideoListActivity.class);
                        }else{
                            intent = new Intent(context, SocialLoginActivity.class);
                            // Tells the login screen it was reached from the video menu. Both leaf
                            // screens get the same category id and name.
                            intent.putExtra("menu", "video");
                        }
                        // name and value pick the last extra: "childs" with the JSON for a branch,
                        // or "category_name" with the name for a leaf.
                        name = "category_name";
                        intent.putExtra("category", item.id);
                        value = item.name;
                    }

                    intent.putExtra(name, value);
                    // Every path ends here, so type is always sent.
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
            });

        }
    }
}
