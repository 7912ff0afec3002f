/*
 * Holds one editable overlay item (a label, bubble or shape), built from a JSON string by fromJson
 * and written back by toJson. The type string decides which groups of keys fromJson reads and
 * which extra groups toJson writes. Shadow offset, shadow radius and kern are stored in a
 * 3000-unit space relative to templateWidth, and the pixel accessors convert on each call. Bubble
 * shadows are the exception and are stored as given. The alpha accessors switch between two fields
 * depending on whether a text background is enabled, so the order of setAlpha and
 * setTextBackgroundEnabled calls matters.
 */
package com.by.butter.camera.entity;

import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.config.AppConfig;
import com.by.butter.camera.widget.edit.ContextualEditor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so instances come only from fromJson, fromJsonArray or clone. Each
 * of these sets shadowOffset, which the shadow accessors read without a null check.
 */
public class TemplateEntity implements ContextualEditor.EditableItem, Cloneable
{
    private static final String TAG = "TemplateEntity";
    /**
     * The type strings are compared with a case-sensitive equals in isLabel, isBubble and isShape.
     * Any other type string matches none of them, so fromJson reads only the common keys for it.
     */
    private static final String TYPE_LABEL = "label";
    private static final String TYPE_BUBBLE = "bubble";
    private static final String TYPE_SHAPE = "shape";
    /**
     * These are the codes returned by getShadowType, which picks one from the exact shadow color.
     */
    public static final int SHADOW_TYPE_HARD = 1;
    public static final int SHADOW_TYPE_SOFT = 2;
    public static final int SHADOW_TYPE_NORMAL = 0;

    /**
     * This field is read and written through the accessors only while the text background is
     * disabled. fromJson defaults it to 10.
     */
    private int alpha;
    private float angle;
    private int direction;
    private int fontID;
    private String fontName;
    private float fontSize;
    /**
     * This is kept as an opaque string. fromJson requires the key and returns null without it.
     */
    private String frame;
    /**
     * This is in the 3000-unit space, so getWordSpacing and setWordSpacing convert it to and from
     * pixels. setKern and fromJson store the value unconverted.
     */
    private float kern;
    private float lineHeightMultiple;
    private float lineWidth;
    private int shadowColor;
    /**
     * This is a two-element array of x and y. For non-bubbles it is in 3000-unit space, and for
     * bubbles it is in raw units.
     */
    private float[] shadowOffset;
    /**
     * This uses the same units as shadowOffset. A zero here combined with a nonzero offset is
     * reported as a hard shadow by getShadowRadius.
     */
    private float shadowRadius;
    private int strokeColor;
    private String svgname;
    private String text;
    /**
     * This is derived from text by setText and is never set on its own. It stays null for shapes,
     * because fromJson calls setText only for labels and bubbles.
     */
    private String[] textSplit;
    private int textColor;
    private int textAlignment;
    private String type;
    /**
     * setText sets this to true. fromJson clears it at the end, so the text it loads does not
     * count as an edit.
     */
    private boolean textChanged;
    private boolean horizontalOverturn;
    private boolean verticalOverturn;
    /**
     * This is the divisor and multiplier in every 3000-unit conversion. With a width of 0, the
     * float divisions in the setters give Infinity or NaN rather than throwing.
     */
    private int templateWidth;
    private boolean colorful;
    private float relativeStrokeWidth;
    private int relativeStrokeColor;
    /**
     * This is set only by fromJson, as twice the length of the JSON it parsed.
     */
    private int rawSize;
    /**
     * These gradient arrays are filled only for bubbles. fromJson guarantees that the colors array
     * is non-empty and the same length as the positions array.
     */
    private int[] gradientColors;
    private float[] gradientPositions;
    private float[] gradientEndpoints;
    private String originalFontName;
    private int originalFontID;
    /**
     * This holds four bubble text-box values, which fromJson reads from the required "textbox"
     * array.
     */
    private float[] textbox;
    private float maxLines;
    private float kerningByRatio;
    private int textBackgroundColor;
    private boolean textBackgroundEnabled;
    /**
     * This is the alpha that getAlpha and setAlpha use while the text background is enabled.
     */
    private int textContentAlpha;
    private float textBackgroundRatio = DEFAULT_TEXT_BACKGROUND_RATIO;

