// Stand-in for the Android support library's RecyclerView (not served here): a LinearLayout that
// makes, binds and adds one row view per adapter position (no recycling, no scrolling). With a
// GridLayoutManager the item views sit in lines of spanCount cells (child LinearLayouts).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter mAdapter;
    private LayoutManager mLayout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        if (layout instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layout).mOrientation);
        }
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        fill();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * The body is empty, so this stub keeps no animator, unlike the support RecyclerView, which
     * stores the animator and uses it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int span = mLayout instanceof GridLayoutManager ? ((GridLayoutManager) mLayout).mSpanCount : 1;
        boolean vertical = getOrientation() == VERTICAL;
        int match = LayoutParams.MATCH_PARENT, wrap = LayoutParams.WRAP_CONTENT;
        LinearLayout line = null;
        // Creates and binds a holder for every position, while the support RecyclerView creates
        // views only for visible rows and recycles them.
        for (int pos = 0; pos < mAdapter.getItemCount(); pos++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(pos));
            mAdapter.onBindViewHolder(holder, pos);
            View view = holder.itemView;
            if (span <= 1) {
                addView(view);
                continue;
            }
            if (pos % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(vertical ? HORIZONTAL : VERTICAL);
                addView(line, vertical ? match : wrap, vertical ? wrap : match);
            }
            ViewGroup.LayoutParams p = view.getLayoutParams();
            int size = p == null ? wrap : vertical ? p.height : p.width;
            line.addView(view, vertical ? new LayoutParams(0, size, 1) : new LayoutParams(size, 0, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                mRecyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
