/*
 * Manages the installed fonts and offers downloadable font products that the user has only partly
 * installed. Installed fonts come from Font.list(true) on an AsyncTask and reach setItems on the
 * main thread. Deleting a font removes its file and its content-provider row, then reloads.
 * Reordering stores each font's position through FontStatusHelper and reloads the list.
 * fetchProducts compares the server's font privileges against the currently loaded items, so it
 * depends on loadData having filled items.
 */
package com.by.butter.camera.manager;

import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.by.butter.camera.R;
import com.by.butter.camera.api.ApiClient;
import com.by.butter.camera.api.service.ProductApi;
import com.by.butter.camera.api.service.UserApi;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.entity.PrivilegesDetails;
import com.by.butter.camera.entity.Product;
import com.by.butter.camera.entity.ProductFont;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.SimpleFont;
import com.by.butter.camera.provider.ProviderContract;
import com.by.butter.camera.utils.ThreadUtils;
import com.by.butter.camera.utils.FileUtils;
import com.by.butter.camera.utils.IntentUtils;
import com.by.butter.camera.utils.dialog.ButterBottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * 已安装字体管理
 */
public class FontManagerActivity extends ManagerActivity<SimpleFont, Font> {

    private static final String TAG = "FontManagerActivity";

    @Override
    protected void loadData() {
        new AsyncTask<Void, Void, List<Font>>() {
            @Override
            protected List<Font> doInBackground(Void... params) {
                List<Font> fonts = Font.list(true);
                // Items are set in onPostExecute, as in ShapeManagerActivity.
                return fonts;
            }

            @Override
            protected void onPostExecute(List<Font> fonts) {
                setItems(fonts);
            }
        }.execute();
    }

    @Override
    protected void onPrivilegesLoaded(Privileges details) {
        // Passes the server's font list to the privilege section. The first argument is left null,
        // as in the other managers.
        setPrivileges(null, details.getFonts());
    }

    @Override
    protected boolean isSortEnabled() {
        return true;
    }

    @Override
    protected void confirmDelete(@NonNull final Font font) {
        // The prompt uses the font's display name, the same text that bindItem shows as the row
        // title.
        String message = getString(R.string.online_font_delete_prompt, font.getDisplayName());
        new ButterBottomSheetDialog.Builder(context).setMessage(message)
                .addItem(R.string.delete, true)
                .setOnItemClickListener(new ButterBottomSheetDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        deleteFont(font);
                    }
                }).build().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Runs off the main thread. The file is deleted only if it exists, and the provider row
     * matching font_id is deleted regardless. The list is reloaded on the UI thread, but only
     * while isActive() returns true.
     */
    private void deleteFont(@NonNull final Font font) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                File file = new File(FileUtils.getFontFilePath(font.getFileName()));
                if (file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.delete();
                }
                getContentResolver().delete(
                        ProviderContract.Fonts.CONTENT_URI,
                        "font_id=?",
                        new String[]{font.getId()}
                );
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isActive()) {
                            loadData();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches a single font product from the font service. A non-successful response or an
     * IOException yields null. A non-numeric id makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    @Override
    protected Product fetchProduct(String id) {
        try {
            Response<ProductFont> response = ApiClient.getFontRetrofit().create(ProductApi.class)
                    .getFontProduct(Integer.parseInt(id)).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the privileges request yields nothing. Otherwise it returns the font
     * products that contain at least one font not present in items.
     */
    @Override
    protected List<Product> fetchProducts() {
        PrivilegesDetails privilegesDetails = ApiClient.execute(FontManagerActivity.this,
                ApiClient.getRetrofit().create(UserApi.class).getPrivilegesDetails("font"), true);
        if (privilegesDetails == null) {
            return null;
        }

        List<Product> result = new ArrayList<>();
        Set<String> existingFontIds = new HashSet<>();
        for (Font font : items) {
            existingFontIds.add(font.getId());
        }
        // A product is kept as soon as one of its fonts is missing locally. For example, with a
        // product containing fonts A and B and only A installed, the product is kept; with both
        // installed it is dropped. A null product or a null font list leaves hasUnexisting false,
        // so the entry is skipped.
        for (ProductFont product : privilegesDetails.getFonts()) {
            boolean hasUnexisting = false;
            if (product != null && product.getFonts() != null) {
                for (Font font : product.getFonts()) {
                    if (!existingFontIds.contains(font.getId())) {
                        hasUnexisting = true;
                        break;
                    }
                }
            }
            if (hasUnexisting) {
                result.add(product);
            }
        }
        return result;
    }

    @Override
    protected void openProduct(String productId) {
        startActivity(IntentUtils.createFontProductIntent(productId));
    }

    @Override
    protected void bindPrivilege(ViewHolder holder, SimpleFont item) {
        holder.getTitleView().setText(item.getName());
        holder.getRemarkView().setText(item.getRemark());
        holder.getThumbnailView().setImageURI(item.getThumbnailUrl());
    }

    @Override
    protected void bindItem(ViewHolder holder, @NonNull Font idt) {
        holder.getTitleView().setText(idt.getDisplayName());
        // Built-in fonts show the built-in label, and all others show the unavailable-privilege
        // text.
        holder.getRemarkView().setText(idt.isBuiltIn() ? R.string.builtin_font : R.string.privilege_unavailable);
        holder.getThumbnailView().setImageURI(idt.getIcon());
    }

    @Override
    protected boolean isDeletable(Font item) {
        // Downloaded fonts are the deletable ones.
        return item != null && !item.isBuiltIn();
    }

    /**
     * A privilege font is downloadable only when it has a non-empty download URL.
     */
    @Override
    protected boolean isDownloadEnabled(SimpleFont item) {
        return !TextUtils.isEmpty(item.getDownloadUrl());
    }

    /**
     * Each font's sort index is its position in the new list, found by indexOf, which returns the
     * first match. The fonts are then re-read with Font.list(true), and the fresh list is set on
     * the main thread in onPostExecute.
     */
    @Override
    protected void saveOrder(List list) {
        final List<Font> newOrder = (List<Font>) list;
        new AsyncTask<Void, Void, List<Font>>() {
            @Override
            protected List<Font> doInBackground(Void... params) {
                for (Font font : newOrder) {
                    FontStatusHelper.saveSortIndex(FontManagerActivity.this, font.getId(), newOrder.indexOf(font));
                }
                List<Font> fonts = Font.list(true);
                return fonts;
            }

            @Override
            protected void onPostExecute(List<Font> fonts) {
                setItems(fonts);
            }
        }.execute();
    }
}
