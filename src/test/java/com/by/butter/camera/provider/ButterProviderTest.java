/*
 * Registers the content provider under its authority before each test and reaches it only through
 * the application's ContentResolver. The first test inserts two packets out of order plus two
 * shapes for p1, then queries the with_preview path sorted by sort_index. It expects p1 first,
 * with the thumbnail of its lower-sorted shape, and p2 with a null preview. The second test
 * inserts a full row for font id 7 and the same partial row twice, and expects two rows, so the
 * repeated partial insert must replace the first one.
 */
package com.by.butter.camera.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The provider's tables as the app's shape and font code reads and writes them through the content
 * resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ButterProviderTest {

    /**
     * Assigned in setUp after the provider is registered, so every insert and query in a test
     * reaches that provider.
     */
    private ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ButterProvider.class, ButterContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private void insertPacket(String packetId, String title, int sortIndex) {
        ContentValues values = new ContentValues();
        values.put("packet_id", packetId);
        values.put("title", title);
        values.put("download_url", "https://cdn.example/" + packetId + ".zip");
        values.put("icon_count", 2);
        values.put("sort_index", sortIndex);
        resolver.insert(ButterContract.ProductTable.CONTENT_URI, values);
    }

    private void insertShape(String packetId, String iconName, String thumbnail, int sortIndex) {
        ContentValues values = new ContentValues();
        values.put("icon_name", iconName);
        values.put("packet_id", packetId);
        values.put("thumbnail", thumbnail);
        values.put("sort_index", sortIndex);
        resolver.insert(ButterContract.ShapeTable.CONTENT_URI, values);
    }

    @Test
    public void packetsWithPreviewTakeTheIconOfTheirFirstShape() {
        insertPacket("p2", "Second", 2);
        insertPacket("p1", "First", 1);
        insertShape("p1", "star", "star.png", 5);
        // moon is inserted second but has sort index 3 against star's 5, so the preview must
        // follow the shapes' sort index rather than insertion order.
        insertShape("p1", "moon", "moon.png", 3);

        Cursor cursor = resolver.query(
                Uri.withAppendedPath(ButterContract.ProductTable.CONTENT_URI, "with_preview"),
                ButterContract.ProductTable.PROJECTION, null, null, "sort_index");
        try {
            assertEquals(2, cursor.getCount());
            assertTrue(cursor.moveToNext());
            assertEquals("p1", cursor.getString(0));
            assertEquals("moon.png", cursor.getString(1));
            assertEquals("First", cursor.getString(2));
            assertTrue(cursor.moveToNext());
            assertEquals("p2", cursor.getString(0));
            // p2 has no shapes; it still appears, which the count of 2 above also checks, but its
            // preview column is null.
            assertNull(cursor.getString(1));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void aPartialFontIsKeptBesideTheFullOneAndAgainReplacesItself() {
        ContentValues full = new ContentValues();
        full.put("font_id", 7);
        full.put("font_name", "Hei");
        full.put("download_status", 2);
        resolver.insert(ButterContract.FontTable.CONTENT_URI, full);
        for (int i = 0; i < 2; i++) {
            ContentValues partial = new ContentValues();
            partial.put("font_id", 7);
            partial.put("font_name", "Hei-partial-img1");
            partial.put("download_status", 4);
            resolver.insert(ButterContract.FontTable.CONTENT_URI, partial);
        }

        Cursor cursor = resolver.query(ButterContract.FontTable.CONTENT_URI,
                ButterContract.FontTable.ALL_COLUMNS, "font_id=?", new String[]{"7"}, "font_name");
        try {
            assertEquals(2, cursor.getCount());
            cursor.moveToNext();
            assertEquals("Hei", cursor.getString(2));
            cursor.moveToNext();
            // The second row is the partial one, so it must hold the status value of 4 that it was
            // inserted with.
            assertEquals(4, cursor.getInt(11));
        } finally {
            cursor.close();
        }
    }
}
