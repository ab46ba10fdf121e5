/*
 * Drives the search screen under Robolectric on a 1200dp-high screen, which leaves room for the
 * rows the tests count. A fresh SearchHomeActivity is opened before each test. search() types a
 * key into the field and taps the search button. click() then runs the main looper so posted UI
 * work finishes, and shown() reads the visible texts under a view through Screens.texts. One test
 * swaps the static LearnApp.itemsJson before searching, and the detail test reads the static
 * LearnApp.languages that the screen hands on.
 */
package com.app.learning.english.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.english.bianeng.R;
import com.english.bianeng.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search screen: search by key, the word list and its paging, and the taps that search a word
 * and open a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchTest {
    private SearchHomeActivity screen;

    @Before
    public void open() {
        // the host's media player plays whatever source it is given (word detail plays the word)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Setup runs the full create-start-resume sequence, so the word list is already filled
        // when a test starts reading it.
        screen = Screens.open(SearchHomeActivity.class, null);
    }

    /**
     * performClick alone can leave work queued on the main looper; idling it runs that work before
     * the test reads the screen.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String key) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(key);
        click(screen.findViewById(R.id.search));
    }

    /** The shown texts under the view with this id. */
    private List<String> shown(int id) {
        return Screens.texts(screen.findViewById(id));
    }

    @Test
    public void aKeyListsTheWordsThatMatchIt() {
        // An empty key lists nothing rather than every word.
        search("");
        assertEquals("[]", shown(R.id.recycler_view).toString());
        // Each matching word shows two texts, its Chinese name and then its English word, so the
        // five words containing 色 give ten texts.
        search("色");
        assertEquals("[红色, red, 蓝色, blue, 绿色, green, 黄色, yellow, 黑色, black]",
                shown(R.id.recycler_view).toString());
    }

    @Test
    public void resultsAreOrderedByTypeKeepingTheDataOrderWithinAType() {
        // Of five items, 丙 has no x and drops out. The type-1 matches 乙x and 戊x come first in data
        // order, then the type-2 matches 甲x and 丁x.
        LearnApp.itemsJson = "[{\"categoryId\":\"1\",\"data\":[{\"id\":\"1\",\"title\":\"甲x\",\"type\":2},"
                + "{\"id\":\"2\",\"title\":\"乙x\",\"type\":1},{\"id\":\"3\",\"title\":\"丙\",\"type\":1},"
                + "{\"id\":\"4\",\"title\":\"丁x\",\"type\":2},{\"id\":\"5\",\"title\":\"戊x\",\"type\":1}]}]";
        search("x");
        assertEquals("[乙x, 戊x, 甲x, 丁x]", shown(R.id.recycler_view).toString());
    }

    @Test
    public void noMatchClearsTheResultsAndShowsTheFailureTextUntilAMatch() {
        // Searching a hit first means the empty list below proves that old rows are cleared, not
        // just never filled.
        search("色");
        search("没有这个词");
        assertEquals("[]", shown(R.id.recycler_view).toString());
        assertTrue(shown(R.id.state_page_view).contains("暂无~"));
        // A later hit refills the list and hides the state page again (GONE).
        search("果");
        assertEquals("[苹果, apple, 果汁, juice]", shown(R.id.recycler_view).toString());
        assertEquals(View.GONE, screen.findViewById(R.id.state_page_view).getVisibility());
    }

    /** Pages through the word list: 100 distinct words of the data, then the first ten again. */
    @Test
    public void theWordListShowsTenDistinctWordsAtATimeAndStartsAgainAfterTheLast() {
        // Every word name in the provider's data, to check that pages draw only from it.
        Set<String> names = new HashSet<>();
        for (Language language : new Provider().getLanguages()) {
            names.add(language.getName());
        }
        List<String> first = shown(R.id.word_flow_layout);
        List<String> all = new ArrayList<>(first);
        // Nine taps after the first page give ten pages. 100 distinct texts across them mean no
        // word repeats within the cycle, and the eleventh page equals the first.
        for (int i = 1; i < 10; i++) {
            click(screen.findViewById(R.id.change));
            List<String> page = shown(R.id.word_flow_layout);
            assertEquals(10, page.size());
            all.addAll(page);
        }
        assertEquals(100, new HashSet<>(all).size());
        assertTrue(names.containsAll(all));
        click(screen.findViewById(R.id.change));
        assertEquals(first, shown(R.id.word_flow_layout));
    }

    @Test
    public void aTappedWordIsSearched() {
        // The fourth shown word; its text is read after the tap to compare with the field and the
        // results.
        TextView word = (TextView) ((ViewGroup) screen.findViewById(R.id.word_flow_layout)).getChildAt(3);
        click(word);
        String name = word.getText().toString();
        assertEquals(name, ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
        assertTrue(shown(R.id.recycler_view).contains(name));
    }

    @Test
    public void aTappedResultOpensItsDetailWithTheResultsToStepThrough() throws Exception {
        search("色");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Row 2 is the third match, 绿色. The screen keeps all five results in LearnApp.languages
        // and passes the row's position as the _position extra.
        click(list.getChildAt(2));
        List<? extends Language> results = LearnApp.languages;
        DetailActivity detail = Screens.follow(screen);
        assertEquals(5, results.size());
        assertEquals("绿色", results.get(2).getName());
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("绿色"));
        assertEquals(2, detail.getIntent().getIntExtra("_position", -1));
    }
}
