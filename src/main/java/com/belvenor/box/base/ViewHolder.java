/*
 * Wraps one inflated row and caches child views by id in a SparseArray, so repeated binds skip
 * findViewById. Each setter fetches a child through findView, applies one value and returns this,
 * so calls chain, e.g. holder.setText(a, s).setOnClickListener(b, l). BaseAdapter builds its rows
 * through create.
 */
package com.belvenor.box.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvenor.box.util.ImageUtil;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View rootView;
    private SparseArray<View> views;

    public ViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: parent supplies the layout params, but RecyclerView adds the view
        // itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView, parent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(@IdRes int viewId, String value) {
        TextView textView = findView(viewId);
        textView.setText(value);
        return this;
    }
    public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int drawable) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(drawable);
        return this;
    }

    /**
     * Loads with the fragment's context, not the holder's, so the fragment must be attached;
     * getContext() returns null otherwise.
     */
    public ViewHolder loadImage(Fragment fragment, String url, @DrawableRes int placeHolder, @IdRes int imageViewId){
        ImageView target = findView(imageViewId);
        ImageUtil.loadImageFromContext(fragment.getContext(), url, placeHolder, target);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * itemView is the same view as rootView, so this listens on the whole row.
     */
    public ViewHolder setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

}