    // Smallest positive radius, used so that a zero radius still draws a hard shadow.
    public static final float HARD_SHADOW_RADIUS = Float.MIN_NORMAL;
    /**
     * This ratio is used when no JSON is loaded and when the "textBackgroundRatio" key is missing.
     */
    private static final float DEFAULT_TEXT_BACKGROUND_RATIO = 1.2F;

    //===================== empty construction, use all getters and setters instead===================

    private TemplateEntity() {
    }


    public int getRawSize() {
        return rawSize;
    }

    public boolean isVerticalOverturn() {
        return verticalOverturn;
    }

    public TemplateEntity setVerticalOverturn(boolean verticalOverturn) {
        this.verticalOverturn = verticalOverturn;
        return this;
    }

    public boolean isHorizontalOverturn() {
        return horizontalOverturn;
    }

    public TemplateEntity setHorizontalOverturn(boolean horizontalOverturn) {
        this.horizontalOverturn = horizontalOverturn;
        return this;
    }

    public boolean isLabel() {
        return TYPE_LABEL.equals(type);
    }

    public boolean isShape() {
        return TYPE_SHAPE.equals(type);
    }

    public boolean isBubble() {
        return TYPE_BUBBLE.equals(type);
    }

    /**
     * The width is fixed only for a non-empty svgname that begins with "line". For example,
     * "line_2" gives true, while null or "circle" gives false.
     */
    public boolean isFixedWidth() {
        return TextUtils.isEmpty(svgname) ? false : svgname.startsWith("line");
    }

    public void setTemplateWidth(int width) {
        this.templateWidth = width;
    }

    public int getTemplateWidth() {
        return this.templateWidth;
    }

    /**
     * The value goes to alpha or to textContentAlpha depending on the current background flag.
     * fromJson calls this before it enables the background, so the JSON "alpha" always lands in
     * the alpha field.
     */
    public void setAlpha(int alpha) {
        if (!textBackgroundEnabled) {
            this.alpha = alpha;
        } else {
            textContentAlpha = alpha;
        }
    }

