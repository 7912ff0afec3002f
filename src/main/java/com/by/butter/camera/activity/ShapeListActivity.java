/*
 * Shows product shapes in a vertical RecyclerView whose rows can be reordered and deleted.
 * onCreate injects the views, sets up the adapter and an ItemTouchHelper driven by
 * ShapeTouchCallback, then starts LoadShapesTask. confirmDelete opens a dialog whose
 * DeleteConfirmListener holds the shape, and deleteShape runs DeleteShapeRunnable through
 * BackgroundRunner. Each moveItem swaps two entries in the adapter's list and reschedules
 * reorderRunnable on handler, so the new order is handled once moves pause.
 */
package com.by.butter.camera.activity;

import android.app.Activity;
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
import com.by.butter.camera.entity.ProductShape;
import com.by.butter.camera.util.BackgroundRunner;
import com.by.butter.camera.util.Constants;
import com.by.butter.camera.util.DialogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Collections;
import java.util.List;

/**
 * This Activity contains a removable and reorderable list of shapes.
 */
public class ShapeListActivity extends Activity {

  @ViewInject(R.id.btn_bar_back)
  private View backButton;

  @ViewInject(R.id.tv_bar_title)
  private TextView titleView;

  @ViewInject(R.id.shape_list)
  private RecyclerView recyclerView;

  Context context;

  ShapeAdapter adapter;

  ItemTouchHelper itemTouchHelper;


  /**
   * Created on the main thread along with the activity, so reorderRunnable runs there.
   */
  private Handler handler = new Handler();
  /**
   * A single shared instance, so removeCallbacks in moveItem can cancel the post still pending.
   */
  private Runnable reorderRunnable = new ReorderSaveRunnable(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_shape_list);
    ViewUtils.inject(this);
    context = this;

    titleView.setText(R.string.shape_list);
    backButton.setOnClickListener(new ShapeBackClickListener(this));

    initRecyclerView();
    loadShapes();
  }

  private void initRecyclerView() {
    adapter = new ShapeAdapter();
    // setHasStableIds has to be set before the adapter is attached to the RecyclerView, as it is
    // here; the ids come from getItemId.
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setHasFixedSize(true);

    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

    ShapeTouchCallback touchCallback = new ShapeTouchCallback(this);
    itemTouchHelper = new ItemTouchHelper(touchCallback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  final void loadShapes() {
    new LoadShapesTask(this).execute();
  }

  /**
   * Shows a confirm dialog that names the shape's title. The shape goes to DeleteConfirmListener
   * and is not deleted here.
   */
  final void confirmDelete(final ProductShape shape) {
    DialogUtils.showConfirmDialog(context, context.getString(R.string.warning),
        context.getString(R.string.shape_delete_prompt, shape.getTitle()), context.getString(R.string.common_dialog_confirm_btn_text),
        new DeleteConfirmListener(this, shape));
  }

  /**
   * Hands the shape to DeleteShapeRunnable through BackgroundRunner; this method itself does not
   * touch the adapter.
   */
  final void deleteShape(ProductShape shape) {
    BackgroundRunner.execute(new DeleteShapeRunnable(this, shape));
  }

  /**
   * This RecyclerView.Adapter provides the functionality of backing the shape list data. It has a method to support
   * moving an item in the list.
   */
  class ShapeAdapter extends RecyclerView.Adapter {
    /**
     * Null until setShapes is called, and getItemCount treats null as empty. The list is held, not
     * copied, so moveItem reorders the caller's list in place.
     */
    private List<ProductShape> shapes;

    private ShapeAdapter() {}

    public void setShapes(List<ProductShape> shapes) {
      this.shapes = shapes;
      notifyDataSetChanged();
    }

    public ShapeViewHolder createShapeViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(context);
      View itemView = inflater.inflate(R.layout.item_shape_list, parent, false);
      return new ShapeViewHolder(itemView);
    }

    public void bindViewHolder(ShapeViewHolder holder, int position) {
      ProductShape shape = getItem(position);
      holder.bind(shape);
    }

    public ProductShape getItem(int position) {
      return shapes.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The id is the hash of the shape's packet id, so a shape keeps its id while it moves.
      // getPacketId must not return null.
      return getItem(position).getPacketId().hashCode();
    }

    @Override
    public int getItemCount() {
      return shapes == null ? 0 : shapes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindViewHolder((ShapeViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createShapeViewHolder(parent, viewType);
    }

    /**
     * Swaps the two entries and then calls b with the same positions. For example, moveItem(2, 3)
     * exchanges the shapes at 2 and 3.
     */
    public void moveItem(int fromPosition, int toPosition) {
      Collections.swap(shapes, fromPosition, toPosition);
      b(fromPosition, toPosition);

      // Post the reorder runnable with a little delay, replacing any pending one
      handler.removeCallbacks(reorderRunnable);
      // Each move cancels the pending post and posts again, so reorderRunnable runs once,
      // Constants.REORDER_DELAY after the last move in a burst.
      handler.postDelayed(reorderRunnable, Constants.REORDER_DELAY);
    }
  }

  /**
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder ViewHolder}
   * for shape list items.
   *
   * @see com.by.butter.camera.entity.ProductShape
   */
  class ShapeViewHolder extends RecyclerView.ViewHolder {
    View itemView;
    View handleView;

    ImageView previewView;
    TextView nameView;

    ProductShape shape;

    public ShapeViewHolder(View itemView) {
      super(itemView);

      this.itemView = itemView;
      this.nameView = (TextView)this.itemView.findViewById(R.id.name);
      this.handleView = itemView.findViewById(R.id.handle);
      this.previewView = (ImageView)this.itemView.findViewById(R.id.preview);

      // Touches on the handle and long presses on the row go to listeners that receive both this
      // holder and the activity.
      this.handleView.setOnTouchListener(new HandleTouchListener(this, ShapeListActivity.this));
      this.itemView.setOnLongClickListener(new ItemLongClickListener(this, ShapeListActivity.this));
    }

    public void bind(ProductShape shape) {
      this.shape = shape;

      this.nameView.setText(shape.getTitle());
      // A shape with no icon shows a plain white fill instead of loading an image.
      if (TextUtils.isEmpty(shape.getPacketIcon())) {
        this.previewView.setImageResource(R.color.white);
      } else {
        com.d.a.af.a(ShapeListActivity.this.context).a(shape.getPacketIcon()).b().a(this.previewView);
      }
    }

    /**
     * The row gets a lightgray background here, and unhighlight restores white.
     */
    public void highlight() {
      this.itemView.setBackgroundResource(R.color.lightgray);
    }

    public void unhighlight() {
      this.itemView.setBackgroundResource(R.color.white);
    }
  }
}
