/*
 * Holder for a category card. It finds the progress bar and title view in its item view, names the
 * parallax image view and opens CategoryOpenActivity on tap. CategoriesAdpater fills cat_thumb_url
 * and category_name on each bind.
 */
package tech.zenvenor.screenpapers.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tech.zenvenor.screenpapers.CategoryOpenActivity;
import tech.zenvenor.screenpapers.R;
import tech.zenvenor.screenpapers.parallax.ParallaxViewHolder;

public final class CategoryViewHolder extends ParallaxViewHolder implements View.OnClickListener {
    String cat_thumb_url;
    String category_name;
    final CategoriesAdpater categoriesAdapter;
    ProgressBar progressBar_img;
    TextView textView;

    @Override
    public int getParallaxImageId() {
        return R.id.image_category;
    }

    public CategoryViewHolder(CategoriesAdpater categoriesAdapter, View view) {
        super(view);
        this.categoriesAdapter = categoriesAdapter;
        this.progressBar_img = view.findViewById(R.id.progressbar);
        this.textView = view.findViewById(R.id.cat_text);
        // The holder stays the item's click listener for its whole life.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), CategoryOpenActivity.class);
        // Sends the Firestore document id stored at bind time under the key "category".
        intent.putExtra("category", this.category_name);
        view.getContext().startActivity(intent);
    }
}
