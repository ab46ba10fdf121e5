package com.app.learning.english;

import static org.junit.Assert.assertEquals;


import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.CommunityModel;
import com.app.learning.english.community.model.Friend;
import com.app.learning.english.shop.model.Product;
import com.app.learning.english.shop.viewmodel.ProductViewModel;
import com.wg.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class) // until LearnApp compiles
public class ModelsTest {

    @Test
    public void productsSortByPriceAndBySales() {
        ProductViewModel model = new ProductViewModel(RuntimeEnvironment.getApplication());
        model.setSortMode(1);
        List<Product> products = model.getProducts().getValue().products;
        assertEquals(12, products.size());
        for (int i = 1; i < products.size(); i++) {
            assertEquals(true, products.get(i - 1).getPrice() <= products.get(i).getPrice());
        }
        model.setSortMode(2);
        products = model.getProducts().getValue().products;
        for (int i = 1; i < products.size(); i++) {
            assertEquals(true, products.get(i - 1).getCount() <= products.get(i).getCount());
        }
    }

    @Test
    public void friendsAreOnePerAuthorAndSearchKeepsThatAuthorsPosts() {
        CommunityModel model = new CommunityModel();
        AccountsAndStorageTest.Result<List<Friend>> friends = new AccountsAndStorageTest.Result<>();
        model.loadFriends(friends);
        List<String> uids = new ArrayList<>();
        for (Friend friend : friends.data) {
            uids.add(friend.getUid());
        }
        assertEquals("[u1, u2, u3, u4, u5]", uids.toString());

        AccountsAndStorageTest.Result<List<Community>> posts = new AccountsAndStorageTest.Result<>();
        model.searchCommunities("u2", posts);
        assertEquals(3, posts.data.size());
        for (Community community : posts.data) {
            assertEquals("u2", community.getFriend().getUid());
        }
    }
}
