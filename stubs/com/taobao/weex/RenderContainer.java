// Stand-in for the Weex SDK (com.taobao.weex, not served by any registry): its JavaScript engine
// and native renderer can't run here; the view a page
// would be rendered into.
package com.taobao.weex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RenderContainer extends FrameLayout {
    public RenderContainer(Context context) {
        super(context);
    }

    public RenderContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
