/*
 * Runs one round of a picture-matching game. prepareData loads a category's items into imageIds
 * and id_name_map, and setImages puts five of them into the first five views and the same five,
 * reshuffled, into the last five. Callbacks posted from onCreate record each view's screen
 * rectangle, and onTouch uses those rectangles to find where a drag starts and ends, speak tapped
 * items, store matched lines and count misses. When five distinct lines are stored, showPopup
 * scores the round, updates counters in the database and preferences, shows awards and offers a
 * replay. The speech engine is taken from the application object in onResume and dropped in
 * onPause.
 */
package com.welrevel.matchit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrevel.matchit.databinding.ActivityPlayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Touches are handled on the background image, so event coordinates are relative to that view. The
 * rectangles are screen positions shifted up by barsize, so the two agree only when the
 * background's top sits barsize pixels below the top of the screen.
 */
public class PlayActivity extends AppCompatActivity implements View.OnTouchListener {
    private final int[] imageViewIds = {R.id.ivImage1, R.id.ivImage2, R.id.ivImage3, R.id.ivImage4, R.id.ivImage5, R.id.ivImage6, R.id.ivImage7, R.id.ivImage8, R.id.ivImage9, R.id.ivImage10};
    private final int[] textViewIds = {R.id.tvImage1, R.id.tvImage2, R.id.tvImage3, R.id.tvImage4, R.id.tvImage5};

    /**
     * A view over the first five entries of imageIds, so shuffling or clearing it also changes
     * imageIds.
     */
    private List<Integer> subImageList;

    /**
     * Press position from ACTION_DOWN, kept until ACTION_UP for tap detection and for hit-testing
     * the drag's start.
     */
    private float startX = 0, startY = 0;

    /**
     * Drawable ids for the current category, filled by prepareData and emptied again by setImages.
     */
    private final List<Integer> imageIds = new ArrayList<>();

    /**
     * Matched lines for this round; a round is complete when it holds numberOfImages entries.
     */
    private final ArrayList<Line> lineList = new ArrayList<>();
    /**
     * Maps a drawable id to the item name it came from; setImages uses it for labels and onTouch
     * uses it for speech.
     */
    SparseArray<String> id_name_map = new SparseArray<>();

    private Paint paint;
    private Path path;
    /**
     * Height in pixels subtracted from screen positions and from the drawing bitmap's height.
     */
    private int barsize;
    /**
     * Draws into the bitmap shown by ivBackground, so strokes appear over the game views.
     */
    private Canvas canvas;
    private boolean sound;
    private TextToSpeech textToSpeech;

    private String activity_mode;
    /**
     * Category of the current round: from the intent in Browse mode, chosen at random in Play
     * mode.
     */
    private int cat_id;

