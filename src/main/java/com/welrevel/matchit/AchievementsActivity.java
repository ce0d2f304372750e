/*
 * Shows the achievements screen: it inflates the view binding, applies the font asset named by a
 * string resource to the title, and fills a vertical list from an adapter that works out the
 * unlocked rows when it is built. The back icon closes the screen.
 */
package com.welrevel.matchit;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrevel.matchit.databinding.ActivityAchievementsBinding;

public class AchievementsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAchievementsBinding binding = ActivityAchievementsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font));
        binding.tvAchievements.setTypeface(typeface);

        // The adapter reads the database in its constructor, so the unlocked state is fixed for
        // the life of this screen.
        AchievementsListAdapter adapter = new AchievementsListAdapter(this);
        binding.rvAchievements.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAchievements.setAdapter(adapter);

        binding.ivBack.setOnClickListener(view -> finish());
    }
}
