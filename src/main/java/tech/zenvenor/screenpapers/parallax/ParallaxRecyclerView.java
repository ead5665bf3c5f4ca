/*
 * A RecyclerView that keeps a parallax scroll listener installed while still letting callers set
 * their own listener through setOnScrollListener.
 */
package tech.zenvenor.screenpapers.parallax;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ParallaxRecyclerView extends RecyclerView {

    /**
     * Field initializers run before the constructor body, so init always finds this listener set.
     */
    private RecyclerView.OnScrollListener defaultListener = new ParallaxScrollListener(this);
    RecyclerView.OnScrollListener scrollListener;

    public ParallaxRecyclerView(Context context) {
        super(context, null);
        init();
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(defaultListener);
    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Any other listener is only stored, not registered; the default listener forwards its
        // events to it.
        if (listener != defaultListener) {
            scrollListener = listener;
        } else {
            super.setOnScrollListener(listener);
        }
    }
}
