/*
 * Wires SnapshotInkLayout to its layout. It fills three plain view fields and three brush icons
 * that are both fields and click targets. The finish and withdraw buttons are click targets only.
 * Every click goes through a DebouncingOnClickListener to the matching handler. The clicked views
 * are held here so that unbind can detach their listeners, including the two that the layout keeps
 * no field for.
 */
package com.by.butter.camera.snapshot.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.by.butter.camera.R;

public class SnapshotInkLayout_ViewBinding implements Unbinder {
  private SnapshotInkLayout target;

  /**
   * Click-target views are kept only so unbind can remove their listeners.
   */
  private View roundBrushView;

  private View rectBrushView;

  private View glowBrushView;

  private View finishView;

  private View withdrawView;

  @UiThread
  public SnapshotInkLayout_ViewBinding(SnapshotInkLayout target) {
    // The layout binds itself, so it serves as both the field holder and the root searched for
    // ids.
    this(target, target);
  }

  @UiThread
  public SnapshotInkLayout_ViewBinding(final SnapshotInkLayout target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or wrong view type makes ButterKnife throw during
    // construction.
    target.mSwatchesList = Utils.findRequiredViewAsType(source, R.id.ink_color_swatches, "field 'mSwatchesList'", RecyclerView.class);
    target.mToolView = Utils.findRequiredView(source, R.id.ink_layout_tool, "field 'mToolView'");
    target.mBrushLayout = Utils.findRequiredView(source, R.id.brush_selection_layout, "field 'mBrushLayout'");
    // One local is reused for each click target: it is looked up, optionally cast into a field,
    // stored, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ink_round_brush, "field 'mRoundBrushIcon' and method 'onClickRoundBrush'");
    // The same view serves as the brush icon field and as the click target for onClickRoundBrush,
    // so one lookup is cast rather than searched twice.
    target.mRoundBrushIcon = Utils.castView(view, R.id.ink_round_brush, "field 'mRoundBrushIcon'", InkBrushIconView.class);
    roundBrushView = view;
    // ButterKnife's debouncing listener drops further clicks until a posted reset runs on the main
    // thread, so a rapid double tap invokes the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRoundBrush();
      }
    });
    view = Utils.findRequiredView(source, R.id.ink_rect_brush, "field 'mRectBrushIcon' and method 'onClickRectBrush'");
    target.mRectBrushIcon = Utils.castView(view, R.id.ink_rect_brush, "field 'mRectBrushIcon'", InkBrushIconView.class);
    rectBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRectBrush();
      }
    });
    view = Utils.findRequiredView(source, R.id.ink_glow_brush, "field 'mGlowBrushIcon' and method 'onClickGlowBrush'");
    target.mGlowBrushIcon = Utils.castView(view, R.id.ink_glow_brush, "field 'mGlowBrushIcon'", InkBrushIconView.class);
    glowBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGlowBrush();
      }
    });
    // The finish button has no field in the layout; this binding keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.ink_finish, "method 'onClickFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ink_withdraw, "method 'onClickWithdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnapshotInkLayout target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwatchesList = null;
    target.mToolView = null;
    target.mBrushLayout = null;
    target.mRoundBrushIcon = null;
    target.mRectBrushIcon = null;
    target.mGlowBrushIcon = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // cleared target.
    roundBrushView.setOnClickListener(null);
    roundBrushView = null;
    rectBrushView.setOnClickListener(null);
    rectBrushView = null;
    glowBrushView.setOnClickListener(null);
    glowBrushView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
