/*
 * Binds Firestore category documents to parallax cards. Each card shows the document id as its
 * title and loads the model's thumbnail through Glide, centre-cropped and sized to 700 by 550
 * pixels. A CategoryThumbLoadListener hides the card's spinner when the load ends, whether it
 * succeeds or fails.
 */
package tech.zenvenor.screenpapers.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import firebaseui.AdapterOptions;

import models.CategoryModel;

import tech.zenvenor.screenpapers.R;

public class CategoriesAdpater extends FirestoreRecyclerAdapter<CategoryModel, CategoryViewHolder> {
    public CategoriesAdpater(AdapterOptions options) {
        super(options);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i, CategoryModel model) {
        categoryViewHolder.cat_thumb_url = model.getThumb();
        // The title comes from the snapshot id at position i, not from a model field. The holder
        // keeps it for its click intent.
        categoryViewHolder.category_name = getSnapshots().getSnapshot(i).getId();
        categoryViewHolder.textView.setText(categoryViewHolder.category_name);
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(categoryViewHolder.itemView.getContext()).load(categoryViewHolder.cat_thumb_url).listener(new CategoryThumbLoadListener(this, categoryViewHolder)).apply(requestOptions.override(700, 550)).into(categoryViewHolder.getBackgroundImage());
        categoryViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.FirestoreRecyclerAdapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder gets this adapter and an inflated item_category view that is not attached to
        // the parent.
        return new CategoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }
}
