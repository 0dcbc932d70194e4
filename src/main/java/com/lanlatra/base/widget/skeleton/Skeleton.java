/*
 * Static factory for a RecyclerView's builder; the list changes only when the builder's show()
 * installs the placeholder adapter.
 */
package com.lanlatra.base.widget.skeleton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point for placeholder lists: {@code Skeleton.bind(list).adapter(real).load(item).show()}.
 */
public class Skeleton {

    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(@NonNull RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
