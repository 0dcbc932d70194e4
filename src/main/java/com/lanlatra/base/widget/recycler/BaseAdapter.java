package com.lanlatra.base.widget.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain list: subclasses create the holder and bind one item; item clicks go
 * to an {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * submitList replaces this reference rather than copying. Changes made through getData or this
     * field show only after a notify call.
     */
    protected List<T> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    protected abstract VH onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void onBindItem(VH holder, T item, int position);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set here too, so getContext works once a holder exists even if onAttachedToRecyclerView
        // has not run.
        context = parent.getContext();
        VH holder = onCreateViewHolder(context, parent, viewType);
        // Set once per holder. The position is read at click time because the holder is rebound to
        // other items.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION while the item is being removed or the adapter is updating, so such
            // clicks are dropped.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, getItem(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The item at position, or null when position is outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Shows list (kept, not copied); null shows an empty list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void submitList(List<T> list) {
        // Later changes the caller makes to the list show after the next notify call.
        data = list != null ? list : new ArrayList<>();
        // Rebinds every row, since old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * The context of the RecyclerView this adapter is attached to.
     */
    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter<?, ?> adapter, View view, int position);
    }
}
