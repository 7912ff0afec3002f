/*
 * Renders a square profile card bitmap for a user. It loads a background and an avatar, then draws
 * the background cropped to its centered square, the logo, the avatar inside a white ring, the
 * screen name and the artwork count, with every position and size read from integer resources.
 * createProfileCard is the entry point; drawBackground and drawAvatar recycle the bitmaps they are
 * given, so a CardBitmaps pair can be drawn only once. A failed load or an out-of-memory error
 * gives null instead of a card.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.PictureSet;
import com.by.butter.camera.entity.user.User;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.font.FontManager;

@NBSInstrumented
public class ProfileCardRenderer {

    /**
     * Scales the centered square of the background to fill the whole canvas, then recycles the
     * background, so the caller must not use it afterwards.
     */
    public static void drawBackground(Canvas canvas, Bitmap background) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        final Rect bgRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(background, centerSquareRect(background), bgRect, paint);
        background.recycle();
    }

    public static Bitmap createProfileCard(Context context, User user) {
        // Returns null if either bitmap fails to load or the output can't be allocated; a size of
        // 1000 needs 1000 × 1000 × 4 = 4,000,000 bytes in ARGB_8888. The background must be drawn
        // before the avatar, because drawAvatar paints with DST_OVER into what is already on the
        // canvas.
        CardBitmaps cardBitmaps = loadCardBitmaps(context, user);
        if (cardBitmaps == null) {
            return null;
        }
        final Bitmap background = cardBitmaps.getBackground();
        final Bitmap avatar = cardBitmaps.getAvatar();

        final int size = context.getResources().getInteger(R.integer.profile_card_size);
        Bitmap output;
        try {
            output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            return null;
        }
        Canvas canvas = new Canvas(output);
        drawBackground(canvas, background);
        drawLogo(context, canvas);
        drawAvatar(context, canvas, avatar);
        drawScreenName(context, canvas, user.getName());
        drawImageCount(context, canvas, String.valueOf(user.getArtworksCount()));

        return output;
    }


    /**
     * Centers the logo on the resource position, and a missing drawable skips it. (w + 1) / 2
     * rounds the right half up, so a 101-pixel-wide logo spans x - 50 to x + 51 and keeps its full
     * width.
     */
    public static void drawLogo(Context context, Canvas canvas) {
        final int logoX = context.getResources().getInteger(R.integer.profile_card_logo_position_x);
        final int logoY = context.getResources().getInteger(R.integer.profile_card_logo_position_y);

        Drawable logo = androidx.core.content.ContextCompat.getDrawable(context, com.by.butter.camera.R.drawable.card_logo);
        if (logo == null) {
            return;
        }
        logo.setBounds(logoX - logo.getIntrinsicWidth() / 2, logoY - logo.getIntrinsicHeight() / 2, (logo.getIntrinsicWidth() + 1) / 2 + logoX, (logo.getIntrinsicHeight() + 1) / 2 + logoY);
        logo.draw(canvas);
    }

    /**
     * White text with a black shadow of radius 5, centered horizontally on x with y as the
     * baseline.
     */
    public static void drawScreenName(Context context, Canvas canvas, String screenName) {
        final int screenNameX = context.getResources().getInteger(R.integer.profile_card_screen_name_position_x);
        final int screenNameY = context.getResources().getInteger(R.integer.profile_card_screen_name_position_y);
        final int TEXT_SIZE_SMALL = context.getResources().getInteger(R.integer.profile_card_text_size);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(5, 0, 0, Color.BLACK);
        paint.setTypeface(FontManager.getDefaultTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TEXT_SIZE_SMALL);
        canvas.drawText(screenName, screenNameX, screenNameY, paint);
    }

    /**
     * Draws a white disk of the outer radius, then CLEAR punches a transparent hole of the inner
     * radius, leaving a ring. The avatar is then drawn with DST_OVER, which paints only where the
     * canvas is transparent, so it shows through the hole behind the ring; after that the avatar
     * is recycled.
     */
    public static void drawAvatar(Context context, Canvas canvas, Bitmap avatar) {
        final int avatarX = context.getResources().getInteger(R.integer.profile_card_avatar_position_x);
        final int avatarY = context.getResources().getInteger(R.integer.profile_card_avatar_position_y);
        final int halfSize = context.getResources().getInteger(R.integer.profile_card_avatar_half_size);
        final int halfOuterSize = context.getResources().getInteger(R.integer.profile_card_avatar_half_outer_size);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(avatarX, avatarY, halfOuterSize, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(avatarX, avatarY, halfSize, paint);

        final int bitmapHeight = avatar.getHeight();
        final int bitmapWidth = avatar.getWidth();
        final int edgeLength = Math.min(bitmapHeight, bitmapWidth);

        // Center-square crop: a 300x200 avatar gives edge 200 and src (50, 0, 250, 200), scaled
        // into a square of side 2 × halfSize.
        Rect src = new Rect((bitmapWidth - edgeLength) / 2, (bitmapHeight - edgeLength) / 2,
                (bitmapWidth + edgeLength) / 2, (bitmapHeight + edgeLength) / 2);
        Rect dest = new Rect(avatarX - halfSize, avatarY - halfSize,
                avatarX + halfSize, avatarY + halfSize);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        paint.setFilterBitmap(true);
        canvas.drawBitmap(avatar, src, dest, paint);
        avatar.recycle();
    }

    /**
     * The whole formatted string is measured once and used as a span centered on x. The label,
     * formatted with an empty count, is drawn white from the span's left edge, and the count is
     * drawn yellow ending at the right edge; for a width of 120 at x = 500 they run from 440 to
     * 560. The split lines up only when the count sits at the end of the image_count format.
     */
    public static void drawImageCount(Context context, Canvas canvas, String imageCount) {
        final int imageCountX = context.getResources().getInteger(R.integer.profile_card_image_count_position_x);
        final int imageCountY = context.getResources().getInteger(R.integer.profile_card_image_count_position_y);
        final int textSizeSmall = context.getResources().getInteger(R.integer.profile_card_text_size);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShadowLayer(5, 0, 0, Color.BLACK);
        paint.setTypeface(FontManager.getDefaultTypeface());
        paint.setTextSize(textSizeSmall);

        String formattedText = context.getString(R.string.image_count, imageCount);
        String formattedWhiteText = context.getString(R.string.image_count, "");
        float formattedTextWidth = paint.measureText(formattedText);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(formattedWhiteText, imageCountX - formattedTextWidth / 2, imageCountY, paint);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.yellow));
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(imageCount, imageCountX + formattedTextWidth / 2, imageCountY, paint);
    }

    /**
     * Returns the largest centered square: 1080 wide by 1920 high gives edge 1080 and (0, 420,
     * 1080, 1500).
     */
    public static Rect centerSquareRect(Bitmap background) {
        final int bitmapHeight = background.getHeight();
        final int bitmapWidth = background.getWidth();
        final int edgeLength = Math.min(bitmapHeight, bitmapWidth);
        return new Rect((bitmapWidth - edgeLength) / 2, (bitmapHeight - edgeLength) / 2,
                (bitmapWidth + edgeLength) / 2, (bitmapHeight + edgeLength) / 2);
    }

    /**
     * Uses the default background resource when the user has no high-resolution background URL,
     * and otherwise a cached download scaled toward the card size. The avatar URL falls back from
     * high to standard to low. If no avatar can be found or loaded, the background already loaded
     * is recycled before returning null. The user's background and avatar sets must be non-null.
     */
    @Nullable
    public static CardBitmaps loadCardBitmaps(Context context, User user) {
        Bitmap background;
        if (TextUtils.isEmpty(user.getBackground().getHighUrl())) {
            try {
                background = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.profile_card_default_background);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                background = null;
            }
        } else {
            background = ShareImageCache.loadScaledBitmap(context, user.getBackground().getHighUrl(), context.getResources().getInteger(R.integer.profile_card_size));
        }
        if (background == null) {
            return null;
        }

        PictureSet avatar = user.getAvatar();
        String url = !TextUtils.isEmpty(avatar.getHighUrl()) ?
                avatar.getHighUrl() : (
                !TextUtils.isEmpty(avatar.getStandardUrl()) ?
                        avatar.getStandardUrl() : (
                        !TextUtils.isEmpty(avatar.getLowUrl())
                                ? avatar.getLowUrl() : null));
        if (url == null) {
            background.recycle();
            return null;
        }
        Bitmap avatarBitmap = ShareImageCache.loadBitmap(context, url);
        if (avatarBitmap == null) {
            background.recycle();
            return null;
        }

        return new CardBitmaps(avatarBitmap, background);
    }

    /**
     * Both bitmaps are non-null when built by loadCardBitmaps, and the caller owns them until the
     * draw methods recycle them.
     */
    static public class CardBitmaps {
        public Bitmap avatar;
        public Bitmap background;

        public CardBitmaps(Bitmap avatarBitmap, Bitmap backgroundBitmap) {
            avatar = avatarBitmap;
            background = backgroundBitmap;
        }

        public Bitmap getAvatar() {
            return avatar;
        }

        public Bitmap getBackground() {
            return background;
        }
    }
}
