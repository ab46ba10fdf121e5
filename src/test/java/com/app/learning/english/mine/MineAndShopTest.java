/*
 * Robolectric tests cover the Mine tab of HomeActivity and ShopActivity. Home is built through an
 * ActivityController so a test can pause and resume it and deliver a result. The helpers find and
 * click rows by their texts and read the intent each click started. The home, mine and shop fields
 * are filled by mine() and openShop(), and the helpers read them, so those must run first.
 */
package com.app.learning.english.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.mine.ui.MineFragment;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.shop.ShopActivity;
import com.app.learning.english.web.ui.WebClientActivity;
import com.english.bianeng.R;
import com.english.bianeng.Screens;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

/**
 * The Mine tab (header and menu) and the shop (products, sorting, opening a product).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineAndShopTest {
    private ActivityController<HomeActivity> home;
    private View mine;
    private ShopActivity shop;

    /**
     * Runs whatever is posted to the main looper, so click handlers and fragment work finish
     * before assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens home on the Mine tab and returns the tab's view. */
    private View mine() {
        // Page 3 of the view pager is the Mine tab, and idling lets its fragment attach before its
        // view is looked up.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.view_pager)).setCurrentItem(3);
        idle();
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        return mine;
    }

    /** Taps the row of the Mine menu showing text and returns the screen it started, if any. */
    private Intent tap(String text) {
        // Only rows that are laid out are searched. Every row containing text is clicked, and null
        // is returned when none started a screen.
        ViewGroup list = mine.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle();
            }
        }
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private static void signIn() {
        // The callbacks are ignored. Registering and then logging in with the same credentials
        // leaves UserManager signed in, as the header checks below show.
        UserManager.ResultCallback ignore = (code, msg) -> { };
        UserManager.getInstance().register("13700000000", "pwd", ignore);
        UserManager.getInstance().login("13700000000", "pwd", ignore);
    }

    @Test
    public void signedOutHeaderShowsTheDefaultAvatarAndNoSignOut() throws Exception {
        // Signed out, the header shows the sign-in prompt and the menu has no sign-out row.
        assertEquals("[登录, 尚未登录, 收藏夹, >, 隐私协议, >, 用户协议, >, 版本更新, 当前版本v1.0]",
                Screens.texts(mine()).toString());
        // Fresco loads the placeholder avatar
        assertTrue(Screens.idleUntil(() -> Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse("res:///" + R.mipmap.default_avatar))));
    }

    @Test
    public void theHeaderFollowsSignInOnResultAndOnResumeAndSignOutReturnsIt() throws Exception {
        // The header first follows sign-in through the result delivered to home. Signing out
        // clears it at once. After a later sign-in with no result delivered, only pause and resume
        // bring the new header back.
        mine().findViewById(R.id.user_info).performClick();
        idle();
        Intent signIn = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        signIn();
        shadowOf(home.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        idle();
        assertEquals("13700000000", Screens.texts(mine).get(0));
        assertTrue(Screens.texts(mine).contains("退出登录"));

        tap("退出登录");
        assertEquals("登录", Screens.texts(mine).get(0));
        assertFalse(Screens.texts(mine).contains("退出登录"));

        signIn();
        home.pause().resume();
        idle();
        assertEquals("[13700000000, 英语学习者, 已登录]", Screens.texts(mine).subList(0, 3).toString());
    }

    @Test
    public void menuRowsOpenCollectOrSignInTheAgreementsAndTheMarket() {
        mine();
        // The favourites row leads to sign-in while signed out and to CollectActivity once signed
        // in.
        assertEquals(SignInActivity.class.getName(), tap("收藏夹").getComponent().getClassName());
        signIn();
        assertEquals(CollectActivity.class.getName(), tap("收藏夹").getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_protocol.html", tap("隐私协议").getStringExtra("_open_url"));
        assertEquals("file:///android_asset/user_protocol.html", tap("用户协议").getStringExtra("_open_url"));
        // The version row opens the store details link for the app's package as intent data.
        assertEquals("market://details?id=com.english.bianeng", tap("版本更新").getDataString());
    }

    private void openShop() {
        shop = Screens.open(ShopActivity.class, null);
        idle();
    }

    /**
     * Returns the texts of the shop card at the given adapter position, which must be laid out.
     */
    private List<String> card(int position) {
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theShopShowsItsBackButtonAndTheProductsOfRawP() {
        openShop();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.back).getVisibility());
        // Card 1 has a coupon and shows its amount as a fourth text. Card 3 has none and shows
        // only three.
        assertEquals("[英语词汇手册, 已售 1520, 券后价: 29.80, 5元券]", card(1).toString());
        assertEquals("[英语语法新思维, 已售 2210, 券后价: 45.50]", card(3).toString());
        shop.findViewById(R.id.back).performClick();
        idle(); // butterknife takes clicks again once the main looper idles
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aRecreatedShopKeepsOneShopPage() {
        // After recreate, the shop's container must hold exactly one page, not a second one
        // stacked on the first.
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.framelayout)).getChildCount());
    }

    @Test
    public void sortingByPriceAndBySalesReordersTheShownProducts() {
        openShop();
        // Each sort button reorders the cards. The default sort brings back the original first
        // product.
        shop.findViewById(R.id.sort_price).performClick();
        idle();
        assertEquals("错题本 5 本装", card(1).get(0));
        assertEquals("单词卡片 500 张", card(2).get(0));
        shop.findViewById(R.id.sort_count).performClick();
        idle();
        assertEquals("点读笔", card(1).get(0));
        shop.findViewById(R.id.sort_default).performClick();
        idle();
        assertEquals("英语词汇手册", card(1).get(0));
    }

    /** Installs an app; with a scheme, one of its activities opens that scheme's browsable links. */
    private static void install(String packageName, String scheme) {
        // Registers the package with the shadow package manager so installed-app checks find it.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages.installPackage(info);
        if (scheme != null) {
            // An activity with a VIEW, BROWSABLE and DEFAULT filter for the scheme lets intents
            // using that scheme resolve to this app.
            ComponentName app = new ComponentName(packageName, packageName + ".Open");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_BROWSABLE);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            packages.addActivityIfNotPresent(app);
            packages.addIntentFilterForActivity(app, filter);
        }
    }

    /**
     * Clicks the product card and returns the intent it started, or null if nothing was started.
     */
    private Intent tapProduct(int position) {
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(shop).getNextStartedActivity();
    }

    @Test
    public void aProductTapOpensTheWebPageWhenNoShopAppIsInstalled() {
        openShop();
        // With no shop app installed, the tap opens the coupon page in WebClientActivity through
        // the "_open_url" extra.
        Intent web = tapProduct(1);
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?id=600001", web.getStringExtra("_open_url"));
    }

    @Test
    public void aProductTapPrefersTaobaoThenTmallAndFallsBackToTheWebPage() throws Exception {
        // Install order traces the preference. With only the second-choice app and its scheme, the
        // tap opens that app's link wrapping the URL-encoded coupon page. Installing the preferred
        // package with no link handler makes the tap fall back to the web page rather than the
        // second choice. Once that package also handles its scheme, taps use its links, and
        // product 3 gets a detail link instead of a coupon link.
        install("com.tmall.wireless", "tmall");
        openShop();
        assertEquals("tmall://page.tm/appLink?action=ali.open.nav&module=h5&h5Url=https%3A%2F%2Fuland.taobao.com%2Fcoupon%2Fedetail%3Fid%3D600001",
                tapProduct(1).getDataString());
        install("com.taobao.taobao", null);
        assertEquals("https://uland.taobao.com/coupon/edetail?id=600001", tapProduct(1).getStringExtra("_open_url"));
        install("com.taobao.taobao", "taobao");
        assertEquals("taobao://uland.taobao.com/coupon/edetail?id=600001", tapProduct(1).getDataString());
        assertEquals("taobao://detail.tmall.com/item.htm?id=600003", tapProduct(3).getDataString());
    }
}
