/*
 * Reads a product list from a JSON resource through TextResourceReader, maps each entry to a
 * Product, optionally sorts the list, and publishes it through a lazily created LiveData. Gson
 * fills the inner Response and CouponResponse classes by field name, so their fields keep the JSON
 * key names, such as sales_cnt. setSortMode stores the mode and reloads at once, so every change
 * re-reads and re-parses the whole resource. Loading runs on the calling thread and publishes with
 * setValue, so it must be called on the main thread.
 */
package com.app.learning.english.shop.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Keep;

import app.resource.TextResourceReader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.app.learning.english.shop.model.Coupon;
import com.app.learning.english.shop.model.Product;
import com.wg.common.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductViewModel extends AndroidViewModel {
    private MutableLiveData<ProductsState> productsLiveData;
    /**
     * 0 keeps the resource order, 1 sorts by price and 2 sorts by sales count. Any other positive
     * value runs a comparator that returns 0 for every pair.
     */
    private int sortMode;

    public ProductViewModel(Application application) {
        super(application);
    }

    /**
     * Created on the first call and reused afterwards, so observers and loadProducts share one
     * instance.
     */
    public MutableLiveData<ProductsState> getProducts() {
        if (productsLiveData == null) {
            productsLiveData = new MutableLiveData<ProductsState>();
        }
        return productsLiveData;
    }

    public void loadProducts() {
        String json = TextResourceReader.getInstance().readRawP(getApplication());
        Gson gson = new Gson();
        // The TypeToken subclass keeps the generic List<Response> type at runtime so Gson knows
        // what to build.
        List<Response> products = gson.fromJson(json, new TypeToken<List<Response>>() {
        }.getType());
        // Returning here leaves any earlier value in the LiveData unchanged.
        if (products == null) {
            return;
        }

        List<Product> result = new ArrayList<Product>();
        for (Response product : products) {
            result.add(product.toProduct());
        }

        if (sortMode > 0) {
            Collections.sort(result, new Comparator<Product>() {
                @Override
                public int compare(Product pre, Product next) {
                    if (pre == null || next == null) {
                        return 0;
                    }
                    // When both products have a price, they are ordered ascending; otherwise the
                    // one with a price comes first. For example, prices 5, none, 3 sort to 3, 5,
                    // none: a priced item compared with an unpriced one gives
                    // Boolean.compare(false, true) = -1.
                    if (sortMode == 1) {
                        if (pre.hasPrice() && next.hasPrice()) {
                            return Double.compare(pre.getPrice(), next.getPrice());
                        }
                        return Boolean.compare(next.hasPrice(), pre.hasPrice());

                    } else if (sortMode == 2) {
                        // Same scheme for sales count: ascending among items with a positive
                        // count, and items without one last.
                        if (pre.hasCount() && next.hasCount()) {
                            return Long.compare(pre.getCount(), next.getCount());
                        }
                        return Boolean.compare(next.hasCount(), pre.hasCount());
                    }

                    return 0;
                }
            });
        }
        // Publishes the full list, replacing any previous state.
        getProducts().setValue(new ProductsState(1, result, null));
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        loadProducts();
    }

    @Keep
    private class Response {
        public String id;
        public String title;
        public String url;
        public String image;
        public Double price;
        public Long sales_cnt;
        public CouponResponse coupon;

        public Product toProduct() {
            Product product = new Product(id);
            product.setTitle(title);
            product.setImage(image);
            product.setPrice(price);
            product.setUrl(url);
            product.setCount(sales_cnt);
            // A coupon object missing from the JSON stays null rather than becoming an empty
            // Coupon.
            product.setCoupon(coupon == null ? null : coupon.toCoupon());
            return product;
        }

        @Keep
        private class CouponResponse {
            public String url;
            public Double price;

            public Coupon toCoupon() {
                Coupon coupon = new Coupon();
                coupon.setPrice(price);
                coupon.setUrl(url);
                return coupon;
            }
        }
    }

    /**
     * Wrapper delivered to observers: the product list plus an optional callback.
     */
    public static class ProductsState {
        public ResultCallback callback;

        public List<Product> products;

        public ProductsState(int state, List<Product> products, ResultCallback callback) {
            this.products = products;
            this.callback = callback;
        }
    }
}
