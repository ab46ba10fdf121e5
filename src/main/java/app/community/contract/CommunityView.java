/*
 * The view side of the community screen. The presenter passes either data with a null error or
 * null data with an error.
 */
package app.community.contract;

import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.model.Friend;
import com.wg.common.ErrorInfo;
import com.wg.common.BaseView;

import java.util.List;

public interface CommunityView extends BaseView {

    void showCommunities(List<Community> data, ErrorInfo error);

    void showFriends(List<Friend> data, ErrorInfo error);
}
