/**
 * Stand-in for androidx.viewpager2's ViewPager2: shows one page of a RecyclerView.Adapter at a
 * time; while user input is enabled a horizontal fling turns the page.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ViewPager2, which extends ViewGroup and pages through an inner
 * RecyclerView, this stub keeps one view holder per item as its own children and never recycles
 * them.
 */
public final class ViewPager2 extends FrameLayout {
    private final List<RecyclerView.ViewHolder> pages = new ArrayList<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    /**
     * Only a full onChanged rebuilds the pages here; item-range notifications fall to the
     * observer's empty defaults, whereas the library's pager follows them.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindPages();
        }
    };
    private final GestureDetector flingDetector;
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private boolean userInputEnabled = true;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a horizontal fling turns the page in this stub; the library's pager also
                // pages on drag and supports vertical orientation.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(currentItem + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        pages.clear();
        removeAllViews();
        currentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            bindPages();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** Shows the page at this position (kept within the pages there are). */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        // The page switches at once here, while the library's setCurrentItem(int) scrolls there
        // smoothly.
        showCurrent();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (userInputEnabled) {
            flingDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** One full-size page per item, all bound; a page of the same view type is bound again. */
    @SuppressWarnings("unchecked")
    private void bindPages() {
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            RecyclerView.ViewHolder page = position < pages.size() ? pages.get(position) : null;
            if (page == null || page.getItemViewType() != viewType) {
                if (page != null) {
                    removeView(page.itemView);
                }
                page = adapter.createViewHolder(this, viewType);
                if (position < pages.size()) {
                    pages.set(position, page);
                } else {
                    pages.add(page);
                }
                addView(page.itemView, position, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            adapter.bindViewHolder(page, position);
        }
        while (pages.size() > count) {
            removeView(pages.remove(pages.size() - 1).itemView);
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).itemView.setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
        }
    }

    /** Told when another page is shown. */
    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
