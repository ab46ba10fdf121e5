/*
 * An asynchronous source of community posts, search results by name and friends, with each result
 * delivered through a Callback.
 */
package app.community.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.wg.common.Callback;

import java.util.List;

public interface CommunityDataSource {

    void loadCommunities(Callback<List<Community>> listener);

    void searchCommunities(String name, Callback<List<Community>> listener);

    void loadFriends(Callback<List<Friend>> listener);
}
