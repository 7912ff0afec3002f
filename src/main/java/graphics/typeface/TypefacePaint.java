package graphics.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;

/**
 * A text paint that remembers the font file it draws with, so the native text layout can load the
 * same file, and the shadow set on it, so the layout can draw that shadow too.
 */
public class TypefacePaint extends Paint {

    private String typefacePath;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;

    public TypefacePaint() {
        super();
    }

    public TypefacePaint(int flags) {
        super(flags);
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    /**
     * Also sets the typeface read from the file, when the file is there, for drawing through the
     * platform's own text calls.
     */
    public void setTypefacePath(String path) {
        this.typefacePath = path;
        if (path != null && new File(path).isFile()) {
            setTypeface(Typeface.createFromFile(path));
        }
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color) {
        super.setShadowLayer(radius, dx, dy, color);
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public int getShadowColor() {
        return shadowColor;
    }
}
