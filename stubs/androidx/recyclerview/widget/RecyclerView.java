// Stand-in for AndroidX's RecyclerView: a ScrollView holding a vertical LinearLayout of rows.
// Every item gets a holder of its view type (no recycling), bound and laid out in rows of the
// GridLayoutManager's span count by its span size. As in the real one, binding waits for the
// main thread (a post), where changes asked for in a row are laid out once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private GridLayoutManager layoutManager;
    private boolean itemsLayoutRequested;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        requestItemsLayout();
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestItemsLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Lays the items out on the main thread, once for every request made before it runs.
     */
    private void requestItemsLayout() {
        if (!itemsLayoutRequested) {
            itemsLayoutRequested = true;
            post(new Runnable() {
                @Override
                public void run() {
                    itemsLayoutRequested = false;
                    layoutItems();
                }
            });
        }
    }

    /**
     * Drops every row and makes, binds and places a holder for each item again.
     */
    private void layoutItems() {
        rows.removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        LinearLayout row = null;
        int used = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int span = Math.max(1, Math.min(layoutManager.getSpanSizeLookup().getSpanSize(i), spanCount));
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.itemViewType = adapter.getItemViewType(i);
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
            // The item keeps its height and margins; its width is its share of the row
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams params = lp instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.width = 0;
            params.weight = span;
            row.addView(holder.itemView, params);
            used += span;
        }
    }

    /**
     * Binds the item's holder again, or lays out all items when its view type has changed. A
     * position outside the list changes nothing.
     */
    private void changeItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (itemsLayoutRequested || adapter == null || position < 0 || position >= holders.size()
                        || position >= adapter.getItemCount()) {
                    return;
                }
                ViewHolder holder = holders.get(position);
                if (holder.itemViewType != adapter.getItemViewType(position)) {
                    layoutItems();
                } else {
                    adapter.onBindViewHolder(holder, position);
                }
            }
        });
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.requestItemsLayout();
            }
        }

        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.changeItem(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        /**
         * Nothing is recycled here.
         */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class ItemAnimator {
    }
}