    private ActivityPlayBinding binding;
    private Typeface typeface;
    private ObjectAnimator dragAnimator;
    private final ImageView[] image = new ImageView[10];
    private final TextView[] textview = new TextView[5];
    // Assign Rectangle Object For Each Image
    private final Rect[] rect = new Rect[10];
    private DatabaseHelper db;
    private final int numberOfImages = 5;
    private final int totalImages = numberOfImages * 2;
    /**
     * Wrong pairings in the current round; it sets the star rating and is reset on replay.
     */
    private int negative_count = 0;
    /**
     * Award pictures: indices 0 to 10 are game-count milestones, 11 is the first perfect game, and
     * 11 plus cat_id is the five-perfect-games award for a category.
     */
    private final int[] achievementsImages = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.a6, R.drawable.a7,
            R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12, R.drawable.a13, R.drawable.a14,
            R.drawable.a15, R.drawable.a16, R.drawable.a17, R.drawable.a18, R.drawable.a19, R.drawable.a20, R.drawable.a21,
            R.drawable.a22, R.drawable.a23, R.drawable.a24, R.drawable.a25, R.drawable.a26, R.drawable.a27, R.drawable.a28,
            R.drawable.a29, R.drawable.a30, R.drawable.a31, R.drawable.a32};
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Replay counter mirrored in the preference of the same name; see the play-again handler.
     */
    private int rate_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A short repeating nudge for the initial hint. dragAnimator is the wider loop used once
        // the drag hint replaces it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivIndication, "TranslationX", 0f, 20f);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        dragAnimator = ObjectAnimator.ofFloat(binding.ivIndication, "TranslationX", 0f, 150f);
        dragAnimator.setDuration(1500);
        dragAnimator.setRepeatMode(ObjectAnimator.RESTART);
        dragAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        binding.tvTitle.setTypeface(typeface);
        binding.tvIndication.setTypeface(typeface);

        // The launching intent must carry extras, or requireNonNull throws; the Activity value
        // decides how prepareData picks a category.
        activity_mode = Objects.requireNonNull(getIntent().getExtras()).getString("Activity");
        binding.ivBack.setOnClickListener(view -> finish());

        // The hint stays while the Drag preference is true; onTouch clears it for good after the
        // first tap and a drawn line.
        if (PreferenceManager.getPref("Drag", true)) {
            binding.ivIndication.setVisibility(View.VISIBLE);
            binding.tvIndication.setVisibility(View.VISIBLE);
            animator.start();
        }

        db = DatabaseHelper.getInstance(this);
        // Read once per creation, so a change to the sound setting shows only in a new screen.
        sound = PreferenceManager.getPref("sound", true);
        for (int i = 0; i < totalImages; i++) {
            image[i] = findViewById(imageViewIds[i]);
        }

        for (int i = 0; i < numberOfImages; i++) {
            textview[i] = findViewById(textViewIds[i]);
            textview[i].setTypeface(typeface);
            textview[i].setTextColor(Color.rgb(64, 128, 0));
        }
        for (int i = 0; i < totalImages; i++) {
            int finalI = i;
            // Posted runnables run after onCreate returns and after layout, so the width, height
            // and screen location are real and barsize, assigned further down, is already set.
            image[i].post(() -> {
                rect[finalI] = new Rect();
                int[] startPoint = new int[2];
                image[finalI].getLocationOnScreen(startPoint);
                int left = startPoint[0];
                int top = startPoint[1] - barsize;

                int right = left + image[finalI].getWidth();
                int bottom = top + image[finalI].getHeight();
                rect[finalI].set(left, top, right, bottom);
                // Runnables run in the order posted, so when the last one runs every rectangle
                // exists; attaching the listener only then keeps onTouch from reading an empty
                // slot.
                if (finalI == totalImages - 1) {
                    binding.ivBackground.setOnTouchListener(this);
                }
            });
        }
        prepareData();
        setImages();
        //Sets The Area To Draw
        barsize = (int) (25 * getResources().getDisplayMetrics().density + 0.5f);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        // The bitmap spans the screen width and the screen height minus barsize, matching the
        // coordinate shift used for the rectangles.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels,
                metrics.heightPixels - barsize, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        path = new Path();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(13);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        binding.ivBackground.setImageBitmap(bitmap);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    //Shuffles And Assign Images
    private void setImages() {
        // Starts each round with no stored lines, so leftovers from a previous round cannot count
        // towards completion.
        lineList.clear();
        // Shuffling happens only when there are more than five items.
        if (imageIds.size() > numberOfImages) {
            //Shuffle the ArrayList To Get Random Items
            Collections.shuffle(imageIds);
        }
        // imageIds needs at least five entries, or subList throws IndexOutOfBoundsException.
        subImageList = imageIds.subList(0, numberOfImages);
        for (int i = 0; i < numberOfImages; i++) {
            image[i].setImageResource(subImageList.get(i));
            image[i].setTag(subImageList.get(i));
            // For category 1 the first five pictures are hidden and labels with item names are
            // shown instead; the hidden views keep their drawable, tag and rectangle, so matching
            // still works through them.
            if (cat_id == 1) {
                image[i].setVisibility(View.INVISIBLE);
                textview[i].setVisibility(View.VISIBLE);
                textview[i].setText(id_name_map.get(subImageList.get(i)));
            } else {
                image[i].setVisibility(View.VISIBLE);
                textview[i].setVisibility(View.INVISIBLE);
            }
        }
        // Reorders the five before they fill the second group, so twins usually sit at different
        // positions; a match by chance is possible.
        Collections.shuffle(subImageList);
        for (int i = numberOfImages; i < totalImages; i++) {
            image[i].setImageResource(subImageList.get(i - numberOfImages));
            image[i].setTag(subImageList.get(i - numberOfImages));
        }
        // Clearing the view removes those five from imageIds, and the next line empties the rest,
        // so the next prepareData starts from an empty list.
        subImageList.clear();
        imageIds.clear();
    }

    private void prepareData() {
        //Select Images To Play
        String name;
        // If the mode is neither Browse nor Play, cat_id keeps its previous value, which is 0 on
        // first creation.
        if (activity_mode.equals("Browse")) {
            cat_id = Objects.requireNonNull(getIntent().getExtras()).getInt("Cat_Id");
            name = db.getCategoryName(cat_id);
            binding.tvTitle.setText("Match " + name);
        } else if (activity_mode.equals("Play")) {
            List<Integer> cat_Ids = db.getCategoryIds();
            Collections.shuffle(cat_Ids);
            cat_id = cat_Ids.get(0);
            name = db.getCategoryName(cat_id);
            binding.tvTitle.setText("Match " + name);
        }
        List<String> namesOfImages = db.getItemNames(cat_id);
        for (String itemName : namesOfImages) {
            // A name becomes a drawable name by removing whitespace and lowercasing; for example,
            // "Polar Bear" becomes "polarbear". getIdentifier returns 0 when no drawable has that
            // name.
            String resourceName = itemName.replaceAll("\\s+", "").toLowerCase();
            int id = getResources()
                    .getIdentifier(resourceName, "drawable", getPackageName());
            // A later put with the same id replaces the earlier name, and the map is never
            // cleared, so names from earlier rounds remain.
            id_name_map.put(id, itemName);
            imageIds.add(id);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        float pointerX = event.getX();
        float pointerY = event.getY();

        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                //Get The Current Position To Draw
                path.moveTo(pointerX, pointerY);

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Extends the freehand stroke and draws the whole path again on each move; the
                // path is reset only on release.
                path.lineTo(pointerX, pointerY);
                canvas.drawPath(path, paint);
                binding.ivBackground.invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                //Check Tapped Position
                if ((startX == pointerX && startY == pointerY) || (Math.abs(pointerX - startX) < 100 && Math.abs(pointerY - startY) < 100)) {
                    Handler handler = new Handler();
                    final int delay = 1000;
                    // One second after the first tap (the Tap preference is still true), the hint
                    // switches to the drag prompt and the wider animation starts. Saving the
                    // preference makes this happen only once.
                    handler.postDelayed(() -> {
                        if (PreferenceManager.getPref("Tap", true)) {
                            PreferenceManager.savePref("Tap", false);
                            binding.ivIndication.setImageResource(R.drawable.drag);
                            binding.tvIndication.setText(R.string.drag_to_match_it);
                            dragAnimator.start();
                        }

                    }, delay);
                    // Every rectangle containing the press point is announced, not only the first
                    // one found.
                    for (int r = 0; r < rect.length; r++) {
                        //Announce The Tapped Image
                        if (rect[r].contains((int) startX, (int) startY)) {
                            if (sound) {
                                // Labels are visible only in the first five slots in category 1
                                // mode, so this speaks the label text there.
                                if (r < numberOfImages && textview[r].getVisibility() == View.VISIBLE) {
                                    if (textToSpeech != null) {
                                        // QUEUE_FLUSH drops any pending speech and plays 100 ms of
                                        // silence, and QUEUE_ADD queues the word after it.
                                        textToSpeech.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH, null);
                                        textToSpeech.speak(textview[r].getText().toString(), TextToSpeech.QUEUE_ADD, null, null);
                                    }
                                }
                                if (image[r].getVisibility() == View.VISIBLE) {
                                    // The tag is the drawable id set in setImages, so the map
                                    // gives the item name; requireNonNull throws if the id has no
                                    // entry. The four suffixed names below are reduced to the
                                    // plain word that is spoken.
                                    String s = id_name_map.get((int) image[r].getTag());
                                    if (Objects.requireNonNull(s).equals("Cricket_insects")) {
                                        s = "cricket";
                                    }
                                    if (s.equals("Cricket_sports")) {
                                        s = "cricket";
                                    }
                                    if (s.equals("Compass_camping")) {
                                        s = "compass";
                                    }
                                    if (s.equals("Compass_schoolobjects")) {
                                        s = "compass";
                                    }
                                    if (textToSpeech != null) {
                                        textToSpeech.playSilentUtterance(100, TextToSpeech.QUEUE_FLUSH, null);
                                        textToSpeech.speak(s, TextToSpeech.QUEUE_ADD, null, null);
                                    }
                                }


                            }
                        }

                    }
                }
                //Make Line From Start Position To End Position
                //Check If Line Matches
                Rect startRect = new Rect();
                Rect endRect = new Rect();
                ImageView firstImage = null;
                ImageView secondImage = null;
                // A rectangle containing the press point gives the first image; only rectangles
                // that do not contain it can give the second, so releasing inside the same view
                // yields no pair. If several contain a point, the last index wins.
                for (int r = 0; r < rect.length; r++) {
                    //GET POSITION FROM
                    if (rect[r].contains((int) startX, (int) startY)) {
                        firstImage = image[r];
                        startRect = rect[r];
                    } else {
                        //GET POSITION TO
                        if (rect[r].contains((int) pointerX, (int) pointerY)) {
                            secondImage = image[r];
                            endRect = rect[r];
                        }
                    }
                }

                // Check null or not
                if (firstImage != null && secondImage != null) {
                    Drawable firstDrawable = firstImage.getDrawable();
                    Drawable secondDrawable = secondImage.getDrawable();

                    // Twins are set from the same resource id, and a pair counts when their
                    // drawables report the same ConstantState.
                    if (firstDrawable.getConstantState() == secondDrawable.getConstantState()) {
                        if (sound) {
                            // Each player releases itself when playback completes.
                            MediaPlayer mp = MediaPlayer.create(PlayActivity.this, R.raw.victory);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                        }
                        //Corresponding Images
                        Line line = new Line(startRect.exactCenterX(), startRect.exactCenterY(), endRect.exactCenterX(), endRect.exactCenterY());

                        //// --------Check Unique Line-------------------------
                        if (lineList.size() == 0) {
                            lineList.add(line);
                        } else {
                            boolean isStoredLine = false;
                            for (int i = 0; i < lineList.size(); i++) {
                                if (line.equalTo(lineList.get(i))) {

                                    isStoredLine = true;
                                }
                            }
                            if (!isStoredLine) {
                                lineList.add(line);

                            }
                        }

                        // Show Alert Dialog when all images matches
                        if (lineList.size() == numberOfImages) {
                            showPopup(negative_count);
                        }
                    } else {
                        //Negative Point
                        if (sound) {
                            MediaPlayer mp = MediaPlayer.create(PlayActivity.this, R.raw.wrong_answer);
                            mp.setOnCompletionListener(MediaPlayer::release);
                            mp.start();
                        }
                        // Each wrong pairing counts, including repeats of the same wrong pair.
                        negative_count++;

                    }
                }
                //Refresh The Canvas
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                for (int i = 0; i < lineList.size(); i++) {
                    Line aLine = lineList.get(i);
                    canvas.drawLine(aLine.getStartX(), aLine.getStartY(), aLine.getEndX(), aLine.getEndY(), paint);
                    // This runs only when at least one line exists, and once the tap hint has been
                    // used it hides the hint and saves the Drag preference so the hint never
                    // returns.
                    if (PreferenceManager.getPref("Drag", true) && !PreferenceManager.getPref("Tap", true)) {
                        PreferenceManager.savePref("Drag", false);
                        binding.ivIndication.setVisibility(View.GONE);
                        binding.tvIndication.setVisibility(View.GONE);
                    }
                }
                binding.ivBackground.invalidate();
                // A fresh path keeps the next stroke from including earlier ones.
                path = new Path();
                break;
            }
        }
        // Returning true consumes ACTION_DOWN, so the view keeps receiving the MOVE and UP events
        // of the gesture.
        return true;

    }

    private void showPopup(int missCount) {
        String name;
        int perfect_count = 0;
        int count;
        Dialog congratulationDialog = new Dialog(PlayActivity.this);
        // The dialog cannot be cancelled, so only its two buttons close it.
        congratulationDialog.setCancelable(false);
        congratulationDialog.setContentView(R.layout.dialog_playagain);
        Objects.requireNonNull(congratulationDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvCongratulations = congratulationDialog.findViewById(R.id.tv_congratulations);
        ImageView iv_star1 = congratulationDialog.findViewById(R.id.iv_star1);
        ImageView iv_star2 = congratulationDialog.findViewById(R.id.iv_star2);
        ImageView iv_star3 = congratulationDialog.findViewById(R.id.iv_star3);
        Button btnPlayAgain = congratulationDialog.findViewById(R.id.btn_playagain);
        Button btnBack = congratulationDialog.findViewById(R.id.btn_back);
        TextView tv_awarded = congratulationDialog.findViewById(R.id.tv_awarded);
        TextView tv_award1 = congratulationDialog.findViewById(R.id.tv_award1);
        TextView tv_award2 = congratulationDialog.findViewById(R.id.tv_award2);
        ImageView iv_award1 = congratulationDialog.findViewById(R.id.iv_award1);
        ImageView iv_award2 = congratulationDialog.findViewById(R.id.iv_award2);
        tvCongratulations.setTypeface(typeface);
        btnPlayAgain.setTypeface(typeface);
        btnBack.setTypeface(typeface);
        tv_awarded.setTypeface(typeface);
        tv_award1.setTypeface(typeface);
        tv_award2.setTypeface(typeface);
        name = db.getCategoryName(cat_id);
        // Zero misses gives three stars, one or two misses give two, and three or more give one.
        // For example, a game with two misses gives two stars. Every branch adds one to the
        // Completed counter.
        if (missCount == 0) {
            iv_star1.setImageResource(R.drawable.star);   // 1 Star
            iv_star2.setImageResource(R.drawable.star);    // 2 Star
            iv_star3.setImageResource(R.drawable.star);     // 3 Star
            count = db.getScoreCount("Completed");
            count++;
            db.setScoreCount("Completed", count);
            // The perfect-game counter is keyed by category name and changes only here, so
            // perfect_count stays 0 for imperfect rounds and the perfect awards below cannot
            // trigger.
            perfect_count = db.getScoreCount(name);
            perfect_count++;
            db.setScoreCount(name, perfect_count);
        } else if (missCount < 3) {
            iv_star1.setImageResource(R.drawable.star);
            iv_star2.setImageResource(R.drawable.star);
            count = db.getScoreCount("Completed");
            count++;
            db.setScoreCount("Completed", count);
        } else {
            iv_star1.setImageResource(R.drawable.star);
            count = db.getScoreCount("Completed");
            count++;
            db.setScoreCount("Completed", count);
        }
        //Check For Completed Games
        if (count == 1) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[0]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed First Game");
            sendAnalytics("Completed First Game");
        }
        if (count == 2) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[1]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed Second Game");
            sendAnalytics("Completed Second Game");
        }
        if (count == 5) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[2]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 5 Games");
            sendAnalytics("Completed 5 Games");
        }
        if (count == 10) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[3]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 10 Games");
            sendAnalytics("Completed 10 Games");
        }
        if (count == 20) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[4]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 20 Games");
            sendAnalytics("Completed 20 Games");
        }
        if (count == 30) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[5]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 30 Games");
            sendAnalytics("Completed 30 Games");
        }
        if (count == 40) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[6]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 40 Games");
            sendAnalytics("Completed 40 Games");
        }
        if (count == 50) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[7]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 50 Games");
            sendAnalytics("Completed 50 Games");
        }
        if (count == 75) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[8]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 75 Games");
            sendAnalytics("Completed 75 Games");
        }
        if (count == 100) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[9]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 100 Games");
            sendAnalytics("Completed 100 Games");
        }
        if (count == 150) {
            tv_awarded.setVisibility(View.VISIBLE);
            iv_award1.setVisibility(View.VISIBLE);
            iv_award1.setImageResource(achievementsImages[10]);
            tv_award1.setVisibility(View.VISIBLE);
            tv_award1.setText("Completed 150 Games");
            sendAnalytics("Completed 150 Games");
        }
        // perfect_count reaches 1 at the first perfect round in each category, but the
        // perfect_first preference limits this award to once across all categories. It takes the
        // second slot when a completion award already holds the first.
        if (perfect_count == 1) {
            if (!PreferenceManager.getPref("perfect_first", false)) {
                if (tv_award1.getVisibility() == View.VISIBLE) {
                    iv_award2.setVisibility(View.VISIBLE);
                    iv_award2.setImageResource(achievementsImages[11]);
                    tv_award2.setVisibility(View.VISIBLE);
                    tv_award2.setText("Perfect First Game");
                    sendAnalytics("Perfect First Game");
                    PreferenceManager.savePref("perfect_first", true);
                } else {
                    tv_awarded.setVisibility(View.VISIBLE);
                    iv_award1.setVisibility(View.VISIBLE);
                    iv_award1.setImageResource(achievementsImages[11]);
                    tv_award1.setVisibility(View.VISIBLE);
                    tv_award1.setText("Perfect First Game");
                    sendAnalytics("Perfect First Game");
                    PreferenceManager.savePref("perfect_first", true);
                }
                PreferenceManager.savePref("perfect_first", true);
            }
        }
        // Fires at the fifth perfect round in this category. The index is 11 + cat_id, so cat_id 2
        // gives index 13; with 32 pictures, cat_id must be at most 20.
        if (perfect_count == 5) {
            if (tv_award1.getVisibility() == View.VISIBLE) {
                iv_award2.setVisibility(View.VISIBLE);
                iv_award2.setImageResource(achievementsImages[11 + cat_id]);
                tv_award2.setVisibility(View.VISIBLE);
                tv_award2.setText("Perfect 5 " + name + " Games");
                sendAnalytics("Perfect 5 " + name + " Games");
            } else {
                tv_awarded.setVisibility(View.VISIBLE);
                iv_award1.setVisibility(View.VISIBLE);
                iv_award1.setImageResource(achievementsImages[11 + cat_id]);
                tv_award1.setVisibility(View.VISIBLE);
                tv_award1.setText("Perfect 5 " + name + " Games");
                sendAnalytics("Perfect 5 " + name + " Games");
            }
        }
        // Replay resets misses, clears the drawing and calls setImages, which empties lineList; in
        // Play mode prepareData picks a new random category. The stored rate_count goes 1, 2, 3,
        // and the fourth replay reaches 4 and resets it to 0.
        btnPlayAgain.setOnClickListener(v -> {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            binding.ivBackground.invalidate();
            negative_count = 0;
            prepareData();
            setImages();
            congratulationDialog.dismiss();
            rate_count = PreferenceManager.getPref("rate_count", 0);
            rate_count++;
            PreferenceManager.savePref("rate_count", rate_count);
            if (rate_count > 3) {
                rate_count = 0;
                PreferenceManager.savePref("rate_count", 0);
            }
        });
        btnBack.setOnClickListener(v -> {
            congratulationDialog.dismiss();
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing BrowseActivity in the task and
            // removes the activities above it.
            Intent intent = new Intent(PlayActivity.this, BrowseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        congratulationDialog.show();
    }

    /**
     * Logs a SELECT_CONTENT event with a fixed item id and name; only the content type carries the
     * award text.
     */
    private void sendAnalytics(String completed_game) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ID");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NAME");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, completed_game);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    public void onBackPressed() {
        // Leaving this way saves nothing; scores are written only in showPopup.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops speech in progress and drops the reference; the engine belongs to the application
        // object and is not shut down here.
        textToSpeech.stop();
        if (textToSpeech != null) {
            textToSpeech = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause always clears the reference, so each resume fetches the shared engine again
        // before any touch can speak.
        if (textToSpeech ==null)
        {
            textToSpeech = MatchIt.getInstance().getTextToSpeech();
        }

    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech = null;
        }
        super.onDestroy();
    }
}
