package tech.zenvenor.screenpapers;

/**
 * Handles pull-to-refresh in CategoryOpenActivity by refreshing its adapter.
 */
public final class CategoryRefreshListener implements w0.j_2 {
    final CategoryOpenActivity categoryActivity;

    @Override
   public void onRefresh() {
        categoryActivity.adapter.refresh();
        // Stops the spinner only while swipeRefreshLayout.z is set.
        if (categoryActivity.swipeRefreshLayout.z) {
            categoryActivity.swipeRefreshLayout.setRefreshing(false);
        }

    }

    public CategoryRefreshListener(CategoryOpenActivity categoryActivity) {

        this.categoryActivity = categoryActivity;
    }
}
