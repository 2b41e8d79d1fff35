// Stand-in for the sectioned adapter library's GroupViewHolder: the holder of a group row.
package lib.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
