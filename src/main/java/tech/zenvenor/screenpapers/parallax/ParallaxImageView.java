/*
 * Draws its picture through an image matrix so that part of the picture can scroll inside the
 * view. setFrame and setImageDrawable both rebuild the matrix, and doTranslate recomputes shift
 * from the listener's three values. applyShift turns shift into a scale and a vertical offset.
 * shift is the only state these paths share, and it persists across layouts until doTranslate or
 * reuse changes it.
 */
package tech.zenvenor.screenpapers.parallax;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a ParallaxViewHolder. The picture is scaled to cover the view with some height to
 * spare, and doTranslate moves it through that spare height by where its item stands in the list,
 * as the holder reports it through requireValuesForTranslate. reuse puts it back in the middle.
 */
public class ParallaxImageView extends AppCompatImageView {

    /** The picture is scaled to at least this many times the view's height. */
    private static final float PARALLAX_RATIO = 1.2f;
    /** The shift a fresh or reused view starts from: the picture centred. */
    private static final float NO_SHIFT = 0.5f;

    private ParallaxSource listener;
    /** 0 shows the top of the picture (item at the top of the list), 1 its bottom. */
    private float shift = NO_SHIFT;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is required, because otherwise the matrix set in applyShift is
        // ignored.
        setScaleType(ScaleType.MATRIX);
    }

    public void setListener(ParallaxSource listener) {
        this.listener = listener;
    }

    /**
     * Reads {item top, list height, list top} from the listener and shifts the picture by the
     * item's place between the list's top and bottom edge. A detached item (null values) keeps
     * its current shift.
     */
    public void doTranslate() {
        if (listener != null) {
            int[] values = listener.requireValuesForTranslate();
            if (values != null) {
                int height = getHeight();
                // range is the distance the item's top travels from one view height above the list
                // top down to the list bottom.
                float range = values[1] + height;
                // Guards against dividing by zero or by a negative range; in that case the
                // previous shift is kept.
                if (range > 0) {
                    // Example: height 200, list height 800, item top 300 below the list top gives
                    // (300 + 200) / 1000 = 0.5, the middle. At -200 below the list top it gives 0,
                    // and at 800 it gives 1.
                    float place = (values[0] - values[2] + height) / range;
                    // Clamped so a partly off-screen item never moves the picture past its edges.
                    shift = Math.max(0f, Math.min(1f, place));
                }
            }
        }
        // applyShift runs even without new values, so a size change still re-fits the picture.
        applyShift();
    }

    /**
     * Resets the shift of a recycled holder's image, so it does not keep its last item's place.
     */
    public void reuse() {
        shift = NO_SHIFT;
        applyShift();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture has a new intrinsic size, so the matrix is rebuilt at the current shift.
        applyShift();
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        // Recomputes on every frame change; before the item is attached the listener gives null
        // and the current shift stays.
        doTranslate();
        return changed;
    }

    private void applyShift() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            // Without a size (a plain colour) the drawable fills the view and has nothing to move.
            return;
        }
        // Cover scale: large enough to fill the width and 1.2 times the height. Example: a
        // 1000x1000 picture in a 500x400 view gives max(0.5, 0.48) = 0.5, so the drawn height is
        // 500.
        float scale = Math.max((float) viewWidth / drawableWidth,
                viewHeight * PARALLAX_RATIO / drawableHeight);
        // The scale keeps spare at least 0.2 times viewHeight. In the example spare is 500 - 400 =
        // 100, and shift 0.5 moves the picture up by 50.
        float spare = drawableHeight * scale - viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The horizontal offset centres the picture and is zero or negative when it overflows the
        // width. The vertical offset runs from 0 at shift 0 to -spare at shift 1.
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, -spare * shift);
        setImageMatrix(matrix);
    }
}
