/*
 * Pixel lookup by x and y, plus the image's width and height.
 */
package color.model;

public interface ImageSource {

  int getPixel(int x, int y);

  int getWidth();

  int getHeight();

}
