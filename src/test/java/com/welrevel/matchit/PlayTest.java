/*
 * Robolectric tests of the matching game, played by sending touch events to the drawing surface
 * with sound on unless a test turns it off. Native graphics mode makes the drawn lines real bitmap
 * pixels that lineBetween can read. Slots 0 to 4 are the upper row and 5 to 9 the lower row, and
 * each slot's tag is the id of the drawable it shows, so partner finds the lower slot with an
 * equal tag. Sounds are recorded through the ShadowMediaPlayer create listener, and speech through
 * the TextToSpeech shadow. Other tests cover the round-end dialog's stars and awards,
 * DatabaseHelper score counts, the achievements list bands and Line equality.
 */
package com.welrevel.matchit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Rounds played with touch events on the drawing surface, with sound on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest extends AppTestBase {
    /**
     * Ten picture views in the order the tests index them: the upper row first, then the lower
     * row.
     */
    private static final int[] SLOTS = {R.id.ivImage1, R.id.ivImage2, R.id.ivImage3, R.id.ivImage4, R.id.ivImage5,
            R.id.ivImage6, R.id.ivImage7, R.id.ivImage8, R.id.ivImage9, R.id.ivImage10};
    /**
     * Filled in creation order by the create listener, so index order is the order the sounds were
     * played.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private PlayActivity play;

    @Before
    public void giveTheHostTheSounds() {
        // Gives the shadow player media info for both raw sounds, a 400 ms duration and no prepare
        // delay, so playing them from their android.resource URIs can reach STARTED.
        for (int sound : new int[]{R.raw.victory, R.raw.wrong_answer}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.welrevel.matchit/" + sound),
                    new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Opens a category from Browse, as a player would. */
    private PlayActivity open(int position) {
        BrowseActivity browse = openBrowse();
        // Opens the category through Browse so PlayActivity gets the same intent extras a player's
        // tap would give.
        row(browse, R.id.rvCategory, position).findViewById(R.id.clCategory).performClick();
        play = follow(browse, PlayActivity.class);
        // The round is laid out on the main looper, so slots are only ready after idling.
        idle();
        return play;
    }

    private ImageView slot(int i) {
        return play.findViewById(SLOTS[i]);
    }

    /**
     * Scans only the lower slots 5 to 9 and fails the test when no picture there matches the upper
     * one.
     */
    private int partner(int upper) {
        for (int i = 5; i < 10; i++) {
            if (slot(i).getTag().equals(slot(upper).getTag())) {
                return i;
            }
        }
        throw new AssertionError("no partner");
    }

    /**
     * Gives slot 5 unless slot 5 is the partner, then slot 6; either way a lower slot with a
     * different picture, as long as the lower tags differ.
     */
    private int stranger(int upper) {
        return partner(upper) == 5 ? 6 : 5;
    }

    /**
     * Centre in the surface's own coordinates: a slot at screen (100, 300) of size 80 by 60 over a
     * surface at (0, 200) gives (140, 130).
     */
    private float[] centre(int i) {
        int[] at = new int[2];
        int[] surface = new int[2];
        slot(i).getLocationOnScreen(at);
        play.findViewById(R.id.ivBackground).getLocationOnScreen(surface);
        return new float[]{at[0] - surface[0] + slot(i).getWidth() / 2f, at[1] - surface[1] + slot(i).getHeight() / 2f};
    }

    /**
     * All three events carry the same time and the move jumps straight to the end point; touching
     * from a point to itself acts as a tap.
     */
    private void touch(float[] from, float[] to) {
        View surface = play.findViewById(R.id.ivBackground);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    private void drag(int from, int to) {
        touch(centre(from), centre(to));
    }

    private void matchAll() {
        for (int i = 0; i < 5; i++) {
            drag(i, partner(i));
        }
    }

    /**
     * Fails unless every created player was started, then lists their sound resource ids.
     */
    private List<Integer> sounds() {
        List<Integer> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            played.add(player.getSourceResId());
        }
        return played;
    }

    /**
     * Null when nothing has been spoken.
     */
    private static String spoken() {
        return shadowOf(MatchIt.getInstance().getTextToSpeech()).getLastSpokenText();
    }

    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // A hidden award line reads as null rather than its leftover text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static int stars(Dialog dialog) {
        int stars = 0;
        for (int id : new int[]{R.id.iv_star1, R.id.iv_star2, R.id.iv_star3}) {
            // A star counts when its ImageView holds any drawable.
            stars += ((ImageView) dialog.findViewById(id)).getDrawable() != null ? 1 : 0;
        }
        return stars;
    }

    /** True when the drawing surface holds a line through the middle of the two slots' centres. */
    private boolean lineBetween(int a, int b) {
        int[] at = new int[2];
        int[] other = new int[2];
        slot(a).getLocationOnScreen(at);
        slot(b).getLocationOnScreen(other);
        // 25 dp in pixels, rounded: 25 at density 1, 50 at density 2.
        int barsize = (int) (25 * play.getResources().getDisplayMetrics().density + 0.5f);
        // Averaging the left edges and adding half of slot a's width gives the midpoint of the two
        // centres when both slots are the same width; the same holds for y.
        int x = (at[0] + other[0] + slot(a).getWidth()) / 2;
        // The point is in screen coordinates, shifted up by barsize before it is used as a bitmap
        // position.
        int y = (at[1] + other[1] + slot(a).getHeight()) / 2 - barsize;
        BitmapDrawable drawing = (BitmapDrawable) ((ImageView) play.findViewById(R.id.ivBackground)).getDrawable();
        // Any non-zero pixel counts as drawn, whatever its colour.
        return drawing.getBitmap().getPixel(x, y) != 0;
    }

    @Test
    public void aRoundShowsFivePairsAndSpeaksATappedPicture() {
        // Ten free levels unlock row 9, Sports, which is locked by default.
        PreferenceManager.savePref("free_levels", 10);
        open(9);
        assertEquals("Match Sports", ((TextView) play.findViewById(R.id.tvTitle)).getText().toString());
        Set<Object> upper = new HashSet<>();
        Set<Object> lower = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, slot(i).getVisibility());
            // In a picture category the word labels stay hidden.
            assertEquals(View.INVISIBLE, play.findViewById(R.id.tvImage1).getVisibility());
            upper.add(slot(i).getTag());
            lower.add(slot(i + 5).getTag());
            // Each slot shows the drawable whose id is its tag.
            assertShows((Integer) slot(i).getTag(), slot(i));
        }
        assertEquals(5, upper.size());
        // Five distinct pictures above and the same five below.
        assertEquals(upper, lower);
        assertEquals(View.VISIBLE, play.findViewById(R.id.tvIndication).getVisibility());

        int cricket = play.getResources().getIdentifier("cricket_sports", "drawable", play.getPackageName());
        Intent sports = play.getIntent();
        // Rounds pick pictures at random, so the activity is rebuilt with the same intent until
        // cricket is in the upper row.
        while (!upper.contains(cricket)) {
            play = Robolectric.buildActivity(PlayActivity.class, sports).setup().get();
            idle();
            upper.clear();
            for (int i = 0; i < 5; i++) {
                upper.add(slot(i).getTag());
            }
        }
        int at = 0;
        while (!slot(at).getTag().equals(cricket)) {
            at++;
        }
        // A touch that starts and ends at one point is a tap; it speaks the picture's name and
        // plays no sound effect.
        touch(centre(at), centre(at));
        assertEquals("cricket", spoken());
        // One second after the tap the hint changes to the drag hint, and the "Tap" preference is
        // set to false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(play.getString(R.string.drag_to_match_it),
                ((TextView) play.findViewById(R.id.tvIndication)).getText().toString());
        assertShows(R.drawable.drag, play.findViewById(R.id.ivIndication));
        assertFalse(PreferenceManager.getPref("Tap", true));
        assertTrue(players.isEmpty());
    }

    @Test
    public void alphabetsShowWordsAndSpeakThem() {
        open(0);
        TextView word = play.findViewById(R.id.tvImage3);
        // In Alphabets the picture is hidden and the word label carries a single letter from A to
        // F.
        assertEquals(View.INVISIBLE, slot(2).getVisibility());
        assertEquals(View.VISIBLE, word.getVisibility());
        assertTrue(word.getText().toString().matches("[A-F]"));
        touch(centre(2), centre(2));
        assertEquals(word.getText().toString(), spoken());
    }

    @Test
    public void soundOffPlaysAndSpeaksNothing() {
        // Sound off silences both the sound effects and the speech.
        PreferenceManager.savePref("sound", false);
        open(1);
        touch(centre(0), centre(0));
        drag(1, partner(1));
        drag(2, stranger(2));
        assertNull(spoken());
        assertTrue(players.isEmpty());
    }

    @Test
    public void matchingDrawsLinesAndCountsEachPairOnce() {
        open(1);
        // A wrong pair plays wrong_answer and draws no line.
        drag(1, stranger(1));
        assertEquals(List.of(R.raw.wrong_answer), sounds());
        assertFalse(lineBetween(1, stranger(1)));

        drag(0, partner(0));
        assertEquals(List.of(R.raw.wrong_answer, R.raw.victory), sounds());
        assertTrue(lineBetween(0, partner(0)));

        // Within one picture: nothing counts.
        float[] inside = centre(3);
        // A 40 px drag that stays inside one picture plays nothing: still two players.
        touch(inside, new float[]{inside[0] + 5, inside[1] + 40});
        assertEquals(2, players.size());

        // Redragging a pair already matched, from either end, still leaves its line but adds no
        // count: no dialog until all five pairs are in, and one miss gives 2 stars.
        drag(partner(0), 0);
        drag(0, partner(0));
        assertTrue(lineBetween(0, partner(0)));
        for (int i = 1; i < 4; i++) {
            drag(i, partner(i));
        }
        assertNull(ShadowDialog.getLatestDialog());
        drag(4, partner(4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, stars(dialog));
    }

    @Test
    public void roundEndScoresAwardsAndPlaysAgain() {
        DatabaseHelper db = DatabaseHelper.getInstance(open(1));
        // Three misses before a full match bring the round down to 1 star.
        for (int miss = 0; miss < 3; miss++) {
            drag(0, stranger(0));
        }
        matchAll();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, stars(dialog));
        assertEquals(1, db.getScoreCount("Completed"));
        // Only a round with no misses adds to the category's count, so Fruits stays at 0 here.
        assertEquals(0, db.getScoreCount("Fruits"));
        assertEquals("Completed First Game", text(dialog, R.id.tv_award1));
        assertNull(text(dialog, R.id.tv_award2));

        dialog.findViewById(R.id.btn_playagain).performClick();
        assertFalse(dialog.isShowing());
        // Play again clears the drawn lines and deals a new round.
        assertFalse(lineBetween(0, partner(0)));
        matchAll();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(3, stars(dialog));
        assertEquals(2, db.getScoreCount("Completed"));
        // The perfect second round raises Fruits to 1 and earns Perfect First Game, which is also
        // logged to analytics.
        assertEquals(1, db.getScoreCount("Fruits"));
        assertEquals("Completed Second Game", text(dialog, R.id.tv_award1));
        assertEquals("Perfect First Game", text(dialog, R.id.tv_award2));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("content_type=Perfect First Game")));

        dialog.findViewById(R.id.btn_back).performClick();
        Intent back = nextStarted(play);
        assertEquals(BrowseActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void aCategoryOfExactlyFivePicturesPlaysRoundAfterRound() {
        // Deletes Watermelon so the Fruits category holds exactly five pictures, as the test's
        // name says, and every round must use them all.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .delete("Contents", "conts_name = ?", new String[]{"Watermelon"});
        open(1);
        for (int round = 0; round < 2; round++) {
            matchAll();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(3, stars(dialog));
            dialog.findViewById(R.id.btn_playagain).performClick();
        }
    }

    /** The fifth game and a category's fifth perfect game earn their awards; one miss adds no perfect game. */
    @Test
    public void awardsComeAtTheirCounts() {
        DatabaseHelper db = DatabaseHelper.getInstance(open(1));
        // The first-perfect award is marked as already given, and the counts sit one below the
        // fifth-game awards.
        PreferenceManager.savePref("perfect_first", true);
        db.setScoreCount("Completed", 3);
        db.setScoreCount("Fruits", 4);
        drag(0, stranger(0));
        matchAll();
        assertEquals(2, stars(ShadowDialog.getLatestDialog()));
        // The round with one miss raises Completed to 4 but leaves Fruits at 4, and earns no
        // award.
        assertEquals(4, db.getScoreCount("Fruits"));
        assertNull(text(ShadowDialog.getLatestDialog(), R.id.tv_award1));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_playagain).performClick();
        matchAll();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The perfect round brings Completed to 5 and Fruits to 5, so both fifth-game awards
        // appear, the second with the a14 picture.
        assertEquals("Completed 5 Games", text(dialog, R.id.tv_award1));
        assertEquals("Perfect 5 Fruits Games", text(dialog, R.id.tv_award2));
        assertShows(R.drawable.a14, dialog.findViewById(R.id.iv_award2));
    }

    private Set<Integer> checkedAchievements(AchievementsActivity screen) {
        // The list must hold 32 rows. A row counts as checked when its checkbox shares a constant
        // state with checkbox_checked.
        assertEquals(32, ((android.view.ViewGroup) row(screen, R.id.rvAchievements, 0).getParent()).getChildCount());
        Set<Integer> checked = new HashSet<>();
        for (int i = 0; i < 32; i++) {
            ImageView box = row(screen, R.id.rvAchievements, i).findViewById(R.id.ivCheckbox);
            if (box.getDrawable().getConstantState() == screen.getDrawable(R.drawable.checkbox_checked).getConstantState()) {
                checked.add(i);
            }
        }
        return checked;
    }

    @Test
    public void achievementsShowWhatTheScoresEarned() {
        MainActivity main = launch(MainActivity.class);
        DatabaseHelper db = DatabaseHelper.getInstance(main);
        db.setScoreCount("Completed", 12);
        db.setScoreCount("Fruits", 5);
        main.findViewById(R.id.btnAchievements).performClick();
        AchievementsActivity screen = follow(main, AchievementsActivity.class);
        // Completed 12 falls in the 10 to 19 band, so rows 0 to 3 are checked. Fruits at 5 adds
        // rows 11 and 13.
        assertEquals(Set.of(0, 1, 2, 3, 11, 13), checkedAchievements(screen));
        TextView last = row(screen, R.id.rvAchievements, 31).findViewById(R.id.tvAchievementName);
        assertEquals("Perfect 5 Planets Games", last.getText().toString());
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void achievementBandsAtTheirEdges() {
        DatabaseHelper db = DatabaseHelper.getInstance(launch(MainActivity.class));
        // Pairs of a Completed count and the number of rows it checks. 0 checks none, 2 to 4 check
        // 2, 5 to 9 check 3, 10 to 19 check 4, 149 checks 10 and 150 checks 11. Every band checks
        // the leading rows from 0.
        int[][] bands = {{0, 0}, {1, 1}, {2, 2}, {4, 2}, {5, 3}, {9, 3}, {10, 4}, {19, 4}, {20, 5}, {149, 10}, {150, 11}};
        for (int[] band : bands) {
            db.setScoreCount("Completed", band[0]);
            Set<Integer> checked = checkedAchievements(launch(AchievementsActivity.class));
            assertEquals("Completed " + band[0], band[1], checked.size());
            for (int i = 0; i < band[1]; i++) {
                assertTrue(checked.contains(i));
            }
        }
        // With Completed still 150, Planets at 4 gives rows 0 to 11. At 5 it also checks row 31,
        // the Perfect 5 Planets Games row.
        db.setScoreCount("Planets", 4);
        assertEquals(Set.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), checkedAchievements(launch(AchievementsActivity.class)));
        db.setScoreCount("Planets", 5);
        assertTrue(checkedAchievements(launch(AchievementsActivity.class)).contains(31));
    }

    @Test
    public void linesAreEqualForTheSameEndsEitherWay() {
        Line line = new Line(1, 2, 3, 4);
        assertTrue(line.equalTo(new Line(1, 2, 3, 4)));
        // Swapping the two end points keeps the lines equal; changing any one coordinate does not.
        assertTrue(line.equalTo(new Line(3, 4, 1, 2)));
        assertFalse(line.equalTo(new Line(1, 2, 3, 5)));
        assertFalse(line.equalTo(new Line(3, 4, 1, 3)));
    }
}
