/*
 * Supplies the screen positions an image needs for its parallax translation.
 */
package tech.zenvenor.screenpapers.parallax;

public interface ParallaxSource {
    int[] requireValuesForTranslate();
}
