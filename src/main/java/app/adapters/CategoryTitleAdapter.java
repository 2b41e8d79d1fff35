/*
 * Shows one row per top-level Category: its name as a title above a nested three-column grid of
 * its child categories. The caller fills the public categories list. Each bind parses that
 * category's childs JSON array into new Category objects and gives them to a fresh CategoryAdapter
 * built with the home layout and the "home" mode string. Each title holder builds its grid layout
 * manager and divider decorations once, when it is created, so a bind only has to swap the inner
 * adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.Category;
import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryTitleAdapter extends RecyclerView.Adapter {

    /**
     * Filled and replaced by the caller. getItemCount and onBindViewHolder read it directly, so
     * the RecyclerView sees changes only after a notify call on this adapter.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public CategoryTitleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_home_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        final Category item = this.categories.get(position);
        viewHolder.titleText.setText(item.name);
        // Every child object must have c_id, category, image, parent and menu strings. childs is
        // optional and stays null when absent, which lets a leaf category carry no children. A
        // JSONException from any one child skips setAdapter for the whole row, after the title is
        // already set, so the grid keeps the adapter from the holder's previous bind.
        try {
            ArrayList<Category> returnList = new ArrayList<>();
            JSONArray json = item.childs;
            for (int i = 0; i < json.length(); i++) {
                JSONObject obj = json.getJSONObject(i);
                JSONArray array = null;
                if (obj.has("childs")) {
                    array = obj.getJSONArray("childs");
                }
                Category category = new Category(obj.getString("c_id"), obj.getString("category"), obj.getString("image"), obj.getString("parent"), obj.getString("menu"), array);
                returnList.add(category);
            }
            // A new inner adapter is made on every bind, so no child list is shared between rows
            // or between rebinds of a recycled holder.
            CategoryAdapter categoryAdapter = new CategoryAdapter(this.context, R.layout.custom_home_category, "home");
            categoryAdapter.items = returnList;
            viewHolder.categoryList.setAdapter(categoryAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText;
        public RecyclerView categoryList;
        public RecyclerView.LayoutManager gridLayoutManager;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.txtTitle);
            this.categoryList = itemView.findViewById(R.id.rvCategory);
            // With nested scrolling off, the inner grid does not scroll on its own and moves with
            // the outer list instead.
            this.categoryList.setNestedScrollingEnabled(false);
            this.gridLayoutManager = new GridLayoutManager(context, 3);
            this.categoryList.setLayoutManager(this.gridLayoutManager);
            // The decorations are added only here, once per holder. Adding them in
            // onBindViewHolder would stack another pair of dividers on every rebind.
            DividerItemDecoration dividerItemDecorationHorizontal = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            DividerItemDecoration dividerItemDecorationVertical = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

            this.categoryList.addItemDecoration(dividerItemDecorationHorizontal);
            this.categoryList.addItemDecoration(dividerItemDecorationVertical);
        }
    }
}
