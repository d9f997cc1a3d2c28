/*
 * Loads a list fragment page by page. onActivityCreated builds the item list, the adapter and the
 * request listener from the subclass factories, then starts the first request. onListLoaded
 * appends each page that arrives. onScroll starts the next request once the last row is visible.
 * The loading flag is set by showLoading and cleared by hideLoading. While it is set, no second
 * request starts and canClickItem reports false.
 */
package zj.health.patient.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.widget.AbsListView;

import java.util.List;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.utils.Toaster;

/**
 * A list that loads page by page: the first page once created, the next one when scrolled to its end.
 */
public abstract class PagedItemFragment extends ListFragment implements AbsListView.OnScrollListener, OnLoadingDialogListener {
    private List items;
    private FactoryAdapter adapter;
    private ListPagerRequestListener requestListener;
    private boolean loading;

    protected abstract List createItems();

    protected abstract ListPagerRequestListener createRequestListener();

    protected abstract FactoryAdapter createAdapter(List data);

    public abstract void onLoadFinish(Object result);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The items must exist before createAdapter runs. The adapter is handed this same list,
        // which onListLoaded appends to and refresh clears.
        items = createItems();
        adapter = createAdapter(items);
        setListAdapter(adapter);
        getListView().setOnScrollListener(this);
        requestListener = createRequestListener();
        requestListener.startRequest();
    }

    public void onListLoaded(List data) {
        if (data != null) {
            items.addAll(data);
        }
        // The adapter is notified even when data is null, so the view redraws after an empty or
        // failed page.
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // reset runs before the restart so that the listener asks for its first page again.
        requestListener.reset();
        items.clear();
        adapter.notifyDataSetChanged();
        requestListener.startRequest();
    }

    protected boolean canClickItem() {
        return !loading;
    }

    @Override
    public void showLoading() {
        loading = true;
    }

    @Override
    public void hideLoading(Message error) {
        loading = false;
        // showError ignores a null Message, so a load that ends without an error shows no toast.
        Toaster.showError(getActivity(), error);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 5 items and rows 0 to 4 visible, 0 + 5 >= 5, so the next page starts.
        // While the list is empty (total 0) this never fires, so the first page depends on the
        // request made in onActivityCreated.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !requestListener.isFinished()) {
            requestListener.startRequest();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
