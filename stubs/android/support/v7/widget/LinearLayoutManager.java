/*
 * Stand-in for the support library's LinearLayoutManager: RecyclerView's ListView already lays
 * rows out in a vertical list, so this only scrolls it.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        recyclerView.setSelectionFromTop(position, offset);
    }
}
