/*
 * Manages font products on top of the generic ProductListActivity: it supplies how local fonts are
 * loaded, which remote products can still be downloaded, how a font is deleted or reordered, and
 * how font rows are bound to list cells. Disk and network work run on background threads, and each
 * result that touches the UI is applied only while isAlive() is true. After a delete or reorder
 * the local font list is reloaded, so the shown list follows the stored state.
 */
package com.by.butter.camera.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.PacketService;
import com.by.butter.camera.api.service.PrivilegeService;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.PrivilegesDetails;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductFont;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.SimpleFont;
import com.by.butter.camera.provider.ProviderContract.FontColumns;
import com.by.butter.camera.util.ThreadHelper;
import com.by.butter.camera.util.FontFiles;
import com.by.butter.camera.util.DialogUtils;
import com.by.butter.camera.util.EditorIntents;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

public class FontManagerActivity extends ProductListActivity<SimpleFont, Font> {

    private static final String TAG = "FontManagerActivity";

    @Override
    protected void loadLocalFonts() {
        new AsyncTask<Void, Void, List<Font>>() {
            @Override
            protected List<Font> doInBackground(Void... params) {
                return Font.getLocalFonts(FontManagerActivity.this);
            }

            @Override
            protected void onPostExecute(List<Font> fonts) {
                // The query may finish after the activity is gone, so the result is dropped unless
                // it is still alive.
                if (isAlive()) {
                    setLocalItems(fonts);
                }
            }
        }.execute();
    }

    @Override
    protected Product fetchProduct(String id) {
        try {
            // The call runs synchronously, so this must not be called on the UI thread; id must
            // parse as a decimal int, as parseInt throws NumberFormatException otherwise.
            Response<ProductFont> response = ApiClient.forPackets()
                    .create(PacketService.class)
                    .getPacket(Integer.parseInt(id))
                    .execute();

            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both a non-successful response and an IOException give null.
        return null;
    }

    @Override
    protected List<Product> getDownloadableProducts() {

        PrivilegesDetails details = ApiClient.execute(this, ApiClient.forPrivileges().create(PrivilegeService.class).getPrivileges("font"), true);
        // A failed privileges request returns null, distinct from the empty list returned when
        // every product is already installed.
        if (details == null) {
            return null;
        }

        List<Product> products = new ArrayList<>();

        /*
         * Unsorted ids of local fonts.
         */
        Set<String> ids = new HashSet<>();
        // localFonts must already be loaded; with it empty, every product that lists any font is
        // downloadable.
        for (Font font : localFonts) {
            ids.add(font.getId());
        }

        /*
         * A product is downloadable only if at least one of its fonts is not installed locally.
         */
        for (ProductFont product : details.getFonts()) {

            boolean downloadable = false;

            if (product != null && product.getFonts() != null) {
                // For example, with local ids {1, 2}, a product with fonts 1 and 2 is skipped
                // while one with fonts 2 and 3 is added; a null product or null font list is never
                // added.
                for (Font font : product.getFonts()) {
                    if (!ids.contains(font.getId())) {
                        downloadable = true;
                        break;
                    }
                }
            } else {
                downloadable = false;
            }

            if (downloadable) {
                products.add(product);
            }
        }

        return products;
    }

    @Override
    protected void confirmDelete(final Font font) {
        DialogUtils.showDialog(context, getString(R.string.font_list_activity_dialog_waring),
                getString(R.string.online_font_delete_prompt, font.getDisplayName()),
                getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        deleteFont(font);
                    }
                });
    }

    private void deleteFont(final Font font) {

        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {

            /*
             * Remove font file from local storage.
             */
                final File ttf = new File(FontFiles.getFontPath(font.getFileName()));
                // The file is removed before the provider row, and a file that is already gone is
                // skipped.
                if (ttf.exists()) ttf.delete();

            /*
             * Remove font entity from the content provider.
             */
                getContentResolver().delete(FontColumns.CONTENT_URI, "font_id=?", new String[]{font.getId()});

                // The reload is posted back to the UI thread and skipped if the activity has gone
                // meanwhile.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) loadLocalFonts();
                    }
                });
            }
        });
    }

    @Override
    protected void loadFromPrivileges(Privileges privileges) {
        setItems(null, privileges.getFonts());
    }

    @Override
    protected void bindSimpleFont(ViewHolder holder, SimpleFont font) {
        holder.nameView().setText(font.realmGet$name());
        holder.remarkView().setText(font.realmGet$remark());
        holder.thumbnailView().setImageURI(font.realmGet$thumbnailUrl());
    }

    @Override
    protected void bindFont(ViewHolder holder, Font font) {
        holder.nameView().setText(font.getDisplayName());
        // Local fonts show the built-in label or, otherwise, the privilege-unavailable text as
        // their remark.
        holder.remarkView().setText(font.isBuiltIn() ? R.string.builtin_font : R.string.privilege_unavailable);
        holder.thumbnailView().setImageURI(font.getIcon());
    }

    @Override
    protected boolean isSortable() {
        return true;
    }

    @Override
    protected boolean isUndeletable(Font font) {
        // Built-in fonts cannot be deleted; a null font counts as deletable.
        return font != null && font.isBuiltIn();
    }

    @Override
    protected boolean isDownloadable(SimpleFont product) {
        // A product with a null or empty download URL cannot be downloaded.
        return !TextUtils.isEmpty(product.realmGet$downloadUrl());
    }

    @Override
    protected void reorderFonts(final List<Font> fonts) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Font.reorder writes the new order off the UI thread, and the list is then
                // reloaded from storage rather than kept as passed.
                Font.reorder(context, fonts);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (isAlive()) loadLocalFonts();
            }
        }.execute();
    }

    @Override
    protected void openUrl(String url) {
        startActivity(EditorIntents.forUrl(url));
    }
}
