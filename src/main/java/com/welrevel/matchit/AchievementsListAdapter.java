/*
 * Builds the rows of the achievements list from two parallel 32-entry tables of titles and trophy
 * images, marking each row checked or unchecked. The constructor calls checkCount once, which
 * reads the shared DatabaseHelper. The count of scores stored as "Completed" unlocks a prefix of
 * the first eleven rows, and each category's score count unlocks row 11 and a row for that
 * category. onBindViewHolder only consults the resulting position list, so later database changes
 * show up only when a new adapter is made.
 */
package com.welrevel.matchit;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrevel.matchit.databinding.ItemAchievementBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AchievementsListAdapter extends RecyclerView.Adapter<AchievementsListAdapter.AchievementsListViewHolder> {
    /**
     * Supplies assets, strings and the database helper; both binding and checkCount depend on it.
     */
    private final AchievementsActivity context;
    /**
     * Row positions to show as checked. It may hold duplicates, because row 11 can be added once
     * per category, but that is harmless since the list is only tested with contains.
     */
    private final ArrayList<Integer> unlockedPositions = new ArrayList<>();
    /**
     * Row titles indexed by adapter position: 0-10 are the completion tiers, 11 is the first
     * perfect game and 12-31 are one row per category.
     */
    private final String[] achievements_list = {
            "Completed First Game",
            "Completed Second Game",
            "Completed 5 Games",
            "Completed 10 Games",
            "Completed 20 Games",
            "Completed 30 Games",
            "Completed 40 Games",
            "Completed 50 Games",
            "Completed 75 Games",
            "Completed 100 Games",
            "Completed 150 Games",
            "Perfect First Game",
            "Perfect 5 Alphabets Games",
            "Perfect 5 Fruits Games",
            "Perfect 5 Vegetables Games",
            "Perfect 5 Transport Games",
            "Perfect 5 People At Work Games",
            "Perfect 5 Numbers Games",
            "Perfect 5 Wild Animals Games",
            "Perfect 5 Sea Animals Games",
            "Perfect 5 Domestic Animals Games",
            "Perfect 5 Sports Games",
            "Perfect 5 Birds Games",
            "Perfect 5 Flowers Games",
            "Perfect 5 Camping Games",
            "Perfect 5 Insects Games",
            "Perfect 5 Living Room Games",
            "Perfect 5 School Objects Games",
            "Perfect 5 Smiles Games",
            "Perfect 5 Colors Games",
            "Perfect 5 shapes Games",
            "Perfect 5 Planets Games"
    };
    /**
     * Trophy drawables matched to achievements_list by index, so both arrays must keep the same
     * length and order.
     */
    private final int[] achievementsImages = {
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.a3,
            R.drawable.a4,
            R.drawable.a5,
            R.drawable.a6,
            R.drawable.a7,
            R.drawable.a8,
            R.drawable.a9,
            R.drawable.a10,
            R.drawable.a11,
            R.drawable.a12,
            R.drawable.a13,
            R.drawable.a14,
            R.drawable.a15,
            R.drawable.a16,
            R.drawable.a17,
            R.drawable.a18,
            R.drawable.a19,
            R.drawable.a20,
            R.drawable.a21,
            R.drawable.a22,
            R.drawable.a23,
            R.drawable.a24,
            R.drawable.a25,
            R.drawable.a26,
            R.drawable.a27,
            R.drawable.a28,
            R.drawable.a29,
            R.drawable.a30,
            R.drawable.a31,
            R.drawable.a32
    };

    AchievementsListAdapter(AchievementsActivity context) {
        this.context = context;
        // Must run before the list is bound, because onBindViewHolder reads unlockedPositions and
        // nothing fills it later.
        checkCount();
    }

    @Override
    public AchievementsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAchievementBinding binding = ItemAchievementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new AchievementsListViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return achievements_list.length;
    }

    @Override
    public void onBindViewHolder(AchievementsListViewHolder holder, int position) {
        // The position indexes both arrays directly, and getItemCount returns the titles' length,
        // so it stays within 0-31.
        String achievement = achievements_list[position];
        // The font is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        holder.binding.tvAchievementName.setTypeface(typeface);
        holder.binding.tvAchievementName.setText(achievement);
        // Picasso scales the trophy to fit within 200 by 200 pixels without cropping.
        Picasso.get().load(achievementsImages[position]).resize(200, 200).centerInside().into(holder.binding.ivTrophy);
        // Both branches set an image, so a recycled holder never keeps the previous row's
        // checkbox.
        if (unlockedPositions.contains(position)) {
            holder.binding.ivCheckbox.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.binding.ivCheckbox.setImageResource(R.drawable.checkbox_unchecked);
        }
    }

    /**
     * Fills unlockedPositions from score counts; it is called only once, from the constructor.
     */
    private void checkCount() {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        List<String> categories = db.getCategoryNames();
        // Each branch below unlocks rows 0 up to the highest tier reached. For example, a count of
        // 12 fails the ==1, <=4 and <=9 tests and lands in <=19, adding rows 0-3 up to "Completed
        // 10 Games". A count of 0 matches no branch and unlocks nothing.
        int count = db.getScoreCount("Completed");
        if (count == 1) {
            unlockedPositions.add(0);
        } else if (count <= 4 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
        } else if (count <= 9 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
        } else if (count <= 19 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
        } else if (count <= 29 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
        } else if (count <= 39 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
        } else if (count <= 49 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
            unlockedPositions.add(6);
        } else if (count <= 74 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
            unlockedPositions.add(6);
            unlockedPositions.add(7);
        } else if (count <= 99 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
            unlockedPositions.add(6);
            unlockedPositions.add(7);
            unlockedPositions.add(8);
        } else if (count <= 149 && count != 0) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
            unlockedPositions.add(6);
            unlockedPositions.add(7);
            unlockedPositions.add(8);
            unlockedPositions.add(9);
        } else if (count >= 150) {
            unlockedPositions.add(0);
            unlockedPositions.add(1);
            unlockedPositions.add(2);
            unlockedPositions.add(3);
            unlockedPositions.add(4);
            unlockedPositions.add(5);
            unlockedPositions.add(6);
            unlockedPositions.add(7);
            unlockedPositions.add(8);
            unlockedPositions.add(9);
            unlockedPositions.add(10);
        }

        // Category index i maps to row 12 + i, so the order returned by getCategoryNames must
        // match the order of the category titles. An index of 20 or more gives a row past 31,
        // which is never displayed.
        for (int i = 0; i < categories.size(); i++) {
            int categoryCount = db.getScoreCount(categories.get(i));
            // One to four scores in a category unlock only row 11. For example, a category at
            // index 3 with 6 scores, while the overall count is non-zero, takes the next branch
            // and adds rows 11 and 15.
            if (categoryCount <= 4 && categoryCount != 0) {
                unlockedPositions.add(11);
            } else if (categoryCount >= 5 && count != 0) {
                unlockedPositions.add(11);
                unlockedPositions.add(12 + i);
            }
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder can reach the title, trophy and checkbox views
     * without lookups.
     */
    public static class AchievementsListViewHolder extends RecyclerView.ViewHolder {
        private final ItemAchievementBinding binding;

        AchievementsListViewHolder(ItemAchievementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
