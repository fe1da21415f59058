/*
 * Stand-in for the support library's RecyclerView (served only from Google's Maven repository):
 * a small working replacement on ListView with the members the app calls. Each row is one
 * ViewHolder's item view, bound again on notifyDataSetChanged.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * This stub extends ListView. The support library's RecyclerView extends ViewGroup and places rows
 * through its LayoutManager.
 */
public class RecyclerView extends ListView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    public void setAdapter(Adapter adapter) {
        setAdapter(adapter.rows);
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final transient BaseAdapter rows = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                // In this stub the view type is always 0. The support library passes
                // getItemViewType(position) to onCreateViewHolder.
                VH holder = convertView == null ? onCreateViewHolder(parent, 0) : (VH) convertView.getTag();
                holder.itemView.setTag(holder);
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            rows.notifyDataSetChanged();
        }
    }
}