    /**
     * This mirrors setAlpha. Turning on the background flag changes the value returned here
     * without copying anything between the two fields.
     */
    public int getAlpha() {
        return !textBackgroundEnabled ? alpha : textContentAlpha;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public void setFontID(int fontID) {
        this.fontID = fontID;
    }

    public int getFontID() {
        return fontID;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getFrame() {
        return frame;
    }

    public void setKern(float kern) {
        this.kern = kern;
    }

    public float getKern() {
        return kern;
    }

    public void setLineHeightMultiple(float lineHeightMultiple) {
        this.lineHeightMultiple = lineHeightMultiple;
    }

    public float getLineHeightMultiple() {
        return lineHeightMultiple;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    /**
     * This keeps the given array itself and applies no unit conversion, so the values must already
     * be in storage units. The two-float overload writes into this same array later.
     */
    public void setShadowOffset(float[] offset) {
        this.shadowOffset = offset;
    }

    /**
     * This writes into the existing array, so shadowOffset must already be set, as fromJson always
     * does. Bubble offsets are stored unscaled. For other types pixel values are converted to the
     * 3000-unit space, for example 5 px at width 1500 gives 10.
     */
    public void setShadowOffset(float offsetX, float offsetY) {
        if(isBubble()) {
            shadowOffset[0] = offsetX;
            shadowOffset[1] = offsetY;
        } else {
            shadowOffset[0] = offsetX * 1f / templateWidth * 3000;
            shadowOffset[1] = offsetY * 1f / templateWidth * 3000;
        }
    }

    /**
     * This is the inverse of the two-float setShadowOffset. For example, a stored 10 at width 1500
     * gives 10 / 3000 * 1500 = 5 px.
     */
    public float getShadowOffsetX() {
        if(isBubble()) {
            return shadowOffset[0];
        } else {
            return shadowOffset[0] / 3000 * templateWidth;
        }
    }

    public float getShadowOffsetY() {
        if(isBubble()) {
            return shadowOffset[1];
        } else {
            return shadowOffset[1] / 3000 * templateWidth;
        }
    }

    /**
     * This converts pixels into the 3000-unit space unless the item is a bubble. For example, 3 px
     * at width 1000 gives 9. It has no special case for zero.
     */
    public void setShadowRadius(float radius) {
        if(isBubble()) {
            shadowRadius = radius;
        } else {
            shadowRadius = radius * 1f / templateWidth * 3000;
        }
    }

    /**
     * A zero offset on both axes means no shadow, so the radius is 0 whatever is stored. For
     * example, offset {0,0} with radius 5 gives 0. A nonzero offset with a zero radius gives
     * HARD_SHADOW_RADIUS, so that a hard edge is still drawn.
     */
    public float getShadowRadius() {
        final float radius;
        if (shadowOffset[0] == 0 && shadowOffset[1] == 0) {
            radius = 0;
        } else {
            final float rawRadius;
            if(isBubble()) {
                rawRadius = shadowRadius;
            } else {
                rawRadius = shadowRadius / 3000 * templateWidth;
            }
            radius = rawRadius != 0 ? rawRadius : HARD_SHADOW_RADIUS;
        }
        return radius;
    }

    /**
     * This is an exact match against the two AppConfig colors. Every other color, including a
     * slightly different alpha, counts as a normal shadow.
     */
    public int getShadowType() {
        return shadowColor == AppConfig.SOFT_SHADOW_COLOR ?
                SHADOW_TYPE_SOFT :
                shadowColor == AppConfig.HARD_SHADOW_COLOR ?
                        SHADOW_TYPE_HARD :
                        SHADOW_TYPE_NORMAL;
    }

    /**
     * The shape color is the strokeColor field, which toJson and fromJson exchange as the
     * strokealpha, strokered, strokegreen and strokeblue keys.
     */
    public int getShapeColor() {
        return strokeColor;
    }

    public void setShapeColor(int color) {
        this.strokeColor = color;
    }

    public void setSvgname(String svgname) {
        this.svgname = svgname;
    }

    public String getSvgname() {
        return svgname;
    }

    /**
     * This splits on newlines. For example, "a\n\nb" gives ["a", "", "b"], while "a\n" gives
     * ["a"], because String.split drops trailing empty strings. Null or empty text gives an empty
     * array. Every call marks the text as changed, even if it is the same.
     */
    public void setText(String text) {
        this.text = text;
        this.textSplit = TextUtils.isEmpty(text) ? new String[0] : this.text.split("\n");
        this.textChanged = true;
    }

    public String getText() {
        return text;
    }

    /**
     * This returns the internal array, so a caller that changes the array changes this entity's
     * split text.
     */
    public String[] getTextSplit() {
        return textSplit;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextAlignment(int alignment) {
        this.textAlignment = alignment;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    /**
     * This tests the bit with value 4 in textAlignment. For example, an alignment of 5 is
     * justified and an alignment of 1 is not.
     */
    public boolean isJustified() {
        return (getTextAlignment() & 4) != 0;
    }

    /**
     * This converts pixels into kern's 3000-unit space. For example, 6 px at width 1500 gives a
     * kern of 12.
     */
    public void setWordSpacing(float wordSpacing) {
        kern = wordSpacing / getTemplateWidth() * 3000;
    }

    /**
     * This is the inverse of setWordSpacing. For example, a kern of 12 at width 1500 gives 6 px.
     */
    public float getWordSpacing() {
        return kern / 3000 * getTemplateWidth();
    }


    public float getRelativeStrokeWidth() {
        return relativeStrokeWidth;
    }

    public TemplateEntity setRelativeStrokeWidth(float relativeStrokeWidth) {
        this.relativeStrokeWidth = relativeStrokeWidth;
        return this;
    }

    public int getRelativeStrokeColor() {
        return relativeStrokeColor;
    }

    public TemplateEntity setRelativeStrokeColor(int relativeStrokeColor) {
        this.relativeStrokeColor = relativeStrokeColor;
        return this;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public TemplateEntity setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        return this;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }

    public TemplateEntity setGradientPositions(float[] gradientPositions) {
        this.gradientPositions = gradientPositions;
        return this;
    }

    public float[] getGradientEndpoints() {
        return gradientEndpoints;
    }

    public TemplateEntity setGradientEndpoints(float[] gradientEndpoints) {
        this.gradientEndpoints = gradientEndpoints;
        return this;
    }

    public String getOriginalFontName() {
        return originalFontName;
    }

    public TemplateEntity setOriginalFontName(String originalFontName) {
        this.originalFontName = originalFontName;
        return this;
    }

    public int getOriginalFontID() {
        return originalFontID;
    }

    public TemplateEntity setOriginalFontID(int originalFontID) {
        this.originalFontID = originalFontID;
        return this;
    }

    public boolean isColorful() {
        return colorful;
    }

    public TemplateEntity setColorful(boolean colorful) {
        this.colorful = colorful;
        return this;
    }

    public float[] getTextbox() {
        return textbox;
    }

    public TemplateEntity setTextbox(float[] textbox) {
        this.textbox = textbox;
        return this;
    }

    public float getMaxLines() {
        return maxLines;
    }

    public TemplateEntity setMaxLines(float maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public float getKerningByRatio() {
        return kerningByRatio;
    }

    public TemplateEntity setKerningByRatio(float kerningByRatio) {
        this.kerningByRatio = kerningByRatio;
        return this;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public TemplateEntity setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
        return this;
    }

    public boolean isTextBackgroundEnabled() {
        return textBackgroundEnabled;
    }

    /**
     * This only flips the flag. It decides which field the alpha accessors use and whether toJson
     * writes the background keys.
     */
    public void setTextBackgroundEnabled(boolean textBackgroundEnabled) {
        this.textBackgroundEnabled = textBackgroundEnabled;
    }

    public int getTextContentAlpha() {
        return textContentAlpha;
    }

    public TemplateEntity setTextContentAlpha(int textContentAlpha) {
        this.textContentAlpha = textContentAlpha;
        return this;
    }

    public float getTextBackgroundRatio() {
        return textBackgroundRatio;
    }

    public TemplateEntity setTextBackgroundRatio(float textBackgroundRatio) {
        this.textBackgroundRatio = textBackgroundRatio;
        return this;
    }

    /**
     * Each element's string form is parsed by fromJson, and elements that fail are skipped. A
     * JSONException on the array itself stops the loop but keeps the entries already added. Null
     * or empty input gives an empty list.
     */
    @NonNull
    public static List<TemplateEntity> fromJsonArray(String jsonST) {
        List<TemplateEntity> list = new ArrayList<TemplateEntity>();
        if (!TextUtils.isEmpty(jsonST)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonST);
                for (int i = 0; i < jsonArray.length(); i++) {
                    TemplateEntity entity = fromJson(jsonArray.getString(i));
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Every common key is written whatever the type, and type-specific groups are added
     * afterwards. Values are written in storage units, not pixels. The method returns null if a
     * put throws JSONException.
     */
    public String toJson() {
        String jsonString = null;
        final JSONObject jsonObject = new JSONObject();
        try {
            // basic info:
            jsonObject.put("templateWidth", getTemplateWidth());
            jsonObject.put("type", getType());
            jsonObject.put("frame", getFrame());
            jsonObject.put("angle", getAngle());
            jsonObject.put("isHorizontalOverturn", isHorizontalOverturn() ? 1 : 0);
            jsonObject.put("isVerticalOverturn", isVerticalOverturn() ? 1 : 0);
            // shadow:
            jsonObject.put("shadowRadius", shadowRadius == HARD_SHADOW_RADIUS ? 0 : shadowRadius);
            // The offset is written as a "{x,y}" string such as "{10.0,-4.5}", which is the form
            // fromJson takes apart by stripping the braces and splitting on the comma.
            jsonObject.put("shadowOffset", "{" + shadowOffset[0] + "," + shadowOffset[1] + "}");
            // Each channel is written as a fraction from 0 to 1. fromJson multiplies it by 255 and
            // truncates it to rebuild the color.
            float shadowAlpha = Color.alpha(shadowColor) / 255f;
            float  shadowR = Color.red(shadowColor) / 255f;
            float  shadowG = Color.green(shadowColor) / 255f;
            float  shadowB = Color.blue(shadowColor) / 255f;
            jsonObject.put("shadowalpha", shadowAlpha);
            jsonObject.put("shadowred", shadowR);
            jsonObject.put("shadowgreen", shadowG);
            jsonObject.put("shadowblue", shadowB);
            // label info:
            jsonObject.put("text", getText());
            float textAlpha = Color.alpha(textColor) / 255f;
            float textR = Color.red(textColor) / 255f;
            float textG = Color.green(textColor) / 255f;
            float textB = Color.blue(textColor) / 255f;
            jsonObject.put("textalpha", textAlpha);
            jsonObject.put("textred", textR);
            jsonObject.put("textgreen", textG);
            jsonObject.put("textblue", textB);
            jsonObject.put("fontID", getFontID());
            jsonObject.put("fontName", getFontName());
            jsonObject.put("originalFontID", getOriginalFontID());
            jsonObject.put("originalFontName", getOriginalFontName());
            jsonObject.put("textAlignment", getTextAlignment());
            jsonObject.put("direction", getDirection());
            jsonObject.put("lineHeightMultiple", getLineHeightMultiple());
            jsonObject.put("kern", getKern());
            jsonObject.put("fontSize", getFontSize());
            // shape info:
            jsonObject.put("svgname", getSvgname());
            float strokeAlpha = Color.alpha(strokeColor) / 255f;
            float  strokeR = Color.red(strokeColor) / 255f;
            float  strokeG = Color.green(strokeColor) / 255f;
            float  strokeB = Color.blue(strokeColor) / 255f;
            jsonObject.put("strokealpha", strokeAlpha);
            jsonObject.put("strokered", strokeR);
            jsonObject.put("strokegreen", strokeG);
            jsonObject.put("strokeblue", strokeB);
            jsonObject.put("lineWidth", getLineWidth());
            jsonObject.put("colorful", isColorful());
            jsonObject.put("maxLines", getMaxLines());
            jsonObject.put("kerningByRatio", getKerningByRatio());
            // textBackground
            if (textBackgroundEnabled) {
                jsonObject.put("textBackgroundColor", formatColor(getTextBackgroundColor()));
                jsonObject.put("textContentAlpha", getTextContentAlpha());
                jsonObject.put("textBackgroundRatio", getTextBackgroundRatio());
                jsonObject.put("alpha", 10);
            } else {
                jsonObject.put("alpha", getAlpha());
            }
            // relative stroke
            if (isBubble() || isLabel()) {
                jsonObject.put("relativeStrokeWidth", getRelativeStrokeWidth());
                jsonObject.put("relativeStrokeColor", formatColor(getRelativeStrokeColor()));
            }

            // bubble related:
            if (isBubble()) {
                JSONArray jSONArray = new JSONArray();
                float[] textbox = getTextbox();
                for (float textboxEdge : textbox) {
                    jSONArray.put(textboxEdge);
                }
                jsonObject.put("textbox", jSONArray);
                // gradient
                if (getGradientColors() != null) {
                    // colors:
                    JSONArray colorsArray = new JSONArray();
                    for (int gradientColor : getGradientColors()) {
                        colorsArray.put(formatColor(gradientColor));
                    }
                    jsonObject.put("gradientColors", colorsArray);
                    // positions:
                    JSONArray positionsArray = new JSONArray();
                    for (float gradientPosition : getGradientPositions()) {
                        positionsArray.put(String.valueOf(gradientPosition));
                    }
                    jsonObject.put("gradientPositions", positionsArray);
                    // endpoints:
                    JSONArray endpointsArray = new JSONArray();
                    for (float gradientEndpoint : getGradientEndpoints()) {
                        endpointsArray.put(String.valueOf(gradientEndpoint));
                    }
                    jsonObject.put("gradientEndpoints", endpointsArray);
                }
            }
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * This formats a color as lowercase "#AARRGGBB". For example, opaque red 0xFFFF0000 gives
     * "#ffff0000", which is a form Color.parseColor reads back.
     */
    private static String formatColor(int color) {
        return String.format("#%02x%02x%02x%02x", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The type and frame keys are required for every item. Labels and bubbles also need fontID and
     * fontName, shapes and bubbles need svgname, and bubbles need maxLines and textbox. Any
     * missing required key throws JSONException, and the method then returns null.
     */
    public static TemplateEntity fromJson(String jsonST) {

        final TemplateEntity entity = new TemplateEntity();
        try {
            final JSONObject jsonObject = new JSONObject(jsonST);

            entity.setTemplateWidth(jsonObject.optInt("templateWidth"));
            // The type is set before the isLabel, isShape and isBubble branches below, which
            // decide the remaining keys to read.
            entity.setType(jsonObject.getString("type"));
            entity.setFrame(jsonObject.getString("frame"));
            entity.setAlpha(jsonObject.optInt("alpha", 10));
            entity.setAngle( (float) jsonObject.optDouble("angle", 0));
            entity.setHorizontalOverturn(jsonObject.optInt("isHorizontalOverturn") != 0);
            entity.setVerticalOverturn(jsonObject.optInt("isVerticalOverturn") != 0);
            // shadow:
            entity.shadowRadius = (float) jsonObject.optDouble("shadowRadius", 0);
            String shadowOffsetJson = jsonObject.optString("shadowOffset");
            if (!TextUtils.isEmpty(shadowOffsetJson)) {
                // For example, "{3.5,-2}" becomes ["3.5", "-2"]. Any other number of parts falls
                // back to {0,0}. A non-numeric part throws NumberFormatException, which is not
                // caught here.
                String[] shadowOffsetStrings = shadowOffsetJson.replace("{", "").replace("}", "").split(",");
                if (shadowOffsetStrings.length == 2) {
                    entity.setShadowOffset(new float[]{Float.valueOf(shadowOffsetStrings[0]), Float.valueOf(shadowOffsetStrings[1])});
                } else {
                    entity.setShadowOffset(new float[]{0, 0});
                }
            } else {
                entity.setShadowOffset(new float[]{0, 0});
            }
            // A missing shadow key gives 0, so a shadow with no keys is transparent black. The
            // text color below defaults its alpha to 1, which makes it opaque black.
            entity.shadowColor =
                    Color.argb((int) (255f * (float) jsonObject.optDouble("shadowalpha", 0)),
                            (int) (255f * (float) jsonObject.optDouble("shadowred", 0)),
                            (int) (255f * (float) jsonObject.optDouble("shadowgreen", 0)),
                            (int) (255f * (float) jsonObject.optDouble("shadowblue", 0)));

            // label related:
            if (entity.isLabel() || entity.isBubble()) {
                entity.setText(jsonObject.optString("text"));
                entity.textColor =
                        Color.argb((int) (255f * (float) jsonObject.optDouble("textalpha", 1)),
                                (int) (255f * (float) jsonObject.optDouble("textred", 0)),
                                (int) (255f * (float) jsonObject.optDouble("textgreen", 0)),
                                (int) (255f * (float) jsonObject.optDouble("textblue", 0)));

                entity.setFontID(jsonObject.getInt("fontID"));
                entity.setFontName(jsonObject.getString("fontName"));
                entity.setOriginalFontID(jsonObject.optInt("originalFontID"));
                entity.setOriginalFontName(jsonObject.optString("originalFontName"));
                entity.setTextAlignment(jsonObject.optInt("textAlignment"));
                entity.setDirection(jsonObject.optInt("direction"));
                entity.setLineHeightMultiple((float) jsonObject.optDouble("lineHeightMultiple", 1));
                entity.setKern((float) jsonObject.optDouble("kern", 0));
                entity.setFontSize((float) jsonObject.optDouble("fontSize", 0));

                // The background is enabled only when a color string is present and
                // Color.parseColor accepts it. A bad string throws IllegalArgumentException, which
                // is caught, and the flag is then left off. The flag is set last, after the
                // background values.
                handleTextBackground: {
                    String textBackgroundColorString = jsonObject.optString("textBackgroundColor");
                    if (!TextUtils.isEmpty(textBackgroundColorString)) {
                        try {
                            int textBackgroundColor = Color.parseColor(textBackgroundColorString);
                            int textContentAlpha = jsonObject.optInt("textContentAlpha", 10);
                            float textBackgroundRatio = (float) jsonObject.optDouble("textBackgroundRatio", DEFAULT_TEXT_BACKGROUND_RATIO);
                            entity.setTextBackgroundColor(textBackgroundColor);
                            entity.setTextContentAlpha(textContentAlpha);
                            entity.setTextBackgroundRatio(textBackgroundRatio);
                            entity.setTextBackgroundEnabled(true);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // relative stroke
                entity.setRelativeStrokeWidth((float) jsonObject.optDouble("relativeStrokeWidth", 0));
                // A missing key defaults to transparent black. An unparsable color string throws
                // IllegalArgumentException, which the JSONException handler below does not catch.
                entity.setRelativeStrokeColor(Color.parseColor(jsonObject.optString("relativeStrokeColor", "#00000000")));
            }

            if (entity.isShape() || entity.isBubble()) {
                entity.setSvgname(jsonObject.getString("svgname"));
                entity.strokeColor = Color.argb((int) (255f * (float) jsonObject.optDouble("strokealpha", 0)),
                        (int) (255f * (float) jsonObject.optDouble("strokered", 0)),
                        (int) (255f * (float) jsonObject.optDouble("strokegreen", 0)),
                        (int) (255f * (float) jsonObject.optDouble("strokeblue", 0)));
                entity.setLineWidth((float) jsonObject.optDouble("lineWidth", 0));
                entity.setColorful(jsonObject.optBoolean("colorful"));
            }

            // bubble related:
            if (entity.isBubble()) {
                entity.setMaxLines((float) jsonObject.getDouble("maxLines"));
                entity.setKerningByRatio((float) jsonObject.optDouble("kerningByRatio", 0));

                // The array always has four slots. Fewer JSON entries leave the trailing values at
                // 0, and more than four overrun the array.
                final float[] textbox = new float[4];
                final JSONArray textboxString = jsonObject.getJSONArray("textbox");
                for (int i = 0; i < textboxString.length(); i++) {
                    textbox[i] = (float) textboxString.getDouble(i);
                }
                entity.setTextbox(textbox);

                JSONArray gradientColorsJson = jsonObject.optJSONArray("gradientColors");
                JSONArray gradientPositionsJson = jsonObject.optJSONArray("gradientPositions");
                JSONArray gradientEndpointsJson = jsonObject.optJSONArray("gradientEndpoints");
                // The gradient is kept only if all three arrays exist, colors is non-empty and
                // colors and positions have equal lengths. The length of endpoints is not checked.
                // Otherwise the gradient fields stay null, and toJson skips them.
                if (gradientColorsJson != null &&
                        gradientPositionsJson != null &&
                        gradientEndpointsJson != null &&
                        gradientColorsJson.length() > 0 &&
                        gradientColorsJson.length() == gradientPositionsJson.length()) {
                    final int[] gradientColors = new int[gradientColorsJson.length()];
                    final float[] gradientPositions = new float[gradientPositionsJson.length()];
                    final float[] gradientEndpoints = new float[gradientEndpointsJson.length()];
                    for (int i = 0; i < gradientColorsJson.length(); i++) {
                        gradientColors[i] = Color.parseColor(gradientColorsJson.getString(i));
                    }
                    for (int i = 0; i < gradientPositionsJson.length(); i++) {
                        gradientPositions[i] = (float) gradientPositionsJson.getDouble(i);
                    }
                    for (int i = 0; i < gradientEndpointsJson.length(); i++) {
                        gradientEndpoints[i] = (float) gradientEndpointsJson.getDouble(i);
                    }
                    entity.setGradientColors(gradientColors);
                    entity.setGradientPositions(gradientPositions);
                    entity.setGradientEndpoints(gradientEndpoints);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // setText above set textChanged to true, so it is reset here because loading is not an
        // edit.
        entity.textChanged = false;
        // For example, a 500-character JSON string gives a rawSize of 1000.
        entity.rawSize = jsonST.length() * 2;
        return entity;
    }

    /**
     * super.clone copies fields shallowly, so the arrays are shared with the original. Only
     * shadowOffset is copied fresh, because the two-float setShadowOffset writes into it in place.
     * textbox, textSplit and the gradient arrays stay shared. If cloning fails, the copy is
     * rebuilt through a JSON round trip instead.
     */
    @NonNull
    @Override
    public TemplateEntity clone() {
        try {
            TemplateEntity te = (TemplateEntity) super.clone();
            te.shadowOffset = new float[2];
            te.shadowOffset[0] = shadowOffset[0];
            te.shadowOffset[1] = shadowOffset[1];
            return te;
        } catch (CloneNotSupportedException e) {
            return fromJson(toJson());
        }
    }

}
