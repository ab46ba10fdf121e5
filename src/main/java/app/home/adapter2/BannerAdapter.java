/*
 * Shows a single carousel row that pages through three fixed banner items, built in the
 * constructor, inside a delegate-adapter page. The Banner view is captured from the holder when
 * the row binds, and the auto-play methods act on that captured view, so they do nothing until the
 * row has been bound at least once. Taps on a page are mapped back by position into the same item
 * list and passed to the listener set through setOnBannerClickListener. That listener is read at
 * tap time, so it may be set before or after binding.
 */
package app.home.adapter2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.english.bianeng.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.BannerImageLoader;
import app.learning.english.ui.base.adapter.BaseDelegateAdapter;
import com.app.learning.english.home.model.BannerItem;

public class BannerAdapter extends BaseDelegateAdapter {

    private List<BannerItem> banners = new ArrayList<>();
    /**
     * Set only in bind and null until the row is first bound, which is the case the null checks in
     * startAutoPlay and stopAutoPlay guard against.
     */
    private Banner banner;

    public BannerAdapter() {
        banners.add(new BannerItem("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=2049465857,4017349026&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/funWcVK5ffyqE2CNOY0Jcw"));
        banners.add(new BannerItem("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=381397696,547386374&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/V7N0ddUuMi3SmBmx7ZKctg"));
        banners.add(new BannerItem("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2772454382,3469177062&fm=26&gp=0.jpg", "https://mp.weixin.qq.com/s/nDYr_4-JbmerYW4MBqra7A"));
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        if (banner == null) return;
        
        banner.startAutoPlay();
    }

    /**
     * 停止自动轮播
     */
    public void stopAutoPlay() {
        if (banner == null) return;

        banner.stopAutoPlay();
    }

    @Override
    public int getItemCount() {
        // The carousel takes one row no matter how many items it pages through.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind();
        }
    }

    private class BannerHolder extends RecyclerView.ViewHolder {

        private Banner banner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            this.banner = itemView.findViewById(R.id.banner);
        }

        public void bind() {
            // Publishing the holder's view to the adapter lets startAutoPlay and stopAutoPlay
            // reach the bound carousel; a later bind with another holder replaces it.
            BannerAdapter.this.banner = this.banner;

            banner.setImageLoader(new BannerImageLoader());
            banner.setIndicatorGravity(6);
            banner.setBannerAnimation(Transformer.DepthPage);
            banner.setBannerStyle(1);
            banner.setImages(banners);
            banner.start();
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (listener == null) return;

                    // The carousel reports a page index that lines up with banners because the
                    // same list was passed to setImages, so page 2 yields the third item.
                    listener.onItemClick(banners.get(position));
                }
            });
        }
    }

    private OnBannerClickListener listener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {

        void onItemClick(BannerItem banner);
    }
}
