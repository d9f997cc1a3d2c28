/*
 * Implements BaseAdapter over a caller's list: count and items come straight from the list, ids
 * are positions, and getView reuses the recycled row or inflates getLayout before letting bind
 * fill it.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose subclasses give the item layout and bind one item.
 */
public abstract class FactoryAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;

    public FactoryAdapter(Context context, List<T> items) {
        this.context = context;
        // The list is kept by reference, so changes to it show after notifyDataSetChanged.
        this.items = items;
    }

    protected abstract int getLayout();

    protected abstract void bind(View view, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing parent with false uses the parent's layout params without attaching the row, and
        // bind runs on every call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(getLayout(), parent, false);
        bind(view, getItem(position));
        return view;
    }
}
