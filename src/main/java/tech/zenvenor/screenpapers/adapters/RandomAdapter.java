/*
 * Binds Firestore paper documents to item_paper cards in a live, non-paged list. Each bind copies
 * the model fields and the snapshot id into the PaperViewHolder. It then starts a Glide request
 * for the thumbnail with a placeholder thumbnail request, and RandomThumbLoadListener hides the
 * card's spinner when that request ends.
 */
package tech.zenvenor.screenpapers.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import firebaseui.AdapterOptions;

import models.PaperModel;

import tech.zenvenor.screenpapers.R;

public class RandomAdapter extends FirestoreRecyclerAdapter<PaperModel, PaperViewHolder> {


    public RandomAdapter(AdapterOptions options) {
        super(options);
    }


    @Override
    public void onBindViewHolder(PaperViewHolder paperViewHolder, int i, PaperModel model) {
        paperViewHolder.pc = model.getPc();
        // The document id comes from the snapshot at position i; it is not a model field.
        paperViewHolder.doc_id = getSnapshots().getSnapshot(i).getId();
        paperViewHolder.image_1_url = model.getPaper();
        paperViewHolder.sn = model.getSn();
        Context context = paperViewHolder.itemView.getContext();
        paperViewHolder.thumb_url = model.getThumb();
        // IMMEDIATE priority. This differs from WallpaperAdapter only in passing
        // DiskCacheStrategy.ALL instead of DiskCacheStrategy.RESOURCE.
        RequestOptions requestOptions = new RequestOptions().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL);
        // No override size is set, unlike in the category and favourites adapters.
        RequestBuilder thumbRequest = Glide.with(context).load(paperViewHolder.thumb_url);
        // A request for a local drawable resource, with the same transform, is chained through
        // thumbnail() alongside the remote thumbnail.
        RequestBuilder placeholderRequest = Glide.with(context).load(R.drawable.paper_placeholder);
        // The listener is attached to the main thumbnail request, not to the placeholder one.
        thumbRequest.thumbnail((RequestBuilder) placeholderRequest.transform(new CenterCrop())).apply(requestOptions).listener(new RandomThumbLoadListener(this, paperViewHolder)).into(paperViewHolder.getBackgroundImage());
        paperViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.FirestoreRecyclerAdapter
    public PaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Unlike CategoryViewHolder, this holder is not given the adapter.
        return new PaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paper, viewGroup, false));
    }
}
