/*
 * Shows the shop as one RecyclerView whose DelegateAdapter stacks a sort bar (SortAdapter) above a
 * two-column product grid (ProductAdapter). Products come from ProductViewModel: the fragment
 * observes its product state, asks for a load when it becomes visible with an empty grid, and
 * passes sort changes back to the view model. Product taps open the coupon URL when there is one,
 * otherwise the product URL, through ShopJumper.
 */
package com.app.learning.english.shop;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import app.learning.english.ui.base.adapter.DelegateAdapter;
import com.app.learning.english.shop.adapter.ProductAdapter;
import com.app.learning.english.shop.adapter.SortAdapter;
import com.app.learning.english.shop.jump.ShopJumper;
import com.app.learning.english.shop.model.Product;
import com.app.learning.english.shop.viewmodel.ProductViewModel;
import com.app.learning.english.ui.BaseViewFragment;
import com.english.bianeng.R;
import com.wg.common.util.StatusBarUtils;
import com.wg.common.widget.BaseRecyclerView;

public class ShopFragment extends BaseViewFragment
        implements SortAdapter.SortChangeListener, ProductAdapter.ProductClickListener {

    /**
     * appBar, recyclerView and ivBack are package-private so ShopFragment_ViewBinding can assign
     * them and clear them on unbind.
     */
    View appBar;
    BaseRecyclerView recyclerView;
    ImageView ivBack;
    /**
     * Read from the arguments in onActivityCreated; stays false when no arguments were set.
     */
    private boolean showBack;
    
    private ProductViewModel viewModel;

    private SortAdapter sortAdapter;
    private ProductAdapter productAdapter;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;

    /**
     * The flag is stored under the same key that onActivityCreated reads, so it comes back with
     * the arguments when the fragment is recreated.
     */
    public static ShopFragment newInstance(boolean needShowBack) {
        ShopFragment fragment = new ShopFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("_need_show_back", needShowBack);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The order of addAdapter calls sets the order on screen, sort row first and product grid
     * after; delegateAdapter must already exist.
     */
    private void initAdapters() {
        sortAdapter = new SortAdapter();
        sortAdapter.setChangeListener(this);
        delegateAdapter.addAdapter(sortAdapter);

        productAdapter = new ProductAdapter();
        productAdapter.setClickListener(this);
        delegateAdapter.addAdapter(productAdapter);
    }

    @Override
    protected void onViewCreated(View parentView) {
        super.onViewCreated(parentView);
        // The layout manager is shared with the DelegateAdapter so each sub-adapter's layout
        // helper lays out its own range of positions.
        layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        initAdapters();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("_need_show_back");
        }
        ivBack.setVisibility(showBack ? View.VISIBLE : View.GONE);

        // Scoped to this fragment, so the same view model and its loaded products are kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
        // Observed with the view lifecycle, so updates stop once the view is destroyed and a
        // recreated view gets a fresh observer.
        viewModel.getProducts().observe(getViewLifecycleOwner(), new Observer<ProductViewModel.ProductsState>() {
            @Override
            public void onChanged(ProductViewModel.ProductsState productsState) {
                if (productsState == null) {
                    return;
                }

                // A state that carries a callback is ignored here; only states without one replace
                // the list.
                if (productsState.callback != null) {
                    return;
                }
                // refresh the product list here
                recyclerView.scrollToPosition(0);
                // The list is scrolled to the top before the new products replace the old, so the
                // sort bar is in view after each reload.
                productAdapter.setProducts(productsState.products);
            }
        });
    }

    @Override
    protected void onStatusBarHeight(int height) {
        super.onStatusBarHeight(height);
        // Pushes the app bar below the status bar; the cast requires appBar to sit directly inside
        // a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        lp.topMargin = height;
        appBar.setLayoutParams(lp);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            StatusBarUtils.getInstance().setStatusBarMode(getActivity(), false);
            // Loads only when the grid is empty, so coming back to a filled screen does not
            // refetch; new orderings arrive through onSortChanged.
            if (!productAdapter.hasItems()) {
                viewModel.loadProducts();
            }
        }
    }

    /**
     * Called from the back arrow via the view binding; getActivity is null once the fragment is
     * detached.
     */
    void onClickBack() {
        if (getActivity() == null) {
            return;
        }

        getActivity().finish();
    }

    @Override
    public void onProductClick(Product product) {
        if (product == null) {
            return;
        }

        final String originUrl = product.getUrl();
        // Example: a product with a coupon opens the coupon's URL; without one it opens its own
        // URL.
        final String targetUrl = product.hasCoupon() ? product.getCoupon().getUrl() : originUrl;
        ShopJumper.getInstance().open(getActivity(), targetUrl);
    }

    @Override
    public void onSortChanged(int sort) {
        // sort is 0, 1 or 2 from SortAdapter, matching the default, price and count buttons.
        viewModel.setSortMode(sort);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_layout;
    }
}
