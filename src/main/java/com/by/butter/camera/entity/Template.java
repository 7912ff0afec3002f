/*
 * Holds one editable sticker layer, which is a text label, a shape or a bubble, and converts it to
 * and from JSON text. Most setters set a text drawing cache dirty flag so a renderer can tell it
 * must redraw; nothing in this class clears it, so callers reset it through
 * setTextDrawingCacheDirty. For labels and shapes, shadow offset and radius are stored on a
 * 3000-unit scale and turned into view pixels with templateWidth, while bubbles keep them as
 * given; kern is scaled for every kind. fromJson fills a fresh instance key by key and reads
 * kind-specific keys only for the matching type; toJson writes the fields back, and clone and the
 * list helpers build on these two.
 */
package com.by.butter.camera.entity;

import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.util.color.ArgbColors;
import com.by.butter.camera.widget.edit.ContextualEditor;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from fromJson or clone, because the constructor is private.
 */
public class Template implements Editable, ContextualEditor.PanelMarker, Cloneable {

    /**
     * getShadowType derives these constants from the exact value of shadowColor.
     */
    public static final int SHADOW_TYPE_NORMAL = 0;
    public static final int SHADOW_TYPE_HARD = 1;
    public static final int SHADOW_TYPE_SOFT = 2;
    /**
     * This is the smallest positive normal float; getShadowRadius returns it in place of 0 so an
     * offset shadow keeps a non-zero radius, and toJson writes it back as 0.
     */
    public static final float HARD_SHADOW_RADIUS = Float.MIN_NORMAL;
    private static final String TAG = "TemplateEntity";
    /**
     * 类别：标签
     */
    private static final String TYPE_LABEL = "label";
    /**
     * 类别：形状或蒙版
     */
    private static final String TYPE_SHAPE = "shape";
    /**
     * 类别：气泡
     */
    private static final String TYPE_BUBBLE = "bubble";
    /**
     * Used both as the field's starting value and as the fallback when JSON enables a text
     * background without giving a ratio.
     */
    private static final float DEFAULT_TEXT_BACKGROUND_RATIO = 1.2f;

    /**
     * 共有
     */
    private int templateWidth;//模板固定宽度
    private String type;//模板种类type=label:文字，type=shape:图形模板
    private String frame;//贴纸边框
    private int alpha;//透明度
    private float angle;//角度
    private boolean horizontalOverturn;//水平翻转
    private boolean verticalOverturn;//垂直翻转
    private float shadowRadius;//阴影半径
    /**
     * Two-element array that stays null until setShadowOffset(float[]) or fromJson sets it; the
     * shadow getters, toJson and clone index it directly.
     */
    private float [] shadowOffset;//阴影位移
    private int shadowColor;//阴影颜色包含alpha

    /**
     * text类型
     */
    private String text;//文本
    /**
     * Derived from text by setText; for null or empty text it is an empty array.
     */
    private String [] textSplit;//文本按回车分
    private int textColor;//文本颜色（带alpha的颜色）
    private int fontID;//字体编号
    private String fontName;//字体名称
    /**
     * Bit value 4 marks justified text, as tested by isJustified.
     */
    private int textAlignment;//文本布局
    private int direction;//文本的方向
    private float lineHeightMultiple;//文本的行高倍数
    private float kern;//文字间距
    private float fontSize;//字体大小

    /**
     * shape类型
     */
    private String svgname;//svg名
    private boolean colorful;//是否彩色
    private int strokeColor;//边框颜色
    private float lineWidth;//边框宽度
    /**
     * Set by fromJson to twice the source string's length, which is two bytes per Java char.
     */
    private int rawSize;
    private boolean isRasterImage;
    private boolean isAnimated;

    /**
     * 气泡类型
     */
    private float maxLines;
    private float kerningByRatio;// 按比例的字距
    private int textBackgroundColor;
    private boolean textBackgroundEnabled;
    /**
     * When a text background is enabled, getAlpha and setAlpha use this value instead of alpha.
     */
    private int textContentAlpha = 10;//文字前景透明度，与背景分离，默认为10
    private float textBackgroundRatio = DEFAULT_TEXT_BACKGROUND_RATIO;

