/*
 * Starts the app under Robolectric against a LearnServer that runs for each test, and walks
 * sign-up, sign-in and the home screen. launch() opens the launcher activity from the package's
 * launcher intent and waits until the splash starts its next screen. It then notes the request
 * code of that start and opens the screen through Screens.follow, keeping the splash so a test can
 * later hand it a result. click() records each toast a click raises in toasts, so a whole flow's
 * messages are checked at once and in order. Native graphics mode lets start() draw a real picture
 * of the first screen.
 */
package com.english.bianeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.mine.ui.RegisterActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.services.Navigator;
import com.app.learning.english.services.UserManager;
import com.app.learning.english.ui.SplashActivity;
import com.app.learning.english.web.ui.WebClientActivity;

import learn.server.LearnServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as README's start command runs it (the test start), and the accounts it leads
 * to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private LearnServer server;
    /**
     * Set by launch(). The registration test sends it the sign-in result, and other tests check
     * that it finishes.
     */
    private Activity splash;
    /**
     * The request code of the splash's start, used to deliver the sign-in result back to the
     * splash.
     */
    private int requestCode;
    private final List<String> toasts = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new server is started per test and stopped after it, so no server outlives its test.
        server = LearnServer.start(LearnServer.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher intent and returns the screen the splash moves on to. */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Screens.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // The splash moves on asynchronously, not at once, so the looper runs until a start
        // appears or about 5 s pass.
        assertTrue(Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        // Peeks without taking the start, so follow() below can still consume it.
        requestCode = shadowOf(splash).peekNextStartedActivityForResult().requestCode;
        return Screens.follow(splash);
    }

    /** The start: prints the screen that shows and writes its picture to target/screen.png. */
    @Test
    public void start() throws Exception {
        Activity shown = launch();
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName() + "\nTexts: " + Screens.texts(root));
        // Sized from the laid-out decor view; the output path is relative to the working
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(SignInActivity.class, shown.getClass());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and notes the toast that the click showed, if any. */
    private void click(Activity screen, int id) {
        // Comparing counts means a click that shows no toast adds nothing, and an older toast is
        // not recorded twice.
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > shown) {
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void registeringAndSigningInLandsOnHomeWithItsFourTabs() throws Exception {
        SignInActivity signIn = (SignInActivity) launch();
        // Each register click with one more field filled gives one toast in turn: no password, no
        // confirmation, a mismatched one, the unchecked license, and finally success, which
        // finishes the screen.
        click(signIn, R.id.tv_register);
        RegisterActivity register = Screens.follow(signIn);
        type(register, R.id.et_account, "13800000000");
        click(register, R.id.register);
        type(register, R.id.et_pwd, "abc");
        click(register, R.id.register);
        type(register, R.id.et_sure_pwd, "abd");
        click(register, R.id.register);
        type(register, R.id.et_sure_pwd, "abc");
        click(register, R.id.register);
        ((CheckBox) register.findViewById(R.id.cb_license)).setChecked(true);
        click(register, R.id.register);
        assertTrue(register.isFinishing());

        // Sign-in checks in order: missing password, then the license (before the wrong password
        // is reported), then the wrong password. The right password finishes the screen without a
        // toast, for eight toasts in all.
        type(signIn, R.id.et_account, "13800000000");
        click(signIn, R.id.signin);
        type(signIn, R.id.et_pwd, "abd");
        click(signIn, R.id.signin);
        ((CheckBox) signIn.findViewById(R.id.cb_license)).setChecked(true);
        click(signIn, R.id.signin);
        type(signIn, R.id.et_pwd, "abc");
        click(signIn, R.id.signin);
        assertTrue(signIn.isFinishing());
        String agree = "请先阅读并同意《用户协议》和《隐私协议》~";
        assertEquals("[密码不能为空，请输入~, 确认密码不能未空，请输入~, 确认密码输入有误，请重新输入~, " + agree
                + ", 注册成功~, 请输入密码~, " + agree + ", 密码错误，请重新输入~]", toasts.toString());

        // Hands the sign-in screen's result code back to the splash under the recorded request
        // code, which makes the splash start home.
        shadowOf(splash).callOnActivityResult(requestCode,
                shadowOf(signIn).getResultCode(), null);
        HomeActivity home = Screens.follow(splash);
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
    }

    private static String shown(EditText field) {
        // Gives the text as the field's current transformation renders it, copied char by char
        // through a StringBuilder instead of relying on the transformed sequence's toString.
        CharSequence text = field.getTransformationMethod().getTransformation(field.getText(), field);
        return new StringBuilder(text.subSequence(0, text.length())).toString();
    }

    @Test
    public void theEyeButtonShowsThePasswordAndMasksItAgain() {
        SignInActivity signIn = Screens.open(SignInActivity.class, null);
        type(signIn, R.id.et_pwd, "abc");
        // One tap shows the plain text; a second tap masks it again, one mask character per
        // letter.
        click(signIn, R.id.look_btn);
        assertEquals("abc", shown(signIn.findViewById(R.id.et_pwd)));
        click(signIn, R.id.look_btn);
        assertEquals("***", shown(signIn.findViewById(R.id.et_pwd)));
    }

    @Test
    public void aSignedInStartGoesStraightHome() throws Exception {
        // Registers and signs in directly through UserManager against the test server before
        // launch, so the splash finds a signed-in user.
        UserManager.ResultCallback ignore = (code, msg) -> { };
        UserManager.getInstance().register("13900000000", "pwd", ignore);
        UserManager.getInstance().login("13900000000", "pwd", ignore);
        assertEquals(HomeActivity.class, launch().getClass());
        // Going home directly also finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashAndComingBackStillMovesOn() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = controller.get();
        // The splash's disposable field is set once its wait has begun; the test waits for it
        // before pausing.
        Field timer = SplashActivity.class.getDeclaredField("disposable");
        timer.setAccessible(true);
        assertTrue(Screens.idleUntil(() -> timer.get(splash) != null));
        // While the splash is paused, 1.5 s pass and the looper runs, yet nothing is started.
        controller.pause();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Resuming lets the splash move on again.
        controller.resume();
        assertTrue(Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
    }

    @Test
    public void cancellingThePrivacyDialogFinishesHome() {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        // Home shows the privacy dialog on opening; its cancel button finishes home.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void thePrivacyDialogsLinksOpenTheirPages() {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        String[] urls = {Navigator.USER_PROTOCOL_URL, Navigator.PRIVACY_PROTOCOL_URL};
        // The two links, in text order, start WebClientActivity with the user agreement URL and
        // then the privacy URL in EXTRA_URL.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(WebClientActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra(WebClientActivity.EXTRA_URL));
        }
        // Opened with the first URL, the page loads it and has a download listener. Its client
        // takes over a link to the second URL and loads it in the same view.
        WebView page = Screens.open(WebClientActivity.class, new Intent().putExtra(WebClientActivity.EXTRA_URL, urls[0]))
                .findViewById(R.id.web_view);
        assertEquals(urls[0], shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getDownloadListener());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, urls[1]));
        assertEquals(urls[1], shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void onlyASecondBackWithinTwoSecondsLeavesHome() {
        HomeActivity home = Screens.open(HomeActivity.class, null);
        // The first back press only shows a toast; a second one right after leaves.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("再按一次返回键退出~", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
