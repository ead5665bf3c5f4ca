package tech.zenvenor.screenpapers.fragments;

import android.view.View;

public final class RandomRetryClickListener implements View.OnClickListener {
    final RandomFragment fragment;

    @Override
    public void onClick(View view) {
        // Until the count has loaded once there is no adapter and no count to draw from: read the
        // count again, which builds the list when it arrives.
        if (!fragment.isGetTotalSN) {
            fragment.get_sn();
            return;
        }
        // The old adapter stops listening before setUpRecyclerView replaces it.
        fragment.adapter.stopListening();
        fragment.setUpRecyclerView();
    }

    public RandomRetryClickListener(RandomFragment fragment) {
        this.fragment = fragment;
    }
}
