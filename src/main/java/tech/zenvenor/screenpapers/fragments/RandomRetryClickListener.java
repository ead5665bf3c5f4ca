package tech.zenvenor.screenpapers.fragments;

import android.view.View;

public final class RandomRetryClickListener implements View.OnClickListener {
    final RandomFragment fragment;

    @Override
    public void onClick(View view) {
        // The old adapter stops listening before setUpRecyclerView replaces it. The adapter is
        // null until the count has loaded once.
        fragment.adapter.stopListening();
        fragment.setUpRecyclerView();
    }

    public RandomRetryClickListener(RandomFragment fragment) {
        this.fragment = fragment;
    }
}
