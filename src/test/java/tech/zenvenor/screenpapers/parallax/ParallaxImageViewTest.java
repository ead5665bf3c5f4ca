/*
 * Checks ParallaxImageView's shift against worked positions. The listener lambda returns the
 * values field, so shiftAt sets a place, calls doTranslate and reads the Y translation back from
 * the image matrix.
 */
package tech.zenvenor.screenpapers.parallax;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parallax rule: an item's place in the list moves its picture; a reused view is centred. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxImageViewTest {
    /**
     * Holds the current {item top, list height, list top}; null stands for a detached item.
     */
    private int[] values;

    private float shiftAt(int[] place, ParallaxImageView image) {
        values = place;
        image.doTranslate();
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        return m[Matrix.MTRANS_Y];
    }

    @Test
    public void itemPlaceMovesThePictureAndReuseCentresIt() {
        ParallaxImageView image = new ParallaxImageView(RuntimeEnvironment.getApplication(), null);
        // The lambda reads the field on every call, so each change of values reaches the next
        // doTranslate.
        image.setListener(() -> values);
        // a 100 x 200 picture in a 100 x 100 view has 100 px of height to move through
        image.setImageDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
        image.layout(0, 0, 100, 100);
        // {item top, list height, list top}: an item at the list's bottom edge shows the picture's bottom
        assertEquals(-100f, shiftAt(new int[]{1200, 1000, 200}, image), 0.01f);
        assertEquals(-100f * 100 / 1100, shiftAt(new int[]{200, 1000, 200}, image), 0.01f);
        // a detached item keeps its place
        assertEquals(-100f * 100 / 1100, shiftAt(null, image), 0.01f);
        image.reuse();
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // -50 is half of the 100 px of travel, the centred position.
        assertEquals(-50f, m[Matrix.MTRANS_Y], 0.01f);
    }
}
