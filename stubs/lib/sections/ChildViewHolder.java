// Stand-in for the sectioned adapter library's ChildViewHolder: the holder of a child row.
package lib.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
