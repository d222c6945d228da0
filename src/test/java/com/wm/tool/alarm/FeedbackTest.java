/*
 * Drives the OpinionActivity feedback form against a local FeedbackServer that each test starts
 * fresh; the app finds it through the feedback.url system property, which is built from the port
 * the server reports. submit fills the content and contact fields and taps submit. await polls
 * until a condition holds and no thread is still inside FeedbackOperation, so the server's reply
 * has landed before anything is checked. The server records each feedback as the contact, a tab,
 * then the content. stopServer clears the property and the static success hook so that no test
 * leaks into the next.
 */
package com.wm.tool.alarm;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.netpower.rb_common.Base.SendSuccessfulActivity;
import com.netpower.rb_common.Feedback.FeedbackOperation;
import com.netpower.rb_common.Feedback.FeedbackServer;
import com.wm.tool.alarm.activity.OpinionActivity;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/** The feedback form, its sending and its contact rows. */
public class FeedbackTest extends AppTestBase {
    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        // The URL is built from server.port() rather than a fixed number, so the test does not
        // depend on which port the server ends up on.
        server = new FeedbackServer(0, File.createTempFile("feedback", ".log"));
        System.setProperty("feedback.url", "http://127.0.0.1:" + server.port() + "/feedback");
    }

    @After
    public void stopServer() {
        // The null check is needed because the hook test stops the server itself and clears this
        // field.
        if (server != null) server.stop();
        System.clearProperty("feedback.url");
        // The success hook is static, so without this reset it would replace the success screen in
        // every later test.
        OpinionActivity.setOnSuccessPresent(null);
    }

    private void submit(Activity form, String content, String contact) {
        ((EditText) form.findViewById(R.id.et_contentTop)).setText(content);
        ((EditText) form.findViewById(R.id.et_phone)).setText(contact);
        form.findViewById(R.id.bt_submit).performClick();
    }

    private boolean sending() {
        // Scans every live thread's stack for a frame whose class name starts with
        // FeedbackOperation's name, so its nested and anonymous classes match too; a send counts
        // as running while any thread is inside that code.
        return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .anyMatch(frame -> frame.getClassName().startsWith(FeedbackOperation.class.getName()));
    }

    /** Waits until the condition holds and every send has finished and been answered. */
    private void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about 5 seconds. It stops early only when the
        // condition holds and no send is running; the final assert turns a timeout into a test
        // failure.
        for (int i = 0; i < 250 && !(done.getAsBoolean() && !sending()); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertTrue(done.getAsBoolean());
    }

    private void awaitSuccessScreen(Activity form) throws InterruptedException {
        // The peek leaves the started intent queued, so nextStarted on the next line can still
        // read it.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(SendSuccessfulActivity.class.getName(), nextStarted(form));
    }

    @Test
    public void blankFeedbackIsRefusedThenTextAndContactReachServer() throws Exception {
        Activity form = start(OpinionActivity.class);
        // Content made only of spaces is refused with a toast. The single entry asserted below
        // shows it never reached the server.
        submit(form, "   ", "qq12345");
        assertEquals(text(R.string.please_input_feedback), toast());
        submit(form, "Alarm too quiet", "qq12345");
        awaitSuccessScreen(form);
        assertEquals(asList("qq12345\tAlarm too quiet"), server.received());
    }

    @Test
    public void hookReplacesSuccessScreenAndServerDownToastsFailure() throws Exception {
        Activity[] hooked = new Activity[1];
        // A one-element array lets the lambda record which activity the hook was given.
        OpinionActivity.setOnSuccessPresent(activity -> hooked[0] = activity);
        Activity form = start(OpinionActivity.class);
        submit(form, "Works", "");
        await(() -> hooked[0] != null);
        assertEquals(form, hooked[0]);
        // With the hook set, the form starts no success screen of its own.
        assertEquals(null, nextStarted(form));
        // With the server stopped, the next send fails and the form shows the failure toast; the
        // field is nulled so stopServer does not stop it twice.
        server.stop();
        server = null;
        submit(form, "Again", "");
        await(() -> text(R.string.commit_feedback_failed).equals(toast()));
    }

    @Test
    public void qqEmailAndCloseRows() {
        Activity form = start(OpinionActivity.class);
        form.findViewById(R.id.ll_qq).performClick();
        assertEquals(text(R.string.please_install_qq), toast());
        assertEquals(null, nextStarted(form));
        // Registers a fake QQ package whose main activity answers MAIN/LAUNCHER. That lets the
        // second tap resolve a launch intent instead of toasting.
        String qq = "com.tencent.mobileqq";
        PackageInfo info = new PackageInfo();
        info.packageName = qq;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = qq;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(qq, qq + ".SplashActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        form.findViewById(R.id.ll_qq).performClick();
        assertEquals(main, shadowOf(form).getNextStartedActivity().getComponent());
        form.findViewById(R.id.ll_email).performClick();
        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        form.findViewById(R.id.iv_delete).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void presentMakesContactRequiredOrOptional() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing true makes the contact field required. An empty contact is refused, so the
        // required form starts nothing, as checked at the end.
        OpinionActivity.present(caller, true);
        Activity required = follow(caller);
        assertTrue(required instanceof OpinionActivity);
        submit(required, "Required", "");
        assertEquals(text(R.string.please_input_contact), toast());
        OpinionActivity.present(caller, false);
        Activity optional = follow(caller);
        submit(optional, "Optional", "");
        awaitSuccessScreen(optional);
        // An optional contact left empty is sent as an empty string, so the line starts with the
        // tab.
        assertEquals(asList("\tOptional"), server.received());
        assertEquals(null, nextStarted(required));
    }
}
