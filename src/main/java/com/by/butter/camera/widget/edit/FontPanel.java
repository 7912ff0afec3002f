/*
 * Full-height edit panel that shows the fonts from FilterPrivileges in a grid, so the user can
 * apply one to the chosen template layout or download it first. The panel's list object is shared
 * with FontAdapter, so reloadFonts refills it in place and then notifies the adapter. Tapping a
 * downloaded font applies it by name. Tapping a font with no path starts a download, and asks
 * first when the network is not Wi-Fi. Download events arrive through a DownloadMonitor for the
 * "font" kind, and its listener turns them into partial item updates that carry a status integer
 * or a progress float.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.privilege.Font;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.productdownload.event.DownloadMonitor;
import com.by.butter.camera.productdownload.service.DownloadCallback;
import com.by.butter.camera.productdownload.service.DownloadService;
import com.by.butter.camera.productdownload.service.DownloadTask;
import com.by.butter.camera.util.PreloadTarget;
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog;
import com.by.butter.camera.util.NetworkUtils;
import com.by.butter.camera.util.display.ArgbColors;
import com.by.butter.camera.util.listener.FrameClickListener;
import com.by.butter.camera.util.toast.Toaster;
import com.by.butter.camera.widget.FontProgressImageView;
import com.by.butter.camera.widget.template.TemplateLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FontPanel extends EditPanel {

    private static final String TAG = "FontPanel";

    @BindView(R.id.fonts_view)
    RecyclerView mFontsView;

    private List<Font> fonts = new ArrayList<>();

    private FontAdapter adapter;
    /**
     * Registered when the panel is attached and unregistered when it is detached; its listener
     * forwards events to the adapter by font id.
     */
    private DownloadMonitor downloadEvents = new DownloadMonitor("font", new FontDownloadListener());

    public FontPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (downloadEvents != null) {
            downloadEvents.unregister();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (downloadEvents != null) {
            downloadEvents.register();
        }
        // reloadFonts dereferences adapter, so this call relies on onFinishInflate having already
        // created it.
        reloadFonts();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        downloadEvents.register();

        int spanCount = getResources().getInteger(R.integer.font_panel_span_count);
        int tileSize = getResources().getDimensionPixelSize(R.dimen.font_panel_font_icon_size);
        // The side margin is half of one gap when spanCount tiles and spanCount + 1 equal gaps
        // share the screen width. For example, a 1080 px screen with 4 columns of 200 px tiles
        // gives (1080 - 800) / 5 = 56, halved to 28 px; integer division drops any remainder.
        int margin = ArgbColors.getScreenWidth(getContext());
        margin -= tileSize * spanCount;
        margin /= spanCount + 1;
        margin /= 2;

        adapter = new FontAdapter();
        adapter.setFonts(fonts);

        // These final copies let the decoration below capture the values. The same spacing serves
        // as the list's side margins and the vertical space between rows.
        final int finalSpacing = margin;
        final int finalSpanCount = spanCount;

        mFontsView.setAdapter(adapter);
        // The cast requires the RecyclerView's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFontsView.getLayoutParams();
        layoutParams.setMargins(finalSpacing, 0, finalSpacing, 0);
        mFontsView.setLayoutParams(layoutParams);
        mFontsView.setLayoutManager(new GridLayoutManager(getContext(), finalSpanCount));

        mFontsView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.h(view);
                // only the first row gets top spacing
                if (position >= 0 && position < finalSpanCount) outRect.top = finalSpacing;
                // Every item gets bottom spacing, so rows end up one spacing apart. A negative
                // position gets no top spacing.
                outRect.bottom = finalSpacing;
            }
        });

        mFontsView.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(final int position) {
                // Taps are ignored while no template layout is present.
                TemplateLayout layout = getLayout();
                if (layout != null) {
                    selectFont(position, layout);
                }
            }
        });
    }

    /**
     * 根据下载状态选择字体，下载未完成则开始下载。
     *
     * @param position 位置
     * @param layout   当前编辑模板
     */
    private void selectFont(int position, TemplateLayout layout) {
        final Font font = adapter.getFont(position);

        // Not downloaded yet
        if (TextUtils.isEmpty(font.getPath())) {
            // When offline, a toast is shown. On Wi-Fi the download starts at once. On other
            // networks a bottom sheet showing the font's screen name and formatted file size asks
            // first, and with no fragment manager the tap does nothing.
            if (!NetworkUtils.isConnected(getContext())) {
                Toaster.show(getResources().getString(R.string.network_not_connected));
            } else if (NetworkUtils.isWifi(getContext())) {
                startDownload(font);
            } else if (getFragmentManager() != null) {
                new ButterBottomSheetDialog.ButterBottomSheetDialogBuilder(getContext())
                        .setMessage(getResources().getString(R.string.font_download_mobile_hint,
                                font.getScreenName(),
                                Formatter.formatFileSize(getContext(), font.getSize())))
                        .setConfirmText(getResources().getString(R.string.dialog_confirm))
                        .setActionListener(new ButterBottomSheetDialog.DialogActionAdapter() {
                            @Override
                            public void onAction(int which) {
                                startDownload(font);
                            }
                        })
                        .build()
                        .show(getFragmentManager(), "FontPanel");
            }
        } else {
            // Selection is by name. The full rebind gives the matching tile its selected icon, and
            // the layout takes the name as its typeface before redrawing.
            adapter.setSelectedName(font.getName());
            adapter.notifyDataSetChanged();
            layout.setTypeface(font.getName());
            layout.invalidate();
        }
    }

    /**
     * A null id skips the download without feedback. The id is recorded as downloading before the
     * task is enqueued, so a second tap while it runs only shows the redundant-download toast and
     * does not enqueue a duplicate.
     */
    private void startDownload(Font font) {
        String id = font.getId();
        if (id != null) {
            if (downloadEvents.isDownloading(id)) {
                Toaster.show(getContext()
                        .getString(R.string.font_download_status_redundant, font.getScreenName()));
            } else {
                downloadEvents.addDownloading(id);
                Toaster.show(getContext()
                        .getString(R.string.font_download_status_downloading, font.getScreenName()));
                DownloadService.manager.enqueue(new DownloadTask(id, new DownloadCallback(id)));
            }
        }
    }

    @Override
    protected void onPanelOpened() {
        reloadFonts();
    }

    /**
     * Replaces the contents of the shared list, not the list object, so the adapter's reference
     * stays valid.
     */
    private void reloadFonts() {
        fonts.clear();
        fonts.addAll(FilterPrivileges.INSTANCE.getFonts());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }

    /**
     * Only label templates update the selection. The adapter can be null if this runs before
     * inflation finishes. The full notify rebinds every tile, so the old and new selected icons
     * both change.
     */
    @Override
    public void refresh() {
        TemplateLayout layout = getLayout();
        if (layout != null && Template.isLabel(layout.getChosenTemplate())) {
            if (adapter != null) {
                String name = layout.getFontName();
                adapter.setSelectedName(name);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Items are bound through the payload overload of onBindViewHolder. Partial updates travel as
     * notifyItemChanged payloads: markDownloaded sends the integer 2, markFailed the integer 3,
     * and updateProgress and markDownloading send floats.
     */
    private class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        private List<Font> fonts;
        private String selectedFontName;

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public void onBindViewHolder(FontViewHolder holder, int position, List<Object> payloads) {
            bindItemPayload(holder, position, payloads);
        }

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        /**
         * The name argument is matched against font ids, because indexOfFont compares getId(), so
         * callers pass the download id. Ids not in the list are ignored.
         */
        public void updateProgress(@NonNull String name, float progress) {
            int position = indexOfFont(name);
            if (position >= 0) {
                notifyItemChanged(position, progress);
            }
        }

        public void markDownloading(@NonNull String name) {
            int position = indexOfFont(name);
            if (position >= 0) {
                notifyItemChanged(position, 1f);
            }
        }

        /**
         * Replaces the entry with the record FilterPrivileges now returns for the same id. Because
         * the list is shared, the panel's list changes too. Status 2 is then sent to the tile.
         */
        public void markDownloaded(@NonNull String name) {
            int position = indexOfFont(name);
            if (position >= 0) {
                Font target = fonts.get(position);
                Font update = FilterPrivileges.INSTANCE.getFontById(target.getId());
                fonts.set(position, update);
                notifyItemChanged(position, 2);
            }
        }

        /**
         * Returns the font at the failed position, or null when the id is not in the list.
         */
        public Font markFailed(@NonNull String name) {
            final int position = indexOfFont(name);
            if (position < 0) {
                return null;
            }
            notifyItemChanged(position, 3);
            return fonts.get(position);
        }

        public void setFonts(List<Font> fonts) {
            this.fonts = fonts;
            notifyDataSetChanged();
        }

        public FontViewHolder inflateItem(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_font_grid, parent, false);
            return new FontViewHolder(view);
        }

        public void bindItem(FontViewHolder holder, int position) {
        }

        public void bindItemPayload(FontViewHolder holder, int position, List<Object> payloads) {
            // A full bind has no payloads. It clears the icon to a translucent color and sets
            // status 0 for a font with an empty path or 2 otherwise. It then loads the selected
            // icon URL when the font's name equals the selected name, and the plain icon URL
            // otherwise.
            if (payloads == null || payloads.isEmpty()) {
                holder.icon.setImageResource(R.color.transparence_50_black);
                Font font = fonts.get(position);
                if (TextUtils.isEmpty(font.getPath())) {
                    holder.icon.setStatus(0);
                } else {
                    holder.icon.setStatus(2);
                }

                String icon;
                if (TextUtils.equals(font.getName(), selectedFontName)) {
                    //set chosen state
                    icon = font.getSelectedIconUrl();
                } else {
                    icon = font.getIconUrl();
                    //preload chosen styled icon
                    Picasso.with(getContext())
                            .load(font.getSelectedIconUrl())
                            .into(new PreloadTarget());
                }

                Picasso.with(getContext())
                        .load(icon)
                        .into(holder.icon);
            } else {
                // Each Integer payload sets the status directly. Each Float payload is a fraction
                // turned into a percentage. One invalidate follows all the payloads.
                for (Object obj : payloads) {
                    if (obj instanceof Integer) {
                        holder.icon.setStatus((int) obj);
                    } else if (obj instanceof Float) {
                        // The cast truncates: 0.429f becomes 42.9 and then 42.
                        holder.icon.setProgress((int) ((float) obj * 100));
                    }
                }
                holder.icon.invalidate();
            }
        }

        public void setSelectedName(String selectedFontName) {
            this.selectedFontName = selectedFontName;
        }

        public Font getFont(int position) {
            return fonts.get(position);
        }

        @Override
        public int getItemCount() {
            // This guard matters because fonts stays null until setFonts is called.
            return fonts == null ? 0 : fonts.size();
        }

        /**
         * Linear search by id that returns the first match or -1.
         */
        private int indexOfFont(String id) {
            for (int i = 0; i < fonts.size(); i++) {
                if (TextUtils.equals(id, fonts.get(i).getId())) {
                    return i;
                }
            }
            return -1;
        }

    }

    private class FontViewHolder extends RecyclerView.ViewHolder {
        FontProgressImageView icon;

        public FontViewHolder(View itemView) {
            super(itemView);
            icon = (FontProgressImageView) itemView.findViewById(R.id.font_grid_item_icon);
        }
    }

    /**
     * Forwards the monitor's callbacks to the adapter by font id. A failure also shows a toast,
     * whether or not the id is in the current list.
     */
    private class FontDownloadListener implements DownloadMonitor.DownloadListener {
        @Override
        public void onProgress(@NonNull String id, float per) {
            adapter.updateProgress(id, per);
        }

        @Override
        public void onDownloading(@NonNull String id) {
            adapter.markDownloading(id);
        }

        @Override
        public void onDownloaded(@NonNull String id) {
            adapter.markDownloaded(id);
        }

        @Override
        public void onFailed(@NonNull String id) {
            adapter.markFailed(id);
            Toaster.show(R.string.font_download_status_failed);
        }
    }
}
