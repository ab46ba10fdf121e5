/*
 * Fills the collect and history lists through the word detail screen, then checks what those lists
 * show and which word a row opens. It reuses DetailTest's open, click and shown helpers and the
 * same media-player setup, so the sound that starts when a word opens plays under Robolectric.
 * row() idles the main looper before reading, so a list that was refreshed by a lifecycle pass or
 * a click has bound its rows.
 */
package com.app.learning.english.detail;

import static com.app.learning.english.detail.DetailTest.click;
import static com.app.learning.english.detail.DetailTest.open;
import static com.app.learning.english.detail.DetailTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.recent.HistoryActivity;
import com.app.learning.english.services.UserManager;
import com.english.bianeng.R;
import com.english.bianeng.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The collect list and the history list, filled from the word detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CollectAndHistoryTest {
    private List<Language> words;

    @Before
    public void setUp() {
        // Every media source reports a 300 ms length and no preparation delay, so playback works
        // whatever the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        words = new Provider().getLanguages();
    }

    private static String row(RecyclerView list, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.texts(list.getChildAt(index)).get(0);
    }

    @Test
    public void theCollectListShowsCollectedWordsInDataOrderAndOpensThem() throws Exception {
        UserManager.ResultCallback ignore = (code, msg) -> { };
        UserManager.getInstance().register("13600000000", "pwd", ignore);
        // Collecting needs a signed-in user, so the test logs in before it opens any words.
        UserManager.getInstance().login("13600000000", "pwd", ignore);
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity collect = controller.get();
        View empty = collect.findViewById(R.id.state_page_view);
        assertTrue(Screens.texts(empty).contains("暂无收藏，赶快去学习加以收藏吧~"));
        // Word 4 is collected before word 0, but the list shows word 0 first, so it follows data
        // order and not collect order.
        click(open(words, 4).findViewById(R.id.iv_collect));
        click(open(words, 0).findViewById(R.id.iv_collect));
        // Until the screen passes through pause, stop, restart and resume, it still shows its
        // empty page; that lifecycle pass makes it reload the collected words.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, empty.getVisibility());
        RecyclerView list = collect.findViewById(R.id.recycler_view);
        assertEquals("苹果", row(list, 0));
        assertEquals("梨", row(list, 1));
        click(list.getChildAt(1));
        DetailActivity detail = Screens.follow(collect);
        assertEquals("pear", shown(detail));
        // The next arrow is hidden on the second of two rows, so the detail steps through the
        // collected list and not the full word list.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_next).getVisibility());
    }

    @Test
    public void historyListsVisitedWordsNewestFirstOpensThemAndClears() throws Exception {
        // Opening word 0 and stepping to word 1 records both visits, and the history shows the
        // newest first.
        click(open(words, 0).findViewById(R.id.iv_next));
        HistoryActivity history = Screens.open(HistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals("香蕉", row(list, 0));
        assertEquals("苹果", row(list, 1));
        click(list.getChildAt(1));
        DetailActivity detail = Screens.follow(history);
        assertEquals("apple", shown(detail));
        // Apple is the second history row, so the detail opened from history has a previous word
        // and shows its previous arrow.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pre).getVisibility());
        // Clearing empties the adapter and brings back the empty state.
        click(history.findViewById(R.id.clear_btn));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(history.findViewById(R.id.state_page_view)).contains("抱歉，您最近暂未学习英语，赶紧学习吧~"));
    }
}
