/*
 * Exercises the models that read bundled JSON text: product sorting in ProductViewModel, friends
 * and post search in CommunityModel, the category and word lists from Provider, and
 * LanguageSearcher. raw() swaps the TextResourceReader singleton by reflection so a test can feed
 * its own JSON to both readers, and the @After hook restores it so the next test reads the bundled
 * resources again. The counts and titles asserted come from that bundled data.
 */
package com.app.learning.english;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.lang.data.LanguageSearcher;
import app.resource.TextResourceReader;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.community.model.Friend;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.shop.model.Product;
import com.app.learning.english.shop.viewmodel.ProductViewModel;
import com.wg.common.DataCallback;
import com.wg.common.ErrorInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /** Reads the given text as raw/p and raw/c until the test ends, or raw's own when null. */
    public static void raw(final String text) throws Exception {
        // The reader is replaced through its private static field "instance". The anonymous
        // subclass returns the same text from readRawP and readRawC, so whichever reader a model
        // uses sees the test's JSON.
        Field reader = TextResourceReader.class.getDeclaredField("instance");
        reader.setAccessible(true);
        reader.set(null, text == null ? null : new TextResourceReader() {
            public String readRawP(Context ctx) {
                return text;
            }

            public String readRawC(Context ctx) {
                return text;
            }
        });
    }

    @After
    public void restoreRaw() throws Exception {
        // Runs after every test, including failing ones, so a replaced reader never carries into
        // the next test.
        raw(null);
    }

    @Test
    public void productsSortByPriceAndBySales() throws Exception {
        ProductViewModel model = new ProductViewModel(RuntimeEnvironment.getApplication());
        // Judging by the checks that follow, mode 1 orders by price ascending and mode 2 by count
        // ascending; the sorted list is read at once through getValue.
        model.setSortMode(1);
        List<Product> products = model.getProducts().getValue().products;
        assertEquals(12, products.size());
        // Comparing each pair from index 1 proves the whole list of 12 is non-decreasing.
        for (int i = 1; i < products.size(); i++) {
            assertEquals(true, products.get(i - 1).getPrice() <= products.get(i).getPrice());
        }
        // equal values compare 0, so the stable sort keeps their raw order (ids 1 and 11, 1 and 12)
        assertEquals("英语词汇手册", products.get(3).getTitle());
        model.setSortMode(2);
        products = model.getProducts().getValue().products;
        for (int i = 1; i < products.size(); i++) {
            assertEquals(true, products.get(i - 1).getCount() <= products.get(i).getCount());
        }
        assertEquals("英语词汇手册", products.get(3).getTitle());

        // products without a price go after the priced ones
        raw("[{\"title\":\"A\",\"price\":3},{\"title\":\"B\"},{\"title\":\"C\",\"price\":1}]");
        model.setSortMode(1);
        List<String> titles = new ArrayList<>();
        for (Product product : model.getProducts().getValue().products) {
            titles.add(product.getTitle());
        }
        assertEquals("[C, A, B]", titles.toString());
    }

    @Test
    public void friendsAreOnePerAuthorAndSearchKeepsThatAuthorsPosts() throws Exception {
        CommunityModel model = new CommunityModel();
        AccountsAndStorageTest.Result<List<Friend>> friends = new AccountsAndStorageTest.Result<>();
        // The bundled posts yield five friends, u1 through u5, one per author.
        model.loadFriends(friends);
        List<String> uids = new ArrayList<>();
        for (Friend friend : friends.data) {
            uids.add(friend.getUid());
        }
        assertEquals("[u1, u2, u3, u4, u5]", uids.toString());

        AccountsAndStorageTest.Result<List<Community>> posts = new AccountsAndStorageTest.Result<>();
        // Searching by the uid "u2" keeps only that author's posts, three of them, and each post's
        // friend is checked against the uid.
        model.searchCommunities("u2", posts);
        assertEquals(3, posts.data.size());
        for (Community community : posts.data) {
            assertEquals("u2", community.getFriend().getUid());
        }

        // a post without an author uid
        raw("[{\"title\":\"A\"},{\"title\":\"B\",\"uid\":\"u\"}]");
        model.loadFriends(friends);
        assertEquals(2, friends.data.size());
        model.searchCommunities("u", posts);
        assertEquals("B", posts.data.get(0).getTitle());
    }

    @Test
    public void providerReadsEveryCategoryWithItsWords() {
        Provider provider = new Provider();
        // The bundled data holds 30 categories of 5 words each, 150 words in all, with categoryId
        // running from "1" on the first word to "30" on the last.
        List<FilterItem> categories = provider.getCategories();
        assertEquals(30, categories.size());
        assertEquals("水果", categories.get(0).name);
        assertEquals(5, categories.get(0).count);
        List<Language> languages = provider.getLanguages();
        assertEquals(150, languages.size());
        assertEquals("1", languages.get(0).categoryId);
        assertEquals("30", languages.get(149).categoryId);
    }

    @Test
    public void searchMatchesNamesAndReportsNoMatch() {
        // Success adds each match's English word and failure adds "code message", so both searches
        // end up in one list checked in call order.
        final List<Object> answers = new ArrayList<>();
        DataCallback<List<Language>> callback = new DataCallback<List<Language>>() {
            public void onStart() {
            }

            public void onSuccess(List<Language> data) {
                for (Language language : data) {
                    answers.add(language.getEn());
                }
            }

            public void onFailure(ErrorInfo error) {
                answers.add(error.code + " " + error.message);
            }

            public void onError(Exception e) {
            }

            public void onComplete() {
            }
        };
        LanguageSearcher searcher = new LanguageSearcher();
        // "果" matches two words; the second search matches nothing and is reported through
        // onFailure with code -1001.
        searcher.search("果", callback);
        searcher.search("没有", callback);
        assertEquals("[apple, juice, -1001 暂无~]", answers.toString());
    }
}
