package graphics.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * A paint whose typeface is given as a font file path; each file is loaded once per process.
 */
public class TypefacePaint extends Paint {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public TypefacePaint() {
        super();
    }

    public TypefacePaint(int flags) {
        super(flags);
    }

    /**
     * A file that can't be read as a font leaves the current typeface.
     */
    public void setTypefacePath(String path) {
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
}
