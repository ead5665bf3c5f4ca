/*
 * Paged Firestore adapter for wallpaper cards, built with two progress bars from outside. Each
 * bind fetches the DocumentSnap at the position and copies the model fields and its id into a
 * SecondPaperViewHolder. It then loads the thumbnail with a centre-cropped placeholder thumbnail
 * request and hands completion to a WallpaperImageListener built with this adapter.
 */
package tech.zenvenor.screenpapers.adapters;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import firestore.DocumentSnap;

import java.util.Objects;

import models.PaperModel;

import tech.zenvenor.screenpapers.R;

public class WallpaperAdapter extends FirestorePagingAdapter<PaperModel, SecondPaperViewHolder> {
    /**
     * A bar for the whole screen shared by all cards, not a per-card spinner.
     */
    private ProgressBar imageLoadBar;
    private ProgressBar progressBar;


    public WallpaperAdapter(FirestorePagingOptions<PaperModel> options, ProgressBar progressBar, ProgressBar imageLoadBar) {
        super(options);
        this.progressBar = progressBar;
        this.imageLoadBar = imageLoadBar;
    }


    @Override
    public void onBindViewHolder(SecondPaperViewHolder secondPaperViewHolder, int i, PaperModel model) {
        DocumentSnap item = getItem(i);
        // Fails fast with a NullPointerException if the paged list has no snapshot for position i.
        Objects.requireNonNull(item);
        secondPaperViewHolder.pc = model.getPc();
        // The id comes from the DocumentSnap, not from the model.
        secondPaperViewHolder.doc_id = item.getId();
        secondPaperViewHolder.image_1_url = model.getPaper();
        secondPaperViewHolder.sn = model.getSn();
        secondPaperViewHolder.thumb_url = model.getThumb();


        // Same IMMEDIATE priority as RandomAdapter, but with DiskCacheStrategy.RESOURCE.
        RequestOptions requestOptions = new RequestOptions().priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Context context = secondPaperViewHolder.itemView.getContext();
        RequestBuilder thumbRequest = Glide.with(context).load(secondPaperViewHolder.thumb_url);
        RequestBuilder placeholderRequest = Glide.with(context).load(R.drawable.paper_placeholder);
        // The listener is built from the adapter alone, not from the holder.
        thumbRequest.thumbnail((RequestBuilder) placeholderRequest.transform(new CenterCrop())).listener(new WallpaperImageListener(this)).apply(requestOptions).into(secondPaperViewHolder.getBackgroundImage());
        // This runs right after into(), so the bar goes away before the image has loaded. Once it
        // is hidden, later binds leave it hidden.
        this.imageLoadBar.setVisibility(View.GONE);
        secondPaperViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.paging.FirestorePagingAdapter
    public SecondPaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // No adapter reference is passed to the holder.
        return new SecondPaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paper, viewGroup, false));
    }
}
