// Stand-in for the sectioned adapter library's SectionAdapter: a RecyclerView adapter over groups
// and their children, built from the overridable hooks below (empty by default). h(group) a group
// inserted, a(group, child) a child inserted, g(group) and c(position) changed: each rebinds all.
package lib.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class SectionAdapter<G, C, GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<G> groups;
    public final PositionMapper positionMapper = new PositionMapper(this);

    public SectionAdapter(List<G> groups) {
        this.groups = groups;
    }

    public List<C> getChildren(G group) {
        return Collections.emptyList();
    }

    public GVH onCreateGroupViewHolder(ViewGroup parent) {
        return null;
    }

    public CVH onCreateChildViewHolder(ViewGroup parent) {
        return null;
    }

    public void onBindGroupViewHolder(GVH holder, int groupPosition, G group) {
    }

    public void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition, C child) {
    }

    /** 0 for a group row, 1 for a child row. */
    public int getViewType(int position) {
        return positionMapper.toChildPosition(position) < 0 ? 0 : 1;
    }

    int childCount(int group) {
        List<C> children = getChildren(groups.get(group));
        return children == null ? 0 : children.size();
    }

    @Override
    public int getItemCount() {
        return positionMapper.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int group = positionMapper.toGroupPosition(position);
        int child = positionMapper.toChildPosition(position);
        if (child < 0) {
            onBindGroupViewHolder((GVH) holder, group, groups.get(group));
        } else {
            onBindChildViewHolder((CVH) holder, group, child, getChildren(groups.get(group)).get(child));
        }
    }

    public void h(int groupPosition) {
        notifyDataSetChanged();
    }

    public void a(int groupPosition, int childPosition) {
        notifyDataSetChanged();
    }

    public void g(int groupPosition) {
        notifyDataSetChanged();
    }

    public void c(int position) {
        notifyDataSetChanged();
    }
}
