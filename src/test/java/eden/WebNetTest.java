package eden;

import static eden.ServicesTest.ext;
import static eden.ServicesTest.run;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;
import com.tencent.webnet.WebNetInterface;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import project.benniaokuaifei.MainGame;

/** Online, billing and SMS against the WebNet stand-in and Robolectric's SMS shadow. */
@RunWith(RobolectricTestRunner.class)
public class WebNetTest {
    MainGame activity;

    @Before
    public void setUp() throws Exception {
        // The SDK records are static, so each test clears them and the billing answer; v0 is the
        // point, v1 the id, v2 the value.
        activity = ServicesTest.start(Robolectric.buildActivity(MainGame.class));
        WebNetInterface.testBillingResult = 0;
        WebNetInterface.scores.clear();
        WebNetInterface.achievements.clear();
        WebNetInterface.webPages.clear();
        Game.getInstance().variables[0] = 2;
        Game.getInstance().variables[1] = 5;
        Game.getInstance().variables[2] = 900;
    }

    /** 1001 init, 1002 web page of the point in v0, 1005 score v1 = v2, then achievement v1. */
    @Test
    public void webOpcodesReachTheSdk() {
        // Point 2 from v0 opens a page and sets flag 0; 1005 with 1 posts score v1 = 5 with value
        // v2 = 900, with 0 posts achievement v1.
        Trigger t = run(4, ext(1001, 0).s(0, 0, 1).add(ext(1002, 0).s(0).s(1).b(8, 0, 1).s(0).bytes())
                .add(ext(1005, 0, 1).s(1, 2).bytes()).add(ext(1005, 0, 0).s(1).bytes()));
        assertEquals(Arrays.asList(2), WebNetInterface.webPages);
        assertArrayEquals(new int[] {5, 900}, WebNetInterface.scores.get(0));
        assertEquals(Arrays.asList(5), WebNetInterface.achievements);
        assertTrue(t.flags[0]);
    }

    /** 1004 bills the point in v0: the else branch while unpaid, the then branch once the SDK answers paid. */
    @Test
    public void billingStaysUnpaidUnlessPaid() {
        byte[] bill = ext(1001, 0).s(0, 0, 1).add(ext(1004, 0).s(0).s(1).b(8, 0, 1).s(1).b(8, 1, 1).bytes()).bytes();
        Trigger t = run(2, new Bytes().add(bill));
        assertFalse(t.flags[0]);
        assertTrue(t.flags[1]);
        // 1040 is the answer that counts as paid.
        WebNetInterface.testBillingResult = 1040;
        t = run(2, new Bytes().add(bill));
        assertTrue(t.flags[0]);
        assertFalse(t.flags[1]);
    }

    /** 1003 puts the billing point's text into its string slot; slot 0 keeps its string. */
    @Test
    public void billingTextKeptByItsSlot() {
        Game g = Game.getInstance();
        g.strings[0] = "keep";
        // An unknown point leaves string 2 empty and runs the else branch (flag 1); the second
        // 1003 writes nothing over slot 0.
        Trigger t = run(2, ext(1003, 0).s(0, 2).s(1).b(8, 0, 1).s(1).b(8, 1, 1).add(ext(1003, 0).s(0, 0).s(0).s(0).bytes()));
        assertEquals("", g.strings[2]);
        assertEquals("keep", g.strings[0]);
        assertTrue(t.flags[1]);
    }

    /** GameAppBase.onDestroy ends the process after scene.onStop: a scene that throws there keeps it alive. */
    @Test
    public void resumeAndDestroyPointTheSdkAtTheActivity() {
        assertSame(activity, WebNetInterface.current);
        // A scene whose onStop throws, so onDestroy stops there instead of ending the process.
        activity.scene = new GameView2(Platform2.getInstance()) {
            public void onStart() {}
            public void update(int limit) {}
            public void onRender(Graphics graphics) {}
            public void onStop() { throw new IllegalStateException("no exit"); }
        };
        assertThrows(IllegalStateException.class, activity::onDestroy);
        // The SDK lets go of the activity before scene.onStop runs.
        assertNull(WebNetInterface.current);
    }

    /** The sender waits until the sent broadcast arrives, after a refused send too; the delivered one is recorded too. */
    @Test
    public void smsWaitsForTheSentBroadcast() throws Exception {
        SmsSender sms = new SmsSender(activity);
        // Without these receivers the sent and delivered broadcasts would not reach the sender.
        sms.registerReceivers(activity);
        // A refused send first, so the later send must still wait for its own broadcast.
        sms.sendSms("", "hi");
        Thread sender = new Thread(() -> sms.sendSms("10086", "hi"));
        sender.start();
        ShadowSmsManager shadow = shadowOf(SmsManager.getDefault());
        // sendSms blocks on its thread; poll up to 2000 * 5 ms = 10 s for the message to reach the
        // SMS service.
        for (int i = 0; i < 2000 && shadow.getLastSentTextMessageParams() == null; i++) Thread.sleep(5);
        ShadowSmsManager.TextSmsParams p = shadow.getLastSentTextMessageParams();
        assertEquals("10086", p.getDestinationAddress());
        assertEquals("hi", p.getText());
        p.getDeliveryIntent().send(Activity.RESULT_OK);
        p.getSentIntent().send(Activity.RESULT_OK);
        // The broadcasts are dispatched on the main looper, so it is idled until the sending
        // thread returns.
        while (sender.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(Boolean.TRUE, sms.sent);
        assertEquals(Boolean.TRUE, sms.delivered);
        assertEquals(1, sms.status);
    }

    /** A message the SMS service refuses counts as not sent at once. */
    @Test
    public void smsRefusedIsNotSent() {
        // No receivers are registered here; a refusal must settle at once without the timeout.
        SmsSender sms = new SmsSender(activity);
        sms.sendSms("", "hi");
        assertEquals(Boolean.FALSE, sms.sent);
        assertFalse(sms.timedOut);
    }
}
