/*
 * Lists fonts in a reorderable list filled in the background by LoadFontsTask, which hands the
 * result to FontAdapter. Rows are dragged by their handle through an ItemTouchHelper, and each
 * move schedules a delayed order save on the activity's handler. Each row also has a long-press
 * listener. confirmDelete offers deletion only for fonts that are not built in, and deleteFont
 * runs the removal through BackgroundRunner.
 */
package com.by.butter.camera.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.Font;
import com.by.butter.camera.k.AppConfig;
import com.by.butter.camera.k.BackgroundRunner;
import com.by.butter.camera.k.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Collections;
import java.util.List;

public class FontListActivity extends AnimatedActivity {
	private static final String TAG = "FontListActivity";

	@ViewInject(R.id.tv_bar_title)
	TextView titleView;

	@ViewInject(R.id.fonts_listview)
	private RecyclerView fontList;

	@ViewInject(R.id.btn_bar_back)
	private View backButton;

	FontAdapter adapter;
	ItemTouchHelper touchHelper;

	private Context context;

	/**
	 * Created while the activity is constructed, so the delayed save runs on that thread's looper.
	 */
	private Handler handler = new Handler();

	private Runnable saveOrderTask = new SaveOrderRunnable(this);

	// region lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_font_list);
		ViewUtils.inject(this);

		context = this;
		adapter = new FontAdapter();
		// Stable ids let a moved row keep its view; getItemId derives them from the font id.
		adapter.setHasStableIds(true);

		fontList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		fontList.setAdapter(adapter);
		fontList.setHasFixedSize(true);

		backButton.setOnClickListener(new FontBackClickListener(this));

		FontTouchCallback touchCallback = new FontTouchCallback(this);
		touchHelper = new ItemTouchHelper(touchCallback);
		touchHelper.attachToRecyclerView(fontList);
		loadFonts();
	}
	// endregion

	final void loadFonts() {
		new LoadFontsTask(this).execute();
	}

	final void deleteFont(Font font) {
		BackgroundRunner.execute(new DeleteFontTask(this, font));
	}

	final void confirmDelete(Font font) {
		// Built-in fonts only get a notice with one button and no listener, so nothing is deleted;
		// any other font gets a confirmation whose DeleteConfirmListener2 carries the font to
		// delete.
		if (font.isBuiltIn()) {
			DialogUtils.showDialog(context,
					getString(R.string.font_list_activity_dialog_compact_waring),
					getString(R.string.local_font_delete_prompt, font.getDisplayName()),
					getString(R.string.font_list_activity_dialog_i_see));
		} else {
			DialogUtils.showDialog(context,
					getString(R.string.font_list_activity_dialog_waring),
					getString(R.string.online_font_delete_prompt, font.getDisplayName()),
					getString(R.string.dialog_ok),
					new DeleteConfirmListener2(this, font));
		}
	}

	public class FontAdapter extends RecyclerView.Adapter {

		/**
		 * Null until setFonts is first called; getItemCount and getFont treat that as an empty
		 * list.
		 */
		private List<Font> fonts;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindViewHolder((FontViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createFontViewHolder(parent, viewType);
		}

		public void setFonts(List<Font> fonts) {
			this.fonts = fonts;
			notifyDataSetChanged();
		}

		public Font getFont(int position) {
			// Returns null instead of throwing when the position is outside the list or the fonts
			// are not yet loaded, e.g. -1 or fonts.size().
			return (fonts != null && position >= 0 && position < fonts.size()) ? fonts.get(position) : null;
		}

		public FontViewHolder createFontViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(context).inflate(R.layout.item_font_list,
					parent,
					false);
			return new FontViewHolder(itemView);
		}

		public void bindViewHolder(FontViewHolder holder, int position) {
			holder.bind(fonts.get(position));
		}

		@Override
		public long getItemId(int position) {
			// The hash of the string id serves as the stable id, so it follows the font when its
			// row moves.
			return fonts.get(position).getId().hashCode();
		}

		@Override
		public int getItemCount() {
			return fonts == null ? 0 : fonts.size();
		}

		public void moveItem(int fromPosition, int toPosition) {
			// A swap matches the move only for neighbouring positions, e.g. 4 to 5.
			Collections.swap(fonts, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
			// Removing the pending task before posting debounces saving: three moves 100 ms apart
			// produce a single save, SAVE_ORDER_DELAY after the last move.
			handler.removeCallbacks(saveOrderTask);
			handler.postDelayed(saveOrderTask, AppConfig.SAVE_ORDER_DELAY);
		}
	}

	class FontViewHolder extends RecyclerView.ViewHolder {

		View itemView;
		TextView nameView;
		ImageView iconView;
		Font font;
		View moveHandle;

		public FontViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			iconView = (ImageView) itemView.findViewById(R.id.item_font_list_icon);
			nameView = (TextView) itemView.findViewById(R.id.item_font_list_name);

			moveHandle = itemView.findViewById(R.id.move_item);
			moveHandle.setOnTouchListener(new MoveTouchListener(this, FontListActivity.this));
			this.itemView.setOnLongClickListener(new FontLongPressListener(this, FontListActivity.this));
		}

		public void highlight() {
			itemView.setBackgroundResource(R.color.lightgray);
		}

		public void clearHighlight() {
			itemView.setBackgroundResource(R.color.white);
		}

		public void bind(Font font) {
			this.font = font;
			String name = font.getDisplayName();
			// An empty or null name skips the icon request and clears the icon to transparent, so
			// a recycled row shows no stale icon.
			if (!TextUtils.isEmpty(name)) {
				com.d.a.af.a(context).a(font.getIcon()).a(iconView);
				nameView.setText(name);
			} else {
				iconView.setImageResource(R.color.transparent);
				nameView.setText(name);
			}
		}
	}
}
