/*
 * Shows a reorderable list of filters, each row with its name, a preview drawn from the file named
 * by the launching intent's data URI, and a visibility check icon. A FilterManager built in
 * onCreate supplies filters to FilterAdapter by position. Rows are moved through an
 * ItemTouchHelper calling moveItem, and the manager is saved in onStop, so order and visibility
 * changes are written once per visit.
 */
package com.by.butter.camera.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.butter.camera.R;
import com.by.butter.camera.e.FilterManager;
import com.by.butter.camera.e.b.FilterPreviewListener;
import com.by.butter.camera.entity.Filter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.Collections;

public class FilterListActivity extends Activity {

	@ViewInject(R.id.tv_bar_title)
	private TextView titleView;

	@ViewInject(R.id.btn_bar_back)
	private View backButton;

	@ViewInject(R.id.filter_list)
	private RecyclerView filterList;

	FilterAdapter adapter;
	ItemTouchHelper touchHelper;

	private File file;

	private FilterManager filterData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_list);
		// The intent must carry a data URI; its path is the single image every row's preview is
		// drawn from.
		file = new File(getIntent().getData().getPath());
		// Injection runs after setContentView so the ViewInject fields can find their views; the
		// back button and title are used only after this.
		ViewUtils.inject(this);

		backButton.setOnClickListener(new BackClickListener3(this));
		titleView.setText(R.string.filter_list);
		filterData = new FilterManager(this, true, new FilterDataListener(this));
		initRecyclerView();
	}

	// region lifecycle
	@Override
	protected void onStop() {
		filterData.save(this);
		super.onStop();
	}
	// endregion

	/**
	 * 初始化列表视图
	 */
	private void initRecyclerView() {
		adapter = new FilterAdapter();
		// Stable ids come from each Filter's id, so a moved row keeps its identity and animates
		// instead of being rebound.
		adapter.setHasStableIds(true);
		filterList.setAdapter(adapter);
		filterList.setHasFixedSize(true);
		filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		FilterTouchCallback touchCallback = new FilterTouchCallback(this);

		touchHelper = new ItemTouchHelper(touchCallback);
		touchHelper.attachToRecyclerView(filterList);
	}

	class FilterAdapter extends RecyclerView.Adapter {

		private FilterAdapter() {}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			bindViewHolder((FilterViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createFilterViewHolder(parent, viewType);
		}

		public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(FilterListActivity.this).inflate(
					R.layout.item_filter_list,
					parent,
					false);
			return new FilterViewHolder(itemView);
		}

		public void bindViewHolder(FilterViewHolder holder, int position) {
			holder.bind(filterData.getFilter(position));
		}

		@Override
		public int getItemCount() {
			return filterData.getCount();
		}

		public void moveItem(int fromPosition, int toPosition) {
			// Collections.swap exchanges the two entries in the list returned by getFilters, which
			// equals a move only for neighbouring positions: 2 to 3 behaves as a move, while 0 to
			// 3 would exchange rows 0 and 3 and leave rows 1 and 2 in place.
			Collections.swap(filterData.getFilters(), fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);
		}

		@Override
		public long getItemId(int position) {
			// The id is read from the same list moveItem swaps, so each id follows its filter
			// after a reorder.
			return ((Filter) filterData.getFilters().get(position)).getId();
		}
	}

	class FilterViewHolder extends RecyclerView.ViewHolder {
		View itemView;

		TextView nameView;
		ImageView previewView;
		ImageView checkView;
		View handleView;

		Filter filter;

		public FilterViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;

			nameView = (TextView) this.itemView.findViewById(R.id.name);
			previewView = (ImageView) this.itemView.findViewById(R.id.preview);
			checkView = (ImageView) this.itemView.findViewById(R.id.check);
			handleView = this.itemView.findViewById(R.id.handle);

			// Both listeners receive this holder, so they act on whichever filter it is bound to
			// at the time of the touch.
			checkView.setOnClickListener(new CheckClickListener(this, FilterListActivity.this));
			handleView.setOnTouchListener(new HandleTouchListener2(this, FilterListActivity.this));
		}

		public void bind(Filter filter) {
			// The filter is kept for updateVisualState and the listeners, since a recycled holder
			// is rebound to other filters.
			this.filter = filter;
			nameView.setText(filter.getDisplayName());

			com.d.a.af.a(FilterListActivity.this).a(file).a(R.drawable.mb).b().a(new
					FilterPreviewListener(FilterListActivity
					.this, this.filter)).a(previewView);
			updateVisualState();
		}

		final void updateVisualState() {
			// Each branch sets the icon, the name colour and the row background, so a recycled row
			// never keeps the previous filter's look: visible means gray text on white, hidden
			// means bright gray text on light gray.
			if (filter.isVisible()) {
				checkView.setBackgroundResource(R.drawable.edit_filter_display);
				nameView.setTextColor(getResources().getColor(R.color.gray));
				itemView.setBackgroundResource(R.color.white);
			} else {
				checkView.setBackgroundResource(R.drawable.edit_filter_display_none);
				nameView.setTextColor(getResources().getColor(R.color.brightgray));
				itemView.setBackgroundResource(R.color.lightgray);
			}
		}
	}
}
