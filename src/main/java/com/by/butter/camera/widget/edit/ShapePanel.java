/*
 * Editing panel that lets the user pick a shape and add it to the current template layout. A
 * packet list switches between a scroll view of built-in image views (entry 0) and a five-column
 * grid holding the shapes of the chosen packet. When privileges update, the packet list is rebuilt
 * from the filtered shape packets and the current selection is kept or reset. Clicking a grid cell
 * or a built-in image builds a shape template from a fixed default JSON, sets its SVG name and
 * frame, and adds it to the layout. onFinishInflate must bind the views before the panel creates
 * its adapters and listeners.
 */
package com.by.butter.camera.widget.edit;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.by.butter.camera.R;
import com.by.butter.camera.adapter.ShapePacketAdapter;
import com.by.butter.camera.entity.Template;
import com.by.butter.camera.entity.privilege.Privileges;
import com.by.butter.camera.entity.privilege.Shape;
import com.by.butter.camera.entity.privilege.ShapePacket;
import com.by.butter.camera.privilege.FilterPrivileges;
import com.by.butter.camera.util.listener.FrameClickListener;
import com.by.butter.camera.widget.styled.ButterDraweeView;
import com.by.butter.camera.widget.template.TemplateLayout;

import java.util.ArrayList;
import java.util.List;

public class ShapePanel extends EditPanel {

    private static final String TAG = "ShapePanel";

    @BindView(R.id.fragment_edit_scrollview)
    ScrollView mBuiltinShapesView;

    @BindView(R.id.fragment_edit_shape_common_grid)
    RecyclerView mShapesView;

    @BindView(R.id.fragment_edit_packet_list)
    ListView mPacketListView;

    private ShapeAdapter shapeAdapter;

    private ShapePacketAdapter packetAdapter;

    /**
     * Number of grid columns; GridSpacingDecoration also uses it to find the first and last rows.
     */
    private static final int SPAN_COUNT = 5;
    /**
     * Handed to packetAdapter in initShapeViews, then refilled in onPrivilegesUpdated and followed
     * by notifyDataSetChanged; after a refill, index 0 is the placeholder for the built-in shapes.
     */
    private List<ShapePacket> packets = new ArrayList<>();
    /**
     * Read from the shape_list_padding dimension at the end of onFinishInflate;
     * GridSpacingDecoration uses it as the top gap of the first row and the bottom gap of the last
     * row.
     */
    private static int itemSpacing;

