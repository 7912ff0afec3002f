package graphics.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * A paint whose typeface is given as a font file path; each file is loaded once per process. It
 * remembers the path and the shadow set on it, for the native text layout that draws with the same
 * file and shadow.
 */
public class TypefacePaint extends Paint {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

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
     * A file that can't be read as a font leaves the current typeface.
     */
    public void setTypefacePath(String path) {
        typefacePath = path;
        Typeface typeface;
        synchronized (TYPEFACES) {
            typeface = TYPEFACES.get(path);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromFile(path);
                } catch (RuntimeException e) {
                    return;
                }
                TYPEFACES.put(path, typeface);
            }
        }
        setTypeface(typeface);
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
