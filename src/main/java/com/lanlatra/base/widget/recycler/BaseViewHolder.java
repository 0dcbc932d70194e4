/*
 * Inflates a layout through data binding and keeps the generated binding, typed by B, so adapters
 * can set values on it; the binding's root becomes the item view.
 */
package com.lanlatra.base.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder that inflates a data-binding layout and keeps its binding.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final B binding;

    public BaseViewHolder(@LayoutRes int layoutRes, @NonNull ViewGroup parent) {
        // Passes false for attach so that the RecyclerView, not the inflater, adds the root to the
        // parent.
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutRes, parent, false));
    }

    private BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
