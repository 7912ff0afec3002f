/*
 * Bottom-sheet share dialog that, when its view is created, builds two horizontal rows of buttons:
 * one for installed share platforms and one for extra actions supplied by a subclass. Subclasses
 * provide the candidate platforms and the extra actions, handle those actions, and convert a
 * chosen platform into ShareInfo. setActivity must be called before the view is created, because
 * both rows are filled only from the held activity. Tapping a platform reports the share to
 * tracking and dismisses the dialog. Tapping an extra action runs the subclass handler and then
 * dismisses. Lifecycle methods are wrapped in performance-instrumentation calls.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.by.butter.camera.R;
import com.by.butter.camera.entity.ShareInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.analytics2.TrackingReporter;
import app.context.wrap.ToastUtil;
import app.launcher.icon.AndroidUtils;
import app.share.model.ShareTarget;
import app.share.sharer.ShareItemImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class BaseSharingDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public View rootView;
    public View platformsView;
    public View dividerView;

    /**
     * Held weakly so the dialog does not keep the activity alive. If it was never set or has been
     * cleared, onCreateView leaves both rows empty.
     */
    public WeakReference<Activity> activityRef;
    public NBSTraceUnit traceUnit;

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Candidate platforms. A platform is shown only if its id is listed in the sharing_platforms
     * resource array and its package is installed.
     */
    public abstract List<ShareTarget> getPlatforms();
    /**
     * Receives an empty list to fill. Each entry becomes one button in the second row, in list
     * order.
     */
    public abstract void loadAdditionalActions(List<ShareItemImpl> actions);
    public abstract void onAdditionalAction(ShareItemImpl describable);

    /**
     * Maps the chosen platform to its share data. It is called from the platform click handler
     * only when the tagged id resolves to a registered channel.
     */
    public abstract ShareInfo toShareInfo(ShareTarget target);

    /**
     * Adds one button per filtered platform to the container inside the platforms scroll view.
     * Each button is tagged with its platform id so the shared click listener can tell the buttons
     * apart.
     */
    private void populatePlatforms(Context context) {
        List<ShareTarget> platforms = populateAdditionalActions(context);
        LinearLayout container = (LinearLayout) ((HorizontalScrollView) rootView
                .findViewById(R.id.platforms)).findViewById(com.google.android.material.R.id.container);

        for (ShareTarget platform : platforms) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_share, null, false);
            ImageView imageView = v.findViewById(R.id.iv_item_share_image);
            TextView textView = v.findViewById(R.id.tv_item_share_name);
            textView.setText(platform.getLabelRes());
            imageView.setBackgroundResource(platform.getIconRes());
            v.setTag(R.id.tag_platform_id, platform.getId());
            v.setOnClickListener(platformClickListener);
            container.addView(v);
        }

        // The check uses the container's child count, so when no supported platform is installed,
        // the platform row and its divider are hidden rather than shown empty.
        if (container.getChildCount() == 0) {
            platformsView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves every platform button. A missing tag skips tracking, an id with no
     * registered channel is tracked with null share info and a null url, and the dialog is
     * dismissed in every case.
     */
    public View.OnClickListener platformClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Object idObj = v.getTag(R.id.tag_platform_id);

            if (idObj != null) {
                // The cast matches the int platform id stored with setTag in populatePlatforms.
                ShareTarget target = ShareChannelRegistry.getChannel((Integer) idObj);
                final ShareInfo si;
                final String targetUrl;
                if (target != null) {
                    si = toShareInfo(target);
                    targetUrl = target.getShareUrl();
                } else {
                    si = null;
                    targetUrl = null;
                }
                TrackingReporter.INSTANCE.trackShare(si, targetUrl);
            }
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void showShareInfoNotFound() {
        ToastUtil.showTextRes(R.string.share_info_not_found);
    }

    /**
     * Reads the ids in the sharing_platforms typed array in order. An entry that is not a resource
     * becomes 0, the default passed to getResourceId. The TypedArray is recycled before returning,
     * so it cannot be read afterwards.
     */
    public static int[] getSharingPlatformIds(Context context) {
        TypedArray ta = context.getResources().obtainTypedArray(R.array.sharing_platforms);
        int[] result = new int[ta.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        return result;
    }

    /**
     * Returns true as soon as one listed id maps to a registered channel whose package is
     * installed. Returns false for an empty array or when nothing matches.
     */
    public static boolean hasInstalledPlatform(Context context) {
        int[] supported = getSharingPlatformIds(context);
        for (int e : supported) {
            ShareTarget target = ShareChannelRegistry.getChannel(e);
            if (target != null && AndroidUtils.isPackageInstalled(context, target.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the platforms to show. For each id in resource order, it adds every candidate from
     * getPlatforms with that id and an installed package. The result therefore follows resource
     * order, not getPlatforms order, and an id listed twice adds its candidates twice.
     */
    private List<ShareTarget> populateAdditionalActions(Context context) {
        List<ShareTarget> additionalActions = new ArrayList<>();

        int[] supportedPlatforms = getSharingPlatformIds(context);

        List<ShareTarget> platforms = getPlatforms();

        for (int s : supportedPlatforms) {
            for (ShareTarget describable : platforms) {
                if (describable.getId() == s && AndroidUtils.isPackageInstalled(context, describable.getPackageName())) {
                    additionalActions.add(describable);
                }
            }
        }
        return additionalActions;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set rootView. It clears the background of the container
        // holding the content view, so only the layout's own background is drawn.
        ViewParent parent = rootView.getParent();
        if (parent != null && parent instanceof View) {
            ((View) parent).setBackground(null);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getWindow can return null. The translucent-status flag lets the sheet's window extend
        // under the status bar.
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog", container);
        rootView = inflater.inflate(R.layout.dialog_share, null);
        platformsView = rootView.findViewById(R.id.platforms);
        dividerView = rootView.findViewById(R.id.platforms_divider);
        // The platform row is filled first, then the extra-action row. Both need a context to
        // inflate their item views.
        Context context = activityRef != null ? activityRef.get() : null;
        if (context != null) {
            populatePlatforms(context);
            addAdditionalActions(context);
        }
        View rootView1 = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog");
        return rootView1;
    }

    /**
     * Asks the subclass to fill a fresh list, then inflates one item per entry into the
     * additional_container row. Each listener captures its own action, calls onAdditionalAction
     * and then dismisses. Unlike the platform row, this row is not hidden when it is empty.
     */
    private void addAdditionalActions(Context context){
        List<ShareItemImpl> additionalActions = new ArrayList<>();
        loadAdditionalActions(additionalActions);

        LinearLayout container = (LinearLayout) ((HorizontalScrollView) rootView.findViewById(R.id.additional_actions))
                .findViewById(R.id.additional_container);

        for (final ShareItemImpl action : additionalActions) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_share, null, false);
            ImageView imageView = v.findViewById(R.id.iv_item_share_image);
            TextView textView = v.findViewById(R.id.tv_item_share_name);
            textView.setText(action.getLabelRes());
            imageView.setBackgroundResource(action.getIconRes());
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    onAdditionalAction(action);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            container.addView(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and ends after it, so the whole creation step is
        // measured. The resume and start overrides follow the same begin, super, end order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.by.butter.camera.share.BaseSharingDialog");
    }
}
