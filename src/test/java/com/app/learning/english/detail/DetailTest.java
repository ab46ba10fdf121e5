/*
 * Checks the word detail screen and supplies the static helpers that the collect and history tests
 * borrow. open() starts a blank Activity, has Navigator open the detail for one entry of a list,
 * and follows the started intent, so the detail knows its list and position for stepping. player()
 * reaches the private MediaPlayer inside the AudioPlayer singleton by reflection to read its state
 * and data source, and icon() reads which drawable resource an ImageView was built from. Each test
 * reads the word list from Provider again.
 */
package com.app.learning.english.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AudioManager;
import app.resource.AudioPlayer;

import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.english.bianeng.R;
import com.english.bianeng.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The word detail screen: word, sound, stepping, collecting, recording and its lookups. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private List<Language> words;

    @Before
    public void setUp() {
        // the host's media player plays whatever source it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        words = new Provider().getLanguages();
    }

    /** Opens the detail of list[position] the way the app's lists do. */
    static DetailActivity open(List<Language> list, int position) throws Exception {
        Activity from = Screens.open(Activity.class, null);
        // The list and the position together give the detail its stepping range; passing
        // words.subList(0, 3) limits it to three words.
        Navigator.getInstance().openDetail(from, list.get(position), list, position);
        return Screens.follow(from);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tv_en)).getText().toString();
    }

    static int icon(Activity detail, int id) {
        // getCreatedFromResId returns the resource the drawable came from, which tests compare
        // with mipmap ids to tell the collected icon from the uncollected one and the start-record
        // icon from the stop-record icon.
        return shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static ShadowMediaPlayer player() throws Exception {
        // Reads the singleton's private "player" field; its last data source shows what was played
        // most recently.
        Field field = AudioPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        return shadowOf((MediaPlayer) field.get(AudioPlayer.getInstance()));
    }

    private static void swipe(Activity detail, float fromX, float toX) {
        // Sends down, move and up events at y=300 within 60 ms. As the stepping test shows, a
        // swipe from 100 to 400 goes back one word and a swipe from 400 to 100 goes forward one.
        long t = SystemClock.uptimeMillis();
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 300, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void showsTheWordWithItsExampleAndPlaysItsSound() throws Exception {
        DetailActivity detail = open(words, 0);
        assertEquals("[返回, 单词详情, 苹果, apple, [ˈæpl], 发音, 使用\"apple\"示例：, I eat an apple every day., 我每天吃一个苹果。]",
                Screens.texts(detail.findViewById(android.R.id.content)).toString());
        // The word's sound starts as soon as the screen opens.
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        List<String> sounds = Arrays.asList(RuntimeEnvironment.getApplication().getAssets().list("media"));
        for (Language word : words) {
            // Each sound URL without its first six characters must name a file in the media
            // assets, so every word has its sound.
            assertTrue(word.getSoundUrl(), sounds.contains(word.getSoundUrl().substring(6)));
        }
    }

    @Test
    public void arrowsAndSwipesStepThroughTheListAndHideAtTheEnds() throws Exception {
        DetailActivity detail = open(words.subList(0, 3), 0);
        // Trace over three words: at index 0 the previous arrow is hidden and a back swipe leaves
        // apple; a forward swipe reaches banana and shows the previous arrow; next reaches orange,
        // the last word, and hides next; a back swipe and the previous arrow then return to apple.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_pre).getVisibility());
        swipe(detail, 100, 400);
        assertEquals("apple", shown(detail));
        swipe(detail, 400, 100);
        assertEquals("banana", shown(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pre).getVisibility());
        click(detail.findViewById(R.id.iv_next));
        assertEquals("orange", shown(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.iv_next).getVisibility());
        swipe(detail, 100, 400);
        click(detail.findViewById(R.id.iv_pre));
        assertEquals("apple", shown(detail));
    }

    @Test
    public void collectAsksForSignInFirstThenTogglesIconAndToast() throws Exception {
        DetailActivity detail = open(words, 0);
        // With no user, collecting starts SignInActivity for a result. After login, sending
        // RESULT_OK back with that request code finishes the pending collect and shows its toast.
        click(detail.findViewById(R.id.iv_collect));
        ShadowActivity.IntentForResult signIn = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        UserManager.ResultCallback ignore = (code, msg) -> { };
        UserManager.getInstance().register("13700000000", "pwd", ignore);
        UserManager.getInstance().login("13700000000", "pwd", ignore);
        shadowOf(detail).callOnActivityResult(signIn.requestCode, Activity.RESULT_OK, null);
        assertEquals("收藏成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collected_icon, icon(detail, R.id.iv_collect));
        // A fresh detail for word 0 also shows the collected icon, so the state is stored and not
        // kept only on the screen.
        assertEquals(R.mipmap.collected_icon, icon(open(words, 0), R.id.iv_collect));
        click(detail.findViewById(R.id.iv_collect));
        assertEquals("成功取消收藏~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.uncollect_icon, icon(detail, R.id.iv_collect));
    }

    @Test
    public void recordsAfterThePermissionsAndPlaysTheRecordingUntilTheWordChanges() throws Exception {
        DetailActivity detail = open(words, 0);
        // The first tap requests permissions, including RECORD_AUDIO. Granting them and delivering
        // a result array of zeros, which is PERMISSION_GRANTED, starts recording and switches the
        // icon to stop.
        click(detail.findViewById(R.id.record));
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(R.mipmap.record_stop, icon(detail, R.id.record));
        click(detail.findViewById(R.id.record));
        assertEquals(R.mipmap.record_start, icon(detail, R.id.record));
        // The recording is written to AudioManager's default file path, and play_record gives that
        // path to the player.
        DataSource recording = DataSource.toDataSource(AudioManager.getDefaultInstance().getFilePath());
        click(detail.findViewById(R.id.play_record));
        assertEquals(recording, player().getDataSource());
        // After stepping to the next word, play_record starts a different source instead of the
        // old recording.
        click(detail.findViewById(R.id.iv_next));
        click(detail.findViewById(R.id.play_record));
        assertNotEquals(recording, player().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
    }

    @Test
    public void theSoundIdFindsItsWordAndOtherwiseTheEmptyPageShows() {
        // The "_sound_id" extra picks the word by id, and 102 shows banana. An unknown id ("1") or
        // no extra at all hides the content and shows the empty page.
        Intent intent = new Intent().putExtra("_sound_id", "102");
        assertEquals("banana", shown(Screens.open(DetailActivity.class, intent)));
        for (Intent none : new Intent[]{intent.putExtra("_sound_id", "1"), new Intent()}) {
            DetailActivity detail = Screens.open(DetailActivity.class, none);
            assertEquals(View.GONE, detail.findViewById(R.id.content).getVisibility());
            assertTrue(Screens.texts(detail.findViewById(R.id.state_page_view)).contains("暂无对应英语详情"));
        }
    }
}
