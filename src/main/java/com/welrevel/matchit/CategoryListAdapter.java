/*
 * Renders one row per category name, with a matching image, a background that rotates through four
 * drawables, and a lock overlay on rows that are neither free nor purchased. Taps are routed to
 * onItemClick, an empty hook that a subclass overrides to act on the position; BrowseActivity does
 * this with an anonymous subclass.
 */
package com.welrevel.matchit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {
    private final Activity context;
    private final List<String> categories;
    /**
     * Rows with positions below this value are always unlocked.
     */
    private final int freeCount;
    /**
     * Category images indexed by row position, so they must follow the order of the category names
     * supplied.
     */
    private final int[] catImages = {R.drawable.alphabets, R.drawable.gforgrapes, R.drawable.mushroom, R.drawable.car,
            R.drawable.doctor, R.drawable.numbers, R.drawable.lion, R.drawable.fish, R.drawable.cow, R.drawable.football,
            R.drawable.parrot, R.drawable.lotus, R.drawable.tent, R.drawable.ladybug, R.drawable.woodenchair,
            R.drawable.bag, R.drawable.happy, R.drawable.red, R.drawable.circle, R.drawable.earth};

    CategoryListAdapter(BrowseActivity context, List<String> categories, int freeCount) {
        this.context = context;
        this.categories = categories;
        this.freeCount = freeCount;
    }

    @Override
    public CategoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);

        return new CategoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final String category = categories.get(position);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font));
        holder.tvCategoryName.setTypeface(typeface);
        holder.tvCategoryName.setText(category);
        Picasso.get().load(catImages[position]).resize(200, 200).centerInside().into(holder.ivCategoryImage);
        // The background cycles with a period of four: positions 0, 4 and 8 use cat1, positions 1,
        // 5 and 9 use cat2, and so on. For example, position 10 gets cat3.
        if (position == 0 || position == 4 || position == 8 || position == 12 || position == 16 || position == 20) {
            holder.clCategory.setBackgroundResource(R.drawable.cat1);
        } else if (position == 1 || position == 5 || position == 9 || position == 13 || position == 17 || position == 21) {
            holder.clCategory.setBackgroundResource(R.drawable.cat2);
        } else if (position == 2 || position == 6 || position == 10 || position == 14 || position == 18 || position == 22) {
            holder.clCategory.setBackgroundResource(R.drawable.cat3);
        } else if (position == 3 || position == 7 || position == 11 || position == 15 || position == 19 || position == 23) {
            holder.clCategory.setBackgroundResource(R.drawable.cat4);
        }

        // The purchase flag is read on each bind, which is why a refresh after buying hides every
        // lock.
        if (position < freeCount) {
            holder.clLock.setVisibility(View.GONE);
        } else {
            if (MatchIt.getInstance().isPurchased) {
                holder.clLock.setVisibility(View.GONE);
            } else {
                holder.clLock.setVisibility(View.VISIBLE);
            }
        }
        // Forwards the tapped row's position to the onItemClick hook.
        holder.clCategory.setOnClickListener(view -> onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Does nothing here; subclasses override it to handle a tap on the given row.
     */
    public void onItemClick(int position) {
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id.
        return position;
    }

    /**
     * Looks up the row views once per holder, so binding does not search the view hierarchy again.
     */
    public static class CategoryListViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout clCategory;
        private final ConstraintLayout clLock;
        private final ImageView ivCategoryImage;
        private final TextView tvCategoryName;

        CategoryListViewHolder(View view) {
            super(view);
            clCategory = view.findViewById(R.id.clCategory);
            ivCategoryImage = view.findViewById(R.id.ivCategoryImage);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            clLock = view.findViewById(R.id.clLock);
        }
    }
}
