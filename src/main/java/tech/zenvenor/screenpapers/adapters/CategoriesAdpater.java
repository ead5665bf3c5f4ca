package tech.zenvenor.screenpapers.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;

import models.CategoryModel;

/**
 * Binds Firestore category documents to parallax cards.
 */
public class CategoriesAdpater extends FirestoreRecyclerAdapter<CategoryModel, CategoryViewHolder> {
    public CategoriesAdpater(o1.d_2 options) {
        super(options);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i, CategoryModel model) {
        categoryViewHolder.cat_thumb_url = model.getThumb();
        // category_name comes from the snapshot at position i rather than from the model.
        // CategoryViewHolder sends it as the "category" extra when tapped.
        categoryViewHolder.category_name = ((F3.i_2) ((o1.c_2) getSnapshots()).D.get(i)).b();
        categoryViewHolder.textView.setText(categoryViewHolder.category_name);
        g1.f_2 requestOptions = (g1.f_2) new g1.f_2().r(new b1.h_2());
        // Thumbnail request sized 700 x 550. Its listener hides the card's progress bar on both
        // success and failure.
        com.bumptech.glide.b_2.e(categoryViewHolder.itemView.getContext()).c(categoryViewHolder.cat_thumb_url).A(new CategoryThumbLoadListener(this, categoryViewHolder)).a((g1.f_2) requestOptions.h(700, 550)).y(categoryViewHolder.getBackgroundImage());
        categoryViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.FirestoreRecyclerAdapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131493003, viewGroup, false));
    }
}