    public ShapePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isCustomLayoutAllowed() {
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to come first because initShapeViews and bindListeners both use the bound
        // views.
        ButterKnife.bind(this);
        initShapeViews();
        bindListeners();
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.shape_list_padding);
    }

    @Override
    protected void onPrivilegesUpdated(Privileges privileges) {
        packets.clear();
        packets.addAll(FilterPrivileges.INSTANCE.getShapePackets());
        packets.add(0, new ShapePacket());// the first entry stands for the built-in shapes.
        int currentPacket = packetAdapter.getSelectedPosition();
        if (packetAdapter.getSelectedPosition() >= packets.size()) {
            currentPacket = 0;
        }
        packetAdapter.setSelectedPosition(currentPacket);
        // Reapplies the selection so the visible view matches the rebuilt list, and reloads the
        // grid for a kept packet.
        selectPacket(currentPacket);
        packetAdapter.notifyDataSetChanged();
    }

    private void initShapeViews() {
        // The grid starts hidden because entry 0, the built-ins, is selected at start.
        mShapesView.setVisibility(View.INVISIBLE);
        mShapesView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mShapesView.a(new GridSpacingDecoration());
        shapeAdapter = new ShapeAdapter();
        mShapesView.setAdapter(shapeAdapter);

        packetAdapter = new ShapePacketAdapter(getContext());
        packetAdapter.setPackets(packets);
        mPacketListView.setAdapter(packetAdapter);
        // Starts on the built-in entry, which matches the hidden grid.
        packetAdapter.setSelectedPosition(0);
    }

    @Override
    public void refreshControls() {
    }

    /**
     * Shape is null for built-in images. When the shape has positive dimensions, the frame is
     * sized from it (120 x 80 gives "{{0,0},{120,80}}"); otherwise the JSON's zero frame is kept.
     * Nothing is added when there is no layout or the JSON does not parse.
     */
    public void applyShape(@Nullable Shape shape, String svgName) {
        TemplateLayout layout = getLayout();
        if (layout != null) {
            String json = "{\"type\":\"shape\",\"svgname\":\"shape4\",\"frame\":\"{{0.0, 0.0},{0.0, 0.0}}\",\"strokealpha\":1,\"strokered\":1,\"strokegreen\":1,\"strokeblue\":1,\"shadowRadius\":0.0,\"shadowOffset\":\"{0,0.0}\",\"shadowalpha\":0.0,\"shadowred\":0,\"shadowgreen\":0,\"shadowblue\":0,\"alpha\":10,\"angle\":0,\"lineWidth\":9}";
            Template template = Template.fromJson(json);
            if (template != null) {
                template.setSvgname(svgName);
                template.setTemplateWidth(getLayout().getContainerWidth());
                if (shape != null && shape.getWidth() > 0 && shape.getHeight() > 0) {
                    template.setFrame(String.format("{{0,0},{%d,%d}}", shape.getWidth(), shape.getHeight()));
                }
                layout.addTemplate(template, true, false);
                layout.invalidate();
            }
        }
    }

    private void bindListeners() {
        // A grid click looks up the shape at that position and applies it under the shape's own
        // name.
        mShapesView.a(new FrameClickListener(getContext()) {
            @Override
            public void onItemClick(int position) {
                Shape shape = shapeAdapter.getShape(position);
                applyShape(shape, shape.getName());
            }
        });

        mPacketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-clicking the selected packet is ignored, so the grid is not reloaded and
                // scrolled back to the top.
                if (position != packetAdapter.getSelectedPosition()) {
                    packetAdapter.selectItem(position, view);
                    selectPacket(position);
                }
            }
        });

        // Built-in image views carry their SVG name as a String tag; views without such a tag do
        // nothing on click.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof String) {
                    applyShape(null, (String) tag);
                }
            }
        };

        setClickListenerRecursive(mBuiltinShapesView, listener);
    }

    /**
     * Entry 0 shows the built-in views and hides the grid. Any other entry hides the built-ins and
     * leaves it to loadPacketShapes to fill and show the grid.
     */
    private void selectPacket(int position) {
        switch (position) {
            case 0:
                mShapesView.setVisibility(View.INVISIBLE);
                mBuiltinShapesView.setVisibility(View.VISIBLE);
                break;
            default:
                mBuiltinShapesView.setVisibility(View.INVISIBLE);
                loadPacketShapes(position);
                break;
        }
    }

    /**
     * Depth-first walk. ImageViews get the listener and are not searched further, other ViewGroups
     * are searched recursively, and any other view is skipped.
     */
    private static void setClickListenerRecursive(ViewGroup parent, View.OnClickListener listener) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ImageView) {
                v.setOnClickListener(listener);
            } else if (v instanceof ViewGroup) {
                setClickListenerRecursive((ViewGroup) v, listener);
            }
        }
    }

    private void loadPacketShapes(int position) {
        // Only entries 1 to count-1 hold packet shapes, since 0 is the empty built-in placeholder.
        // An out-of-range position leaves the grid unchanged.
        if (position > 0 && position < packetAdapter.getCount()) {
            ShapePacket sp = packetAdapter.getItem(position);
            shapeAdapter.setShapes(sp.getShapes());
            // Setting the adapter again and scrolling to 0,0 makes a newly chosen packet start at
            // the top of the grid.
            mShapesView.setAdapter(shapeAdapter);
            mShapesView.setVisibility(View.VISIBLE);
            mShapesView.scrollTo(0, 0);
        }
    }

    /**
     * Adds itemSpacing above the first row and below the last row. With 12 items, lastRow = 12/5*5
     * = 10, so items 10 and 11 get the bottom gap. With 10 items, lastRow equals the size and
     * drops to 5, so items 5 to 9 get it.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.g(view);
            // A position of -1 gets no offsets at all.
            if (position == -1) {
                return;
            }
            if (position >= 0 && position < SPAN_COUNT) {
                outRect.top = itemSpacing;
            }

            int size = parent.getAdapter().getItemCount();
            int lastRow = size / SPAN_COUNT * SPAN_COUNT;
            if (lastRow == size && lastRow > 0) {
                lastRow -= SPAN_COUNT;
            }
            if (position >= lastRow) {
                outRect.bottom = itemSpacing;
            }
        }
    }

    /**
     * Holds one grid cell's drawee icon, center-cropped, and loads the shape's thumbnail URL into
     * it.
     */
    private static class ShapeViewHolder extends RecyclerView.ViewHolder {

        private ButterDraweeView iconView;

        public ShapeViewHolder(ViewGroup itemView) {
            super(itemView);
            iconView = (ButterDraweeView) itemView.findViewById(R.id.shape_grid_item_icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        public void bindShape(Shape shape) {
            iconView.setImageURI(shape.getThumbnailUrl());
        }
    }

    /**
     * Grid adapter over the selected packet's shapes; it shows nothing until setShapes is called.
     */
    private class ShapeAdapter extends RecyclerView.Adapter<ShapeViewHolder> {

        private List<Shape> shapes;

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.edit_item_shape_grid, parent, false);
            return new ShapeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            holder.bindShape(getShape(position));
        }

        public Shape getShape(int position) {
            // Out-of-range positions return null instead of throwing.
            if (position >= 0 && position < shapes.size()) {
                return shapes.get(position);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return shapes == null ? 0 : shapes.size();
        }

        public void setShapes(List<Shape> shapes) {
            // Stores the caller's list and refreshes every cell.
            this.shapes = shapes;
            notifyDataSetChanged();
        }
    }
}
