/*
 * Holder base class that finds its parallax image, registers itself with it, and reports the
 * positions the image uses to translate.
 */
package tech.zenvenor.screenpapers.parallax;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ParallaxViewHolder extends RecyclerView.ViewHolder implements ParallaxSource {

    private ParallaxImageView backgroundImage;

    public ParallaxViewHolder(View view) {
        super(view);
        // Calls the subclass getParallaxImageId before subclass fields are set, so it must not
        // depend on them.
        backgroundImage = view.findViewById(getParallaxImageId());
        backgroundImage.setListener(this);
    }

    public abstract int getParallaxImageId();

    @Override
    public int[] requireValuesForTranslate() {
        if (itemView.getParent() == null) {
            return null;
        }
        // Holds item top on screen, list height, and list top on screen; an item at y=600 in a
        // list 1800 tall at y=200 gives [600, 1800, 200].
        int[] positions = new int[3];
        int[] itemPosition = new int[2];
        itemView.getLocationOnScreen(itemPosition);
        int[] recyclerViewPosition = new int[2];
        ((RecyclerView) itemView.getParent()).getLocationOnScreen(recyclerViewPosition);
        positions[0] = itemPosition[1];
        positions[1] = ((RecyclerView) itemView.getParent()).getMeasuredHeight();
        positions[2] = recyclerViewPosition[1];
        return positions;
    }

    public void animateImage() {
        getBackgroundImage().doTranslate();
    }

    public ParallaxImageView getBackgroundImage() {
        return backgroundImage;
    }
}
