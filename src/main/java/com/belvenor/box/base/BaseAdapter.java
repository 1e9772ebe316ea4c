/*
 * Adapts a list of T to a RecyclerView: every holder is inflated from the single layoutId, and
 * each bind hands the item at that position to the subclass's fillItem. The list is stored by
 * reference, so insertItem and removeItem change the caller's list and then notify the view.
 */
package com.belvenor.box.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items;
    protected LayoutInflater inflater;
    protected int layoutId;
    public Context context;

    public BaseAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Override to build a different holder. The default inflates layoutId into parent without
     * attaching it.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return ViewHolder.create(context, parent, layoutId);
    }

    public abstract void fillItem(ViewHolder viewHolder, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast relies on createItemHolder, so an override of it must still return this
        // ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        fillItem(holder, items.get(position));
        holder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * notifyDataSetChanged after the targeted notify rebinds every visible row, so rows shifted by
     * the insert are redrawn too.
     */
    public void insertItem(int i, T t) {
        items.add(i, t);
        notifyItemChanged(i);
        notifyDataSetChanged();

    }

    public void removeItem(int i) {
        items.remove(i);
        notifyItemRemoved(i);
        notifyDataSetChanged();
    }

    public void replaceItem(String id, T t) {
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).equals(id)) {
                removeItem(i);
                insertItem(0, t);
                notifyItemChanged(0);
                notifyItemChanged(i);
                notifyDataSetChanged();
            }
        }

    }


}
