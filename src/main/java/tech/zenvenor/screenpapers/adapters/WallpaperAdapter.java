package tech.zenvenor.screenpapers.adapters;

import U0.p_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

import java.util.Objects;

import models.PaperModel;

/**
 * Paged Firestore adapter. It keeps two progress bars supplied by the caller and hides
 * imageLoadBar on every bind.
 */
public class WallpaperAdapter extends FirestorePagingAdapter<PaperModel, SecondPaperViewHolder> {
    private ProgressBar imageLoadBar;
    private ProgressBar progressBar;


    public WallpaperAdapter(p1.d_2 options, ProgressBar progressBar, ProgressBar imageLoadBar) {
        super(options);
        this.progressBar = progressBar;
        this.imageLoadBar = imageLoadBar;
    }


    @Override
    public void onBindViewHolder(SecondPaperViewHolder secondPaperViewHolder, int i, PaperModel model) {
        // requireNonNull throws NullPointerException if no snapshot exists at i, before any holder
        // field is set.
        F3.i_2 item = (F3.i_2) getItem(i);
        Objects.requireNonNull(item);
        secondPaperViewHolder.pc = model.getPc();
        secondPaperViewHolder.doc_id = item.b();
        secondPaperViewHolder.image_1_url = model.getPaper();
        secondPaperViewHolder.sn = model.getSn();
        secondPaperViewHolder.thumb_url = model.getThumb();


        // Same IMMEDIATE priority as RandomAdapter, but with p_2.d instead of p_2.a.
        g1.f_2 requestOptions = (g1.f_2) ((g1.f_2) new g1.f_2().j(com.bumptech.glide.g_2.IMMEDIATE)).d(p_2.d);
        Context context = secondPaperViewHolder.itemView.getContext();
        com.bumptech.glide.m_2 thumbRequest = com.bumptech.glide.b_2.e(context).c(secondPaperViewHolder.thumb_url);
        g1.a_2 placeholderRequest = com.bumptech.glide.b_2.b(context).b(context).b(2131230936);
        thumbRequest.C((com.bumptech.glide.m_2) placeholderRequest.r(new b1.h_2())).A(new WallpaperImageListener(this)).a(requestOptions).y(secondPaperViewHolder.getBackgroundImage());
        // imageLoadBar is hidden as soon as a bind has started a load, before the image itself
        // arrives.
        this.imageLoadBar.setVisibility(8);
        secondPaperViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.paging.FirestorePagingAdapter
    public SecondPaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SecondPaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493004, viewGroup, false));
    }
}
