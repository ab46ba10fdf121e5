/*
 * Supplies the shop's product cards as a two-column staggered grid inside the DelegateAdapter.
 * setProducts replaces the list and gives each product a random image height ratio, kept in
 * imageRatios at the same index, so card heights vary. bind reads both by position, fills the card
 * and reports taps through ProductClickListener, and hasItems lets the fragment decide whether a
 * load is needed.
 */
package com.app.learning.english.shop.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;
import com.app.common.base.util.PriceFormatter;
import com.app.learning.english.shop.model.Product;
import com.english.bianeng.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.support.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseDelegateAdapter {

    private List<Product> products = new ArrayList<>();
    /**
     * One entry per product, indexed like products; bind reads imageRatios[position], so both are
     * replaced together in setProducts.
     */
    private double[] imageRatios;
    private ProductClickListener listener;

    @Override
    public LayoutHelper createLayoutHelper() {
        // Two columns; the gap argument of 0 is replaced below by the same qb_px_10 dimension used
        // for the padding.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper(2, 0);
        // getDimensionPixelSize rounds and keeps at least one pixel, while getDimensionPixelOffset
        // below truncates, so padding and gap can differ by a pixel.
        int padding = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        layoutHelper.setPadding(padding, padding, padding, padding);
        int gap = ActivityTracker.getInstance().getAppContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_10);
        layoutHelper.setHGap(gap);
        layoutHelper.setVGap(gap);
        return layoutHelper;
    }

    public boolean hasItems() {
        return getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        // Counts only products, so an empty or cleared list gives zero and hasItems returns false.
        return products == null ? 0 : products.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_item_layout, parent, false);
        return new ProductViewHolder(itemView);
    }

    public void setProducts(List<Product> products) {
        // Items are copied into this adapter's own list, so later changes to the caller's list do
        // not reach the grid; null or empty input leaves the grid empty.
        this.products.clear();
        // Reset so imageRatios never outlives the products it was sized for.
        imageRatios = new double[0];
        if (products != null && !products.isEmpty()) {
            this.products.addAll(products);

            // random image height ratio per product, at most 1.5
            imageRatios = new double[products.size()];
            for (int i = 0; i < products.size(); i++) {
                // 1 + Math.random() lies in [1, 2), and a draw above 1.5 is set to 1.45. Example:
                // 1.8 becomes 1.45, while 1.3 stays 1.3.
                double random = 1 + Math.random();
                if (random > 1.5) {
                    random = 1.45;
                }
                Log.d("ProductAdapter", "setProducts: " + random);
                imageRatios[i] = random;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).bind(position);
        }
    }

    public void setClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView extras;
        private TextView price;
        private TextView coupon;
        private View itemView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            extras = itemView.findViewById(R.id.extras);
            price = itemView.findViewById(R.id.price);
            coupon = itemView.findViewById(R.id.coupon);
            this.itemView = itemView;
        }

        public void bind(int position) {
            // The ratio is applied before the null check, so a recycled view always gets this
            // position's height. Example: ratio 1.45 gives "1:1.45" as width to height, making the
            // image 1.45 times as tall as it is wide.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
            lp.dimensionRatio = "1:" + imageRatios[position];
            image.setLayoutParams(lp);
            
            final Product product = products.get(position);
            if (product == null) {
                return;
            }
            
            image.setImageURI(product.getImage());
            title.setText(product.getTitle());

            Long count = product.getCount();
            // A null or non-positive sales count clears the text, so a recycled card does not show
            // an old count.
            if (count != null && count > 0) {
                extras.setText(String.format("已售 %d", count));
            } else {
                extras.setText(null);
            }
            
            String priceText = PriceFormatter.format(product.getPrice());
            if (TextUtils.isEmpty(priceText)) {
                price.setText(null);
            } else {
                SpannableString text = new SpannableString("券后价: " + priceText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F24343"));
                // Index 5 skips the five characters of the prefix, so color and bold cover only
                // the price. Example: price text 19.9 makes the length 9 and the spans run from 5
                // to 9.
                text.setSpan(colorSpan, 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                text.setSpan(styleSpan, 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(text);
            }
            
            coupon.setVisibility(product.hasCoupon() ? View.VISIBLE : View.GONE);
            // The coupon amount goes through the "#.##元券" pattern only when a coupon exists;
            // otherwise the text is cleared and the view hidden.
            coupon.setText(product.hasCoupon() ? 
                    PriceFormatter.format(product.getCoupon().getPrice(), "#.##元券") : null);
            
            // A new listener on each bind captures this position's product, replacing the one from
            // the card's last use.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    listener.onProductClick(product);
                }
            });
        }
    }
    public interface ProductClickListener {
        void onProductClick(Product product);
    }
}
