/*
 * Checks that script opcodes reach the Android services (sound, music, system volume, dialogs,
 * save slots, toasts and the social call) under Robolectric. Each test builds command bytes, wraps
 * them as the single part of a trigger through run, runs it, drains the main looper, then checks
 * the shadows, the activity or the Game state. setUp first sets how the media player shadow
 * behaves, then clears the service singletons and scenes, builds a fresh MainGame and loads a
 * small db whose sound list holds m.wav at index 0 and gone.ogg at index 1.
 */
package eden;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;
import cn.zenvivik.GameAppBase;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import project.benniaokuaifei.MainGame;

/** The platform services, each reached through its script opcodes run as a trigger. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    GameAppBase activity;

    /** The services are made once per process; make them afresh for this test's activity. */
    static MainGame start(ActivityController<MainGame> c) throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // and setUp fails; the null receiver in set works only because the field is static.
        for (Class<?> k : new Class<?>[] {Audio.class, SoundPlayer2.class, Effects.class, Toaster.class, Platform.class, FlagStore.class}) {
            Field f = k.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SceneManager.getInstance().items.clear(); // scenes left by other tests would be picked at start
        SceneManager.getInstance().index.clear();
        // The db is loaded after setup, so it is in place for every test whatever the activity
        // loaded while starting.
        MainGame a = c.setup().get();
        Game.getInstance().load(db("m.wav", "gone.ogg"));
        return a;
    }

    /** db.bin: 8 numbers, 8 flags, strings "", a, b, a, an int list [7], a bool list [true], the sounds. */
    static DataReader db(String... sounds) {
        // String indexes matter to the tests: index 2 is "b" and index 3 is "a", so a toast of
        // string 2 shows "b" and one of string 3 shows "a".
        return new Bytes().s(8, 8, 0).strs("", "a", "b", "a").s(0).s(1).i(0).s(1).i(7).s(1).z(false).s(1).z(true)
                .s(0, 0, 0, 0).strs("box").s(1, 1, 0).strs().strs(sounds).strs().s(0, 0, 0, 0, 0).reader();
    }

    /** Loads the commands as the one part of a trigger, runs it as the engine does, lets the UI thread run. */
    static Trigger run(int count, Bytes commands) {
        Trigger t = new Trigger();
        // The layout matches ScriptTriggerTest.trig: name, two shorts, one unguarded part of count
        // commands, then no enter and no leave part; count must equal the commands given or the
        // following bytes are misread.
        t.load(new Bytes().str("t").s(0, 0).b(1, 0, 0).s(count).add(commands.bytes()).b(0, 0).reader());
        t.run();
        // Work posted to the UI thread, such as dialogs and toasts, only runs when the main looper
        // is idled, so the asserts come after this.
        shadowOf(Looper.getMainLooper()).idle();
        return t;
    }

    /**
     * Opcode 254 is the extension form: a short holding the service opcode, then its raw byte
     * operands, with further operands appended by the caller.
     */
    static Bytes ext(int opcode, int... bytes) { return new Bytes().b(254).s(opcode).b(bytes); }

    /** m.wav is a track in the test assets, played as 60 s; gone.ogg is missing; a call in a wrong state errs as on a device. */
    @Before
    public void setUp() throws Exception {
        // Every data source reports a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Setting the data source to the missing track throws, as a missing file would on a
        // device.
        ShadowMediaPlayer.addException(DataSource.toDataSource("./Game/gone.ogg"), new FileNotFoundException());
        ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        activity = start(Robolectric.buildActivity(MainGame.class));
        // Sound starts on and music off, and any track is released, so tests turn music on
        // themselves through opcode 6.
        Audio2.soundEnabled = true;
        Audio2.musicEnabled = false;
        Audio2.getInstance().releaseMusic();
    }

    Track track() { return (Track) Audio2.getInstance(); }

    /**
     * The newest player in the list is taken as the current music.
     */
    MediaPlayer music() { return (MediaPlayer) track().players.lastElement(); }

    void assertMusic(boolean playing, boolean loop, float volume) {
        assertEquals(playing, music().isPlaying());
        assertEquals(loop, music().isLooping());
        // Volume shorts are percentages, so 50 is checked as 0.5f on the left channel.
        assertEquals(volume, shadowOf(music()).getLeftVolume(), 0.001f);
    }

    @Test
    public void soundAndMusicOpcodes() {
        // Opcode 5 with s(0), true and 50 plays track 0 (m.wav) looping at half volume; opcode 4
        // plays hit.ogg, looked up under ./Game/.
        run(3, new Bytes().b(6, 2, 1).b(5).s(0).z(true).s(50).b(4).str("hit.ogg"));
        assertTrue(shadowOf(track().soundPool).wasPathPlayed("./Game/hit.ogg"));
        assertMusic(true, true, 0.5f);
        assertNotEquals(DataSource.toDataSource("./Game/m.wav"), shadowOf(music()).getDataSource()); // found in the assets
        run(1, new Bytes().b(45));
        assertFalse(music().isPlaying());
        run(1, new Bytes().b(47));
        assertTrue(music().isPlaying());
        run(1, new Bytes().b(7, 1).s(0));
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music()).getState());
        run(2, new Bytes().b(5).s(0).z(false).s(100).b(7, 0).s(0));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music()).getState());
        run(1, new Bytes().b(5).s(0).z(false).s(100)); // a stopped track is prepared again
        assertTrue(music().isPlaying());
        run(1, new Bytes().b(44));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music()).getState());
    }

    /** Switched off, sounds and music stay silent whichever opcode asks; a missing track plays nothing. */
    @Test
    public void switchesHoldAndMissingTrack() {
        run(2, new Bytes().b(6, 1, 1).b(5).s(0).z(false).s(100));
        run(5, new Bytes().b(6, 2, 0).b(5).s(0).z(false).s(100).b(4).str("off.ogg")
                .add(ext(1014, 0).s(0).bytes()).add(ext(1022, 0).s(0).bytes()));
        assertFalse(music().isPlaying());
        assertFalse(shadowOf(track().soundPool).wasPathPlayed("./Game/off.ogg"));
        // Track 1 is gone.ogg, whose data source throws, so nothing plays although a second player
        // was made.
        run(2, new Bytes().b(6, 1, 1).b(5).s(1).z(false).s(100));
        assertFalse(music().isPlaying());
        assertEquals(2, track().players.size());
    }

    @Test
    public void audioVolumeStopDialogAndPlay() {
        run(2, new Bytes().b(6, 1, 1).add(ext(1011, 0).s(40).bytes()));
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Integer math: 40 percent of a maximum of 15 gives 600 / 100 = 6.
        assertEquals(40 * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        run(1, ext(1014, 0).s(0));
        assertTrue(music().isPlaying());
        // 1012 stops the music, then 1013 shows a dialog with title, message and button text from
        // its strings.
        run(2, ext(1012, 0).add(ext(1013, 0).str("T", "M", "OK").s(3).bytes()));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music()).getState());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T", shadowOf(d).getTitle());
        assertEquals("M", shadowOf(d).getMessage());
        assertEquals("OK", d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void soundPlayerLoopsAndPlaysWithAndWithoutVolume() {
        run(1, new Bytes().b(6, 1, 1));
        // Each row is {command, expected looping, expected volume}; 1024 with 30 expects 0.3f, and
        // each case ends with 1023, which must stop the music.
        Object[][] cases = {{ext(1021, 0).s(0), true, 1f}, {ext(1022, 0).s(0), false, 1f},
                {ext(1024, 0).s(0, 30), true, 0.3f}, {ext(1025, 0).s(0, 60), false, 0.6f}};
        for (Object[] c : cases) {
            run(1, (Bytes) c[0]);
            assertMusic(true, (Boolean) c[1], (Float) c[2]);
            run(1, ext(1023, 0));
            assertFalse(music().isPlaying());
        }
    }

    /** Slot 2 saved, the game changed, slot 2 restored with its flag and name; an empty slot; reset empties all. */
    @Test
    public void saveSlots() {
        Game g = Game.getInstance();
        g.variables[0] = 6; // 1035's flag index
        g.variables[1] = 5;
        g.flags[2] = true;
        run(3, ext(1032, 0).s(2).add(ext(1034, 0).bytes()).add(ext(1037, 0).bytes()));
        assertTrue(activity.getSharedPreferences("save", 0).contains("index2"));
        g.variables[1] = 0;
        g.flags[2] = false;
        g.intLists.getList(0).set(0, 8);
        g.boolLists.getList(0).set(0, false);
        // 1033 restores slot 2, 1035 sets the flag whose index is in variable 0 (6), and 1036 with
        // operand 3 writes the slot name into string 3, checked below as a date and time.
        run(3, ext(1033, 0).s(2).add(ext(1035, 0).s(0).bytes()).add(ext(1036, 0, 3).bytes()));
        assertEquals(5, g.variables[1], 0);
        assertTrue(g.flags[2]);
        assertEquals(7, g.intLists.getList(0).get(0));
        assertEquals(true, g.boolLists.getList(0).get(0));
        assertTrue(g.flags[6]);
        assertTrue(g.strings[3].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        g.variables[1] = 4; // restoring an empty slot keeps the game; its flag and name are empty
        // With operand 1, the empty slot's name goes into string 1, which ends up empty.
        run(4, ext(1032, 0).s(4).add(ext(1033, 0).s(4).bytes()).add(ext(1035, 0).s(0).bytes()).add(ext(1036, 0, 1).bytes()));
        assertEquals(4, g.variables[1], 0);
        assertFalse(g.flags[6]);
        assertEquals("", g.strings[1]);
        g.flags[6] = true;
        // 1031 empties every slot, so reselecting slot 2 finds no saved index2 and its flag reads
        // false.
        run(3, ext(1031, 0).add(ext(1032, 0).s(2).bytes()).add(ext(1035, 0).s(0).bytes()));
        assertFalse(g.flags[6]);
        assertFalse(activity.getSharedPreferences("save", 0).contains("index2"));
    }

    @Test
    public void toasts() {
        // 1044 shows string 2 ("b"); 1045 shows "wide" with the gravity checked below.
        run(3, ext(1042, 0).s(1).str("hello").add(ext(1044, 0).s(2).bytes()).add(ext(1045, 0).str("wide").z(false, true).bytes()));
        assertTrue(ShadowToast.showedToast("hello"));
        assertTrue(ShadowToast.showedToast("b"));
        Toast last = ShadowToast.getLatestToast();
        assertEquals("wide", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, last.getGravity());
        // 1043 cancels the latest toast; 1041 queues string 3 ("a"), which appears only after
        // ToastMessages.DELAY, so the count stays 3 until the looper is advanced.
        run(2, ext(1043, 0).add(ext(1041, 0).s(3).bytes()));
        assertTrue(shadowOf(last).isCancelled());
        assertEquals(3, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ToastMessages.DELAY));
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("a", ShadowToast.getTextOfLatestToast());
    }

    /** 1051: the platform's social service publishes nothing, so the else branch runs. */
    @Test
    public void socialPublishesNothing() {
        // Each branch holds one opcode 8 command setting trigger flag 0 (then) or flag 1 (else) to
        // true.
        Trigger t = run(1, ext(1051, 0).str("t", "m", "u", "l").s(1).b(8, 0, 1).s(1).b(8, 1, 1));
        assertFalse(t.flags[0]);
        assertTrue(t.flags[1]);
    }
}
