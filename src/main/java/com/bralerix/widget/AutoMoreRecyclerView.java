/*
 * Adds a spinner row after the data rows while hasMore is true. Binding that row asks the listener
 * for the next page once, and loadComplete clears the busy flag, updates hasMore and redraws. The
 * adapter must subclass LoadMoreAdapter and the list must be this class, or no footer appears.
 */
package com.bralerix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its host for the next page when its footer row (a spinner, shown while
 * there is more) comes into view.
 */
public class AutoMoreRecyclerView extends RecyclerView {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    /**
     * Starts true, so a list with no data yet shows only the footer, and binding it asks for the
     * first page at once.
     */
    private boolean hasMore = true;

    public AutoMoreRecyclerView(Context context) {
        super(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The host calls this when a page has come (or failed); hasMore keeps the footer. */
    public void loadComplete(boolean hasMore) {
        // This is the only place loading is cleared, so if the host never calls back, no further
        // onLoadMore is made.
        loading = false;
        this.hasMore = hasMore;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private void onFooterShown() {
        // While a request is out, further footer binds do nothing; with no listener, loading stays
        // false, so a later bind can still ask.
        if (loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        // Posted: the host changes the adapter, which must not happen while this list lays out.
        post(loadMoreListener::onLoadMore);
    }

    public abstract static class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_FOOTER = -1;
        private AutoMoreRecyclerView recyclerView;

        public abstract int getDataItemCount();

        public abstract RecyclerView.ViewHolder onCreateDataViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

        @Override
        public void onAttachedToRecyclerView(RecyclerView view) {
            recyclerView = view instanceof AutoMoreRecyclerView ? (AutoMoreRecyclerView) view : null;
        }

        @Override
        public int getItemCount() {
            // Example: 20 data rows with hasMore true gives 21, and position 20 is the footer.
            return getDataItemCount() + (recyclerView != null && recyclerView.hasMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // All data rows report type 0, so onCreateDataViewHolder always receives viewType 0.
            return position < getDataItemCount() ? 0 : TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                ProgressBar footer = new ProgressBar(parent.getContext());
                footer.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(footer) {};
            }
            return onCreateDataViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                // recyclerView is non-null here, since getItemCount adds a footer position only
                // when it is set.
                recyclerView.onFooterShown();
            } else {
                onBindDataViewHolder(holder, position);
            }
        }
    }
}
