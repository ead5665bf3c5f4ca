package tech.zenvenor.screenpapers.adapters;

import U0.p_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;

import models.PaperModel;

/**
 * Firestore-backed list of papers. Each bind copies the model fields onto the holder before
 * starting the thumbnail load.
 */
public class RandomAdapter extends FirestoreRecyclerAdapter<PaperModel, PaperViewHolder> {


    public RandomAdapter(o1.d_2 options) {
        super(options);
    }


    @Override
    public void onBindViewHolder(PaperViewHolder paperViewHolder, int i, PaperModel model) {
        paperViewHolder.pc = model.getPc();
        // doc_id is read from the snapshot list at the same position i as model, so the two must
        // stay index-aligned.
        paperViewHolder.doc_id = ((F3.i_2) ((o1.c_2) getSnapshots()).D.get(i)).b();
        paperViewHolder.image_1_url = model.getPaper();
        paperViewHolder.sn = model.getSn();
        Context context = paperViewHolder.itemView.getContext();
        paperViewHolder.thumb_url = model.getThumb();
        // IMMEDIATE priority. This differs from WallpaperAdapter only in passing p_2.a instead of
        // p_2.d to d().
        g1.f_2 requestOptions = (g1.f_2) ((g1.f_2) new g1.f_2().j(com.bumptech.glide.g_2.IMMEDIATE)).d(p_2.a);
        com.bumptech.glide.m_2 thumbRequest = com.bumptech.glide.b_2.e(context).c(paperViewHolder.thumb_url);
        // A request for a local drawable resource, with the same transform, is chained through C()
        // alongside the remote thumbnail.
        g1.a_2 placeholderRequest = com.bumptech.glide.b_2.b(context).b(context).b(2131230936);
        thumbRequest.C((com.bumptech.glide.m_2) placeholderRequest.r(new b1.h_2())).a(requestOptions).A(new RandomThumbLoadListener(this, paperViewHolder)).y(paperViewHolder.getBackgroundImage());
        paperViewHolder.getBackgroundImage().reuse();
    }

    @Override // com.firebase.ui.firestore.FirestoreRecyclerAdapter
    public PaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaperViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131493004, viewGroup, false));
    }
}
