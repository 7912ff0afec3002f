// Stand-in for the flow-layout adapter view library that the app's hot-word lists use (its name
// is obfuscated in the tree and no registry serves it): the adapter that gives FlowAdapterView
// its item views.
package flowlayout;

import android.view.View;
import android.view.ViewGroup;

public abstract class FlowAdapter {
    private FlowAdapterView view;

    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    /** Makes the view that shows this adapter rebuild its items. */
    public void notifyDataSetChanged() {
        if (view != null) {
            view.populate();
        }
    }

    void attach(FlowAdapterView view) {
        this.view = view;
    }
}