    /**
     * Bubble-only box of four floats; toJson iterates it for every bubble, so a bubble needs a
     * non-null box.
     */
    private float[] textbox; // 左上宽高
    /**
     * Set by setText and reset at the end of fromJson, so only edits made after parsing count.
     */
    private boolean textChanged;
    private float relativeStrokeWidth;
    private int relativeStrokeColor;
    /**
     * The three gradient arrays go together: toJson writes positions and endpoints only when
     * colors is non-null, and fromJson sets all three or none.
     */
    private int[] gradientColors;
    private float gradientPositions[];
    private float[] gradientEndpoints;

    // 对drawingcache标为dirty来控制重新渲染
    private boolean isTextDrawingCacheDirty;

    private Template() {
    }
    /**
     * Accepts null and returns false for it; the other two static checks work the same way.
     */
    public static boolean isLabel(Template template) {
        return template != null && template.isLabel();
    }

    public static boolean isShape(Template template) {
        return template != null && template.isShape();
    }

    public static boolean isBubble(Template template) {
        return template != null && template.isBubble();
    }

    public int getRawSize() {
        return rawSize;
    }

    public boolean isVerticalOverturn() {
        return verticalOverturn;
    }

    public Template setVerticalOverturn(boolean verticalOverturn) {
        this.verticalOverturn = verticalOverturn;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public boolean isHorizontalOverturn() {
        return horizontalOverturn;
    }

    public Template setHorizontalOverturn(boolean horizontalOverturn) {
        this.horizontalOverturn = horizontalOverturn;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public boolean isLabel() {
        return TYPE_LABEL.equals(type);
    }

    public boolean isShape() {
        return TYPE_SHAPE.equals(type);
    }

    public boolean isRasterImage() {
        return isRasterImage;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    /**
     * Neither this flag nor isAnimated marks the cache dirty, and toJson does not write either of
     * them.
     */
    public void setRasterImage(boolean rasterImage) {
        isRasterImage = rasterImage;
    }

    public void setAnimated(boolean animated) {
        isAnimated = animated;
    }

    public boolean isBubble() {
        return TYPE_BUBBLE.equals(type);
    }

    /**
     * Fixed width means svgname starts with "line", so "line_02" gives true while null or "" gives
     * false.
     */
    public boolean isFixedWidth() {
        return TextUtils.isEmpty(svgname) ? false : svgname.startsWith("line");
    }

    /**
     * Every scaled getter depends on this width; a stored shadow offset of 50 reads as 10 px at
     * width 600 and as 20 px at width 1200.
     */
    public void setTemplateWidth(int width) {
        this.templateWidth = width;
        setTextDrawingCacheDirty(true);
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    /**
     * 对外提供的透明度：未启用文字背景时为{@link Template#alpha}，
     * 启用文字背景时为文字透明度{@link Template#textContentAlpha}
     */
    public void setAlpha(int alpha) {
        // For example, with the background on, setAlpha(7) changes only textContentAlpha and
        // leaves alpha as it was.
        if (!textBackgroundEnabled) {
            this.alpha = alpha;
        } else {
            textContentAlpha = alpha;
        }
        setTextDrawingCacheDirty(true);
    }

    public int getAlpha() {
        return !textBackgroundEnabled ? alpha : textContentAlpha;
    }

    /**
     * The angle and frame setters do not mark the cache dirty.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
        setTextDrawingCacheDirty(true);
    }

    public int getDirection() {
        return direction;
    }

    public void setFontID(int fontID) {
        this.fontID = fontID;
        setTextDrawingCacheDirty(true);
    }

    public int getFontID() {
        return fontID;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
        setTextDrawingCacheDirty(true);
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        setTextDrawingCacheDirty(true);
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
        setTextDrawingCacheDirty(true);
    }

    public float getKern() {
        return kern;
    }

    public void setLineHeightMultiple(float lineHeightMultiple) {
        this.lineHeightMultiple = lineHeightMultiple;
        setTextDrawingCacheDirty(true);
    }

    public float getLineHeightMultiple() {
        return lineHeightMultiple;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
        setTextDrawingCacheDirty(true);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        setTextDrawingCacheDirty(true);
    }

    /**
     * Keeps the caller's array itself, and later setShadowOffset(x, y) calls write into that same
     * array.
     */
    public void setShadowOffset(float[] floats) {
        shadowOffset = floats;
        setTextDrawingCacheDirty(true);
    }

    /**
     * x,y 是视图上的值，需要转成对3000px的值
     */
    public void setShadowOffset(float x, float y) {
        // Label and shape offsets are stored relative to a 3000-unit template width, and bubble
        // offsets are stored as given. For example, x = 10 on a
        // 600-pixel-wide template is stored as 10 / 600 * 3000 = 50. A templateWidth of 0 makes
        // the stored value infinite or NaN. This overload writes into the existing array, so
        // setShadowOffset(float[]) or fromJson must have set it first.
        shadowOffset[0] = isBubble() ? x : x * 1f / templateWidth * 3000;
        shadowOffset[1] = isBubble() ? y : y * 1f / templateWidth * 3000;
        setTextDrawingCacheDirty(true);
    }

    public float getShadowOffsetX() {
        // Reverses the setter's scaling: a stored 50 on a 600-px template gives 50 / 3000 * 600 =
        // 10.
        return isBubble() ? shadowOffset[0] : shadowOffset[0] / 3000 * templateWidth;
    }

    public float getShadowOffsetY() {
        return isBubble() ? shadowOffset[1] : shadowOffset[1] / 3000 * templateWidth;
    }

    public void setShadowRadius(float blur) {
        // Scaled like the shadow offset, so a blur of 4 at width 600 is stored as 20; a width of 0
        // stores an infinite value or NaN.
        shadowRadius = isBubble() ? blur : blur * 1f / templateWidth * 3000;
        setTextDrawingCacheDirty(true);
    }

    public float getShadowRadius() {
        // With no offset there is no shadow, so 0 is returned whatever the radius.
        if (shadowOffset[0] == 0f && shadowOffset[1] == 0f) {
            return 0f;
        }

        // Example: a stored 20 at width 600 gives 20 / 3000 * 600 = 4.
        float shadowR = isBubble() ? shadowRadius : shadowRadius / 3000 * templateWidth;
        // 半径为0时返回极小的非0数
        return shadowR != 0 ? shadowR : HARD_SHADOW_RADIUS;
    }

    public int getShadowType() {
        int shadowType;
        // Only these two exact ARGB values are recognized, and any other color, including a
        // transparent one, counts as normal.
        if (this.shadowColor == 0x4C000000) {
            shadowType = SHADOW_TYPE_SOFT;
        } else if (this.shadowColor == 0x66000000) {
            shadowType = SHADOW_TYPE_HARD;
        } else {
            shadowType = SHADOW_TYPE_NORMAL;
        }
        return shadowType;
    }

    public int getShapeColor() {
        return strokeColor;
    }

    /**
     * The shape color shares the strokeColor field and does not mark the cache dirty.
     */
    public void setShapeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSvgname(String svgname) {
        this.svgname = svgname;
    }

    public String getSvgname() {
        return svgname;
    }

    /**
     * 注意，这里已经处理换行了
     */
    public void setText(String text) {
        this.text = text;
        // "a\nb" splits to ["a", "b"], and because String.split drops trailing empty strings,
        // "a\n" gives only ["a"].
        this.textSplit = TextUtils.isEmpty(text) ? new String[0] : text.split("\n");
        textChanged = true;
        setTextDrawingCacheDirty(true);
    }

    public String getText() {
        return text;
    }

    public String[] getTextSplit() {
        return textSplit;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
        setTextDrawingCacheDirty(true);
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        setTextDrawingCacheDirty(true);
    }

    public void setType(String type) {
        this.type = type;
        setTextDrawingCacheDirty(true);
    }

    public String getType() {
        return type;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public boolean isJustified() {
        // Tests a bit, so alignments 4 and 5 are justified while 1 and 2 are not.
        return (getTextAlignment() & 4) != 0;
    }

    /**
     * 以像素为单位修改文字间距。
     *
     * @param wordSpacing 像素单位文字间距
     */
    public void setWordSpacing(float wordSpacing) {
        // Unlike the shadow values, this is scaled even for bubbles: 6 px at width 600 is stored
        // as 6 / 600 * 3000 = 30, and a width of 0 gives an infinite value or NaN.
        kern = wordSpacing / getTemplateWidth() * 3000;
        setTextDrawingCacheDirty(true);
    }

    /**
     * 获得以像素为单位的文字间距
     */
    public float getWordSpacing() {
        return kern / 3000 * getTemplateWidth();
    }

    public float getRelativeStrokeWidth() {
        return relativeStrokeWidth;
    }

    public Template setRelativeStrokeWidth(float relativeStrokeWidth) {
        this.relativeStrokeWidth = relativeStrokeWidth;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public int getRelativeStrokeColor() {
        return relativeStrokeColor;
    }

    public Template setRelativeStrokeColor(int relativeStrokeColor) {
        this.relativeStrokeColor = relativeStrokeColor;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public Template setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }

    public Template setGradientPositions(float[] gradientPositions) {
        this.gradientPositions = gradientPositions;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public float[] getGradientEndpoints() {
        return gradientEndpoints;
    }

    public Template setGradientEndpoints(float[] gradientEndpoints) {
        this.gradientEndpoints = gradientEndpoints;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public boolean isColorful() {
        return colorful;
    }

    public Template setColorful(boolean colorful) {
        this.colorful = colorful;
        setTextDrawingCacheDirty(true);
        return this;
    }

    /**
     * 气泡背景区域
     */
    public float[] getTextbox() {
        return textbox;
    }

    public Template setTextbox(float[] textbox) {
        this.textbox = textbox;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public float getMaxLines() {
        return maxLines;
    }

    public Template setMaxLines(float maxLines) {
        this.maxLines = maxLines;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public float getKerningByRatio() {
        return kerningByRatio;
    }

    public Template setKerningByRatio(float kerningByRatio) {
        this.kerningByRatio = kerningByRatio;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public Template setTextBackgroundColor(int textBackgroundColor) {
        this.textBackgroundColor = textBackgroundColor;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public boolean isTextBackgroundEnabled() {
        return textBackgroundEnabled;
    }

    public void setTextBackgroundEnabled(boolean enabled) {
        textBackgroundEnabled = enabled;
        setTextDrawingCacheDirty(true);
    }

    public int getTextContentAlpha() {
        return textContentAlpha;
    }

    public Template setTextContentAlpha(int textContentAlpha) {
        this.textContentAlpha = textContentAlpha;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public float getTextBackgroundRatio() {
        return textBackgroundRatio;
    }

    public Template setTextBackgroundRatio(float textBackgroundRatio) {
        this.textBackgroundRatio = textBackgroundRatio;
        setTextDrawingCacheDirty(true);
        return this;
    }

    public boolean isTextDrawingCacheDirty() {
        return isTextDrawingCacheDirty;
    }

    /**
     * Nothing in this class passes false, so a renderer has to clear the flag itself after it
     * redraws.
     */
    public void setTextDrawingCacheDirty(boolean textDrawingCacheDirty) {
        isTextDrawingCacheDirty = textDrawingCacheDirty;
    }

    @NonNull
    public static List<Template> fromJsonArray(String json) {
        // Empty input gives an empty list, elements that fromJson rejects are skipped, and if the
        // array text itself is malformed the list is returned without any templates.
        List<Template> templateList = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = JSONArrayInstrumentation.init(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Template template = fromJson(jsonArray.getString(i));
                    if (template != null) {
                        templateList.add(template);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return templateList;
    }

    /**
     * @return Json格式的字符串，失败时为null
     */
    public String toJson() {
        // Writes the shared, text and shape keys for every kind, and writes colors as 0–1
        // fractions of each channel.
        JSONObject jsonObject = new JSONObject();
        String result = null;
        try {
            jsonObject.put("templateWidth", getTemplateWidth());//模板固定宽度
            jsonObject.put("type", getType());
            jsonObject.put("frame", getFrame());
            jsonObject.put("angle", getAngle());
            jsonObject.put("isHorizontalOverturn", isHorizontalOverturn() ? 1 : 0);
            jsonObject.put("isVerticalOverturn", isVerticalOverturn() ? 1 : 0);
            // A radius equal to HARD_SHADOW_RADIUS goes out as 0.0.
            jsonObject.put("shadowRadius", shadowRadius == HARD_SHADOW_RADIUS ? 0.0 : shadowRadius);
            // Produces text such as "{50.0,-20.0}", the form fromJson strips of braces and splits
            // on the comma.
            jsonObject.put("shadowOffset", "{" + shadowOffset[0] + "," + shadowOffset[1] + "}");
            // Example: an alpha byte of 0x66 (102) is written as 102 / 255 = 0.4.
            jsonObject.put("shadowalpha", Color.alpha(shadowColor) / 255d);
            jsonObject.put("shadowred", Color.red(shadowColor) / 255d);
            jsonObject.put("shadowgreen", Color.green(shadowColor) / 255d);
            jsonObject.put("shadowblue", Color.blue(shadowColor) / 255d);
            jsonObject.put("text", getText());
            jsonObject.put("textalpha", Color.alpha(textColor) / 255d);
            jsonObject.put("textred", Color.red(textColor) / 255d);
            jsonObject.put("textgreen", Color.green(textColor) / 255d);
            jsonObject.put("textblue", Color.blue(textColor) / 255d);
            jsonObject.put("fontID", getFontID());
            jsonObject.put("fontName", getFontName());
            jsonObject.put("textAlignment", getTextAlignment());
            jsonObject.put("direction", getDirection());
            jsonObject.put("lineHeightMultiple", getLineHeightMultiple());
            jsonObject.put("kern", getKern());
            jsonObject.put("fontSize", getFontSize());
            jsonObject.put("svgname", getSvgname());
            jsonObject.put("strokealpha", Color.alpha(strokeColor) / 255d);
            jsonObject.put("strokered", Color.red(strokeColor) / 255d);
            jsonObject.put("strokegreen", Color.green(strokeColor) / 255d);
            jsonObject.put("strokeblue", Color.blue(strokeColor) / 255d);
            jsonObject.put("lineWidth", getLineWidth());
            jsonObject.put("colorful", isColorful());
            jsonObject.put("maxLines", getMaxLines());
            jsonObject.put("kerningByRatio", getKerningByRatio());
            // With a background, the fixed value 10 is written as alpha, because getAlpha would
            // return textContentAlpha here and that value is written under its own key.
            if (textBackgroundEnabled) {
                jsonObject.put("textBackgroundColor", formatColor(getTextBackgroundColor()));
                jsonObject.put("textContentAlpha", getTextContentAlpha());
                jsonObject.put("textBackgroundRatio", getTextBackgroundRatio());
                jsonObject.put("alpha", 10);
            } else {
                jsonObject.put("alpha", getAlpha());
            }
            // Only labels and bubbles carry a relative stroke, and its color is written as hex
            // text through formatColor.
            if (isBubble() || isLabel()) {
                jsonObject.put("relativeStrokeWidth", getRelativeStrokeWidth());
                jsonObject.put("relativeStrokeColor", formatColor(getRelativeStrokeColor()));
            }
            if (isBubble()) {
                JSONArray textbox = new JSONArray();
                // Throws NullPointerException for a bubble whose textbox was never set.
                for (float t : getTextbox()) {
                    textbox.put(t);
                }
                jsonObject.put("textbox", textbox);

                // Positions and endpoints are written as strings; fromJson reads them back with
                // getDouble, which accepts numeric strings.
                if (getGradientColors() != null) {
                    JSONArray gradientColor = new JSONArray();
                    for (int a : getGradientColors()) {
                        gradientColor.put(formatColor(a));
                    }
                    jsonObject.put("gradientColors", gradientColor);

                    JSONArray gradientposition = new JSONArray();
                    for (float b : getGradientPositions()) {
                        gradientposition.put(String.valueOf(b));
                    }
                    jsonObject.put("gradientPositions", gradientposition);

                    JSONArray gradientendpoint = new JSONArray();
                    for (float e : getGradientEndpoints()) {
                        gradientendpoint.put(String.valueOf(e));
                    }
                    jsonObject.put("gradientEndpoints", gradientendpoint);
                }
            }
            result = jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) jsonObject) : jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats the color as lowercase "#aarrggbb", so 0x80FF0000 becomes "#80ff0000", which
     * Color.parseColor reads back.
     */
    private static String formatColor(int color) {
        return String.format("#%02x%02x%02x%02x", Color.alpha(color), Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /**
     * @param json
     * @return 从Json字符串创建的Template，解析失败时为null
     */
    public static Template fromJson(String json) {
        Template template = new Template();
        try {
            JSONObject jsonObject = JSONObjectInstrumentation.init(json);
            // A missing templateWidth becomes 0, while a missing type or frame throws
            // JSONException and the method returns null.
            template.setTemplateWidth(jsonObject.optInt("templateWidth"));
            template.setType(jsonObject.getString("type"));
            template.setFrame(jsonObject.getString("frame"));
            // The background is not enabled yet at this point, so this value always goes to the
            // alpha field; the default is 10.
            template.setAlpha(jsonObject.optInt("alpha", 10));
            template.setAngle((float) jsonObject.optDouble("angle", 0));
            template.setHorizontalOverturn(jsonObject.optInt("isHorizontalOverturn") != 0);
            template.setVerticalOverturn(jsonObject.optInt("isVerticalOverturn") != 0);
            // Assigned directly so that the stored 3000-unit value is not converted again by
            // setShadowRadius.
            template.shadowRadius = (float) jsonObject.optDouble("shadowRadius", 0);
            String offset = jsonObject.optString("shadowOffset");
            if (!TextUtils.isEmpty(offset)) {
                // "{50.0,-20.0}" becomes ["50.0", "-20.0"]; any other number of parts gives {0,
                // 0}, and a part that is not a number throws NumberFormatException, which this
                // method does not catch.
                String[] offsets = offset.replace("{", "").replace("}", "").split(",");
                if (offsets.length == 2) {
                    template.setShadowOffset(new float[]{Float.valueOf(offsets[0]),
                            Float.valueOf(offsets[1])});
                } else {
                    template.setShadowOffset(new float[]{0f, 0f});
                }
            } else {
                template.setShadowOffset(new float[]{0f, 0f});
            }
            // Channels are read as the fractions toJson writes; a missing shadow channel defaults
            // to 0.
            template.shadowColor = ArgbColors.fromArgb(
                    jsonObject.optDouble("shadowalpha", 0),
                    jsonObject.optDouble("shadowred", 0),
                    jsonObject.optDouble("shadowgreen", 0),
                    jsonObject.optDouble("shadowblue", 0)
            );
            // Text keys are read only for labels and bubbles, and a missing fontID or fontName
            // makes the whole parse return null.
            if (template.isLabel() || template.isBubble()) {
                template.setText(jsonObject.optString("text"));
                template.textColor = ArgbColors.fromArgb(
                        jsonObject.optDouble("textalpha", 1),
                        jsonObject.optDouble("textred", 0),
                        jsonObject.optDouble("textgreen", 0),
                        jsonObject.optDouble("textblue", 0)
                );
                template.setFontID(jsonObject.getInt("fontID"));
                template.setFontName(jsonObject.getString("fontName"));
                template.setTextAlignment(jsonObject.optInt("textAlignment"));
                template.setDirection(jsonObject.optInt("direction"));
                template.setLineHeightMultiple((float) jsonObject.optDouble("lineHeightMultiple", 1));
                template.setKern((float) jsonObject.optDouble("kern", 0));
                template.setFontSize((float) jsonObject.optDouble("fontSize", 0));
                String backgroundColorHex = jsonObject.optString("textBackgroundColor");
                // The background is turned on only if the hex string parses; if parseColor throws,
                // none of the background setters run and the background stays off.
                if (!TextUtils.isEmpty(backgroundColorHex)) {
                    try {
                        int textBackgroundColor = Color.parseColor(backgroundColorHex);
                        int textContentAlpha = jsonObject.optInt("textContentAlpha", 10);// 默认为10
                        float textBackgroundRatio = (float) jsonObject.optDouble("textBackgroundRatio", DEFAULT_TEXT_BACKGROUND_RATIO);
                        template.setTextBackgroundColor(textBackgroundColor);
                        template.setTextContentAlpha(textContentAlpha);
                        template.setTextBackgroundRatio(textBackgroundRatio);
                        template.setTextBackgroundEnabled(true);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                template.setRelativeStrokeWidth((float) jsonObject.optDouble("relativeStrokeWidth", 0));
                // The default "#00000000" gives a transparent color, and an unparsable string
                // throws IllegalArgumentException out of this method.
                template.setRelativeStrokeColor(Color.parseColor(jsonObject.optString("relativeStrokeColor", "#00000000")));
            }
            if (template.isShape() || template.isBubble()) {
                // svgname is required for shapes and bubbles.
                template.setSvgname(jsonObject.getString("svgname"));
                template.strokeColor = ArgbColors.fromArgb(
                        jsonObject.optDouble("strokealpha", 0),
                        jsonObject.optDouble("strokered", 0),
                        jsonObject.optDouble("strokegreen", 0),
                        jsonObject.optDouble("strokeblue", 0)
                );
                template.setLineWidth((float) jsonObject.optDouble("lineWidth", 0));
                template.setColorful(jsonObject.optBoolean("colorful"));
            }
            if (template.isBubble()) {
                // maxLines is required for bubbles.
                template.setMaxLines((float) jsonObject.getDouble("maxLines"));
                template.setKerningByRatio((float) jsonObject.optDouble("kerningByRatio", 0));
                float[] textbox = new float[4];
                JSONArray jsonArray = jsonObject.getJSONArray("textbox");

                // A textbox longer than four entries throws ArrayIndexOutOfBoundsException, and a
                // shorter one leaves the remaining entries 0.
                for (int i = 0; i < jsonArray.length(); i++) {
                    textbox[i] = (float) jsonArray.getDouble(i);
                }
                template.setTextbox(textbox);

                JSONArray gradientColorsArr = jsonObject.optJSONArray("gradientColors");
                JSONArray gradientPositionsArr = jsonObject.optJSONArray("gradientPositions");
                JSONArray gradientEndpointsArr = jsonObject.optJSONArray("gradientEndpoints");

                // A gradient is kept only when all three arrays exist, colors is non-empty and
                // colors and positions have the same length; endpoints may have any length.
                if (gradientColorsArr != null && gradientPositionsArr != null && gradientEndpointsArr != null
                        && gradientColorsArr.length() > 0 && gradientColorsArr.length() == gradientPositionsArr.length()) {
                    int[] gradientColors = new int[gradientColorsArr.length()];
                    float[] gradientPositions = new float[gradientPositionsArr.length()];
                    float[] gradientEndpoints = new float[gradientEndpointsArr.length()];

                    for (int i = 0; i < gradientColorsArr.length(); i++) {
                        gradientColors[i] = Color.parseColor(gradientColorsArr.getString(i));
                    }
                    for (int j = 0; j < gradientPositionsArr.length(); j++) {
                        gradientPositions[j] = (float) gradientPositionsArr.getDouble(j);
                    }
                    for (int k = 0; k < gradientEndpointsArr.length(); k++) {
                        gradientEndpoints[k] = (float) gradientEndpointsArr.getDouble(k);
                    }

                    template.setGradientColors(gradientColors);
                    template.setGradientPositions(gradientPositions);
                    template.setGradientEndpoints(gradientEndpoints);
                }
            }
            // setText above set this flag, so it is cleared so that loading is not counted as an
            // edit; the dirty flag stays set.
            template.textChanged = false;
            template.rawSize = json.length() * 2;
            return template;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public Template clone() {
        Template result = null;
        try {
            result = (Template) super.clone();
            result.shadowOffset = new float[2];
            result.shadowOffset[0] = shadowOffset[0];
            result.shadowOffset[1] = shadowOffset[1];
        } catch (CloneNotSupportedException e) {
            result = Template.fromJson(this.toJson());
        }
        return result;
    }

    @NonNull
    public static String convertTemplatesToJsonString(List<Template> templateList) {
        final StringBuilder builder = new StringBuilder();
        if (templateList != null && !templateList.isEmpty()) {
            builder.append("[");
            for (int i = 0; i < templateList.size(); i++) {
                builder.append(templateList.get(i).toJson());
                if (i < templateList.size() - 1) {
                    builder.append(",");
                }
            }
            builder.append("]");
        }
        return builder.toString();
    }

}
