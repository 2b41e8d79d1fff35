// Stand-in for the sectioned adapter library's position mapper: adapter rows are each group
// followed by its children.
package lib.sections;

public class PositionMapper {
    private final SectionAdapter<?, ?, ?, ?> adapter;

    PositionMapper(SectionAdapter<?, ?, ?, ?> adapter) {
        this.adapter = adapter;
    }

    public int toGroupPosition(int adapterPosition) {
        for (int g = 0; g < adapter.groups.size(); g++) {
            int rows = 1 + adapter.childCount(g);
            if (adapterPosition < rows) return g;
            adapterPosition -= rows;
        }
        return -1;
    }

    /** The child index of the row, or -1 for a group row. */
    public int toChildPosition(int adapterPosition) {
        for (int g = 0; g < adapter.groups.size(); g++) {
            int rows = 1 + adapter.childCount(g);
            if (adapterPosition < rows) return adapterPosition - 1;
            adapterPosition -= rows;
        }
        return -1;
    }

    int getItemCount() {
        int count = 0;
        for (int g = 0; g < adapter.groups.size(); g++) count += 1 + adapter.childCount(g);
        return count;
    }
}
