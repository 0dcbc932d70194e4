package com.lanlatra.base.widget.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

/**
 * Shows a fixed number of placeholder items in a RecyclerView in place of its real adapter, and
 * puts the real adapter back on {@link #hide()}.
 */
public class RecyclerViewSkeletonScreen {

    /**
     * The number of placeholder rows is always this, whatever the size of the real data.
     */
    private static final int ITEM_COUNT = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final SkeletonAdapter skeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        recyclerView = builder.recyclerView;
        // Null when adapter() was never called; hide() then sets no adapter on the list.
        actualAdapter = builder.adapter;
        skeletonAdapter = new SkeletonAdapter(builder.layoutRes);
    }

    public void show() {
        // setAdapter is only called when another adapter is set, so repeated show() calls leave
        // the placeholders as they are.
        if (recyclerView.getAdapter() != skeletonAdapter) {
            recyclerView.setAdapter(skeletonAdapter);
        }
    }

    /**
     * Puts the real adapter back; does nothing when it is already shown, so the list keeps its
     * place.
     */
    public void hide() {
        if (recyclerView.getAdapter() != actualAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        @LayoutRes
        private int layoutRes = R.layout.item_default_skeleton;

        /**
         * Package-private, so builders come from Skeleton.bind.
         */
        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * The real adapter, shown again by hide().
         */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * The placeholder item layout; item_default_skeleton when not set.
         */
        public Builder load(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * The placeholders appear right away. Keep the returned screen to call hide() later.
         */
        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /**
     * Each placeholder is the item layout inside a layout_shimmer container.
     */
    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;

        SkeletonAdapter(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The parent gives the container its layout params. It is not attached, because the
            // RecyclerView adds item views itself.
            ViewGroup container = (ViewGroup) inflater.inflate(R.layout.layout_shimmer, parent, false);
            // attachToRoot is true, so the item becomes a child of the container and the holder's
            // view is the container.
            inflater.inflate(layoutRes, container, true);
            return new RecyclerView.ViewHolder(container) {
            };
        }

        /**
         * Placeholders carry no data, so there is nothing to bind.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ITEM_COUNT;
        }
    }
}
