/*
 * Sets up the app-wide state of each Android process of the app: it installs MultiDex before
 * anything else runs, then works out from the process name whether this is the main process, the
 * edit process or another one. Only the main and edit processes get the full setup in initProcess.
 * That setup covers analytics, monitoring, event bus, Realm caches, account restore, the
 * OkHttp-backed Fresco pipeline, the RxJava global error handler and the resource resolver. The
 * main process also registers feedback, splash and activity tracking. The initialized flag records
 * that this setup finished, and onTrimMemory reads it before touching Fresco.
 */
package com.by.butter.camera;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.by.butter.camera.activity.FeedbackActivity;
import com.by.butter.camera.activity.NotificationActivity;
import com.by.butter.camera.activity.TrimActivity;
import com.by.butter.camera.gallery.GalleryActivity;
import com.by.butter.camera.splash.SplashScreenActivity;
import com.by.butter.camera.layout.ResHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import app.analytics.AnalyticsTracker;
import app.network.error.ServiceException;
import app.security2.FeatureConfig2;
import app.params.DeviceInfo;
import app.event.EventBusUtils;
import app.network.HttpClientFactory;
import app.channel.AppInfo;
import app.network.RequestInterceptor;
import app.splash.LaunchActivity;
import com.by.butter.camera.monitor.MonitorAgent;
import app.cache.CacheRealmManager;
import app.cache.PersistenceRealmManager;
import app.launcher.icon.AndroidUtils;
import app.account.AccountManager;
import app.config.AppIntents;
import app.core.ResourceRegistry;
import app.core.AppInitializer;
import app.shader.loader.UriFactory;
import app.media.QiyuHelper;
import app.launcher.SplashRegistry;
import app.launcher.Tracker;

import app.core.CharResourceMap;

import timber.log.Timber;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.OkHttpClient;

@NBSInstrumented
public class ButterApplication extends Application {

    /**
     * Process kinds returned by parseProcessType and stored in processType; processNone also means
     * initProcess was skipped.
     */
    public static final int processMain = 0;
    public static final int processNone = -1;
    public static final int processEdit = 1;

    public static final String appKey = "YOUR_UMENG_APP_KEY";
    /**
     * Assigned at the start of onCreate, so it is null before the platform creates the application
     * object.
     */
    public static ButterApplication instance;
    /**
     * Set only at the end of initProcess, so it stays false in processes classified as
     * processNone.
     */
    public boolean initialized;
    public int processType = processNone;

    public static ButterApplication getInstance() {
        return instance;
    }

    /**
     * 初始化网络请求
     */
    private void initNetwork() {
        // The request interceptor is added before the builder is wrapped by the NBS
        // instrumentation. Fresco then fetches images through this client, with downsampling
        // enabled.
        OkHttpClient.Builder builder = HttpClientFactory.newBuilder();
        builder.addInterceptor(new RequestInterceptor());
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, NBSOkHttp3Instrumentation.builderInit(builder)).setDownsampleEnabled(true).build());
    }


    /**
     * 初始化RxJava
     */
    private void initRxErrorHandler() {
        // Replaces RxJava's default global handler, which would otherwise pass every undeliverable
        // error, such as one raised after a disposal, to the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable e) throws Exception {
                Throwable throwable = e;
                // Unwraps UndeliverableException to its cause. If the cause is null, none of the
                // checks below match and a null throwable is logged.
                if (e instanceof UndeliverableException) {
                    throwable = e.getCause();
                }
                // Network failures, service errors and interruptions are expected after a stream
                // has been disposed, so they are dropped silently.
                if ((throwable instanceof IOException) || (throwable instanceof SocketException)) {
                    return;
                }
                if (throwable instanceof ServiceException) {
                    return;
                }
                if (throwable instanceof InterruptedException) {
                    return;
                }
                // Hand these over to the thread's uncaught exception handler
                if ((throwable instanceof NullPointerException) ||
                        (throwable instanceof IllegalArgumentException)) {
                    // These usually mean a bug in the app or an operator, so they are rethrown to
                    // the crash path rather than swallowed.
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }
                // IllegalStateException
                if (throwable instanceof IllegalStateException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }

                // Anything else is only logged; it neither crashes the app nor reaches any stream.
                Timber.e(throwable, "Undeliverable exception received, not sure what to do");
            }
        });
    }

    public int getProcessType() {
        return processType;
    }

    @Override
    public void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // Called after super.attachBaseContext because MultiDex needs the attached base context.
        // It must also come before code from secondary dex files is loaded.
        MultiDex.install(this);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // Set first so getInstance works for code called during the initialization below.
        instance = this;

        String processName = AndroidUtils.getCurrentProcessName(this);
        Timber.d("process: %s", processName);

        // Set the data directory suffix to process name, let WebView run at different process normally
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String suffix = processName.replace("com.by.butter.camera", "").replace(":", "");
            if (!suffix.isEmpty()) {
                WebView.setDataDirectorySuffix(suffix);
            }
        }


        // A process named outside the package prefix, or an unrecognised sub-process, gets
        // processNone and skips all initialization.
        processType = parseProcessType(processName);
        if (processType != processNone) {
            initProcess(processType);
        }

        if (FeatureConfig2.DebugConfig.isEnabled()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        NBSAppInstrumentation.applicationCreateEndIns();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Timber.d("onTrimMemory: %s", level);
        // Fresco is initialized only inside initProcess, so the cache clear is skipped in
        // processes that never ran it.
        if (initialized) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    // Maps the process name to processMain, processEdit or processNone
    private int parseProcessType(String processName) {
        // An empty name is treated as the main process. For example, "com.by.butter.camera" gives
        // processMain and "other.app" gives processNone, because the prefix does not start at
        // index 0.
        if (TextUtils.isEmpty(processName) || processName.equals("com.by.butter.camera")) {
            return processMain;
        }
        if (processName.indexOf("com.by.butter.camera") == 0) {
            // Removes the package prefix, then compares what remains, such as ":edit", with the
            // edit_process string resource.
            processName = processName.replace("com.by.butter.camera", "");
            if (processName.equals(getString(R.string.edit_process))) {
                return processEdit;
            }
        }
        return processNone;
    }

    /**
     * Runs once per process from onCreate, only for the main and edit processes. It ends by
     * setting initialized.
     */
    private void initProcess(final int processType) {
        if (FeatureConfig2.DebugConfig.isEnabled()) {
            Timber.plant(new Timber.DebugTree());
        }


        AppInitializer.INSTANCE.init(false, this, 1595);
        UriFactory.INSTANCE.registerDecoder();
        DeviceInfo.INSTANCE.init(this);

        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(this, appKey, AppInfo.getChannel());
        MobclickAgent.startWithConfigure(config);
        if (processType != processNone) {
            MonitorAgent.init(this);
        }
        EventBusUtils.init(this);
        CacheRealmManager.init(this);
        PersistenceRealmManager.init(this);
        // The saved account is restored before it is synchronised.
        AccountManager.INSTANCE.restore();
        AccountManager.INSTANCE.sync();

        // Network
        initNetwork();

        // Handle RxError
        initRxErrorHandler();

        // The context argument is ignored; each id is mapped through CharResourceMap.
        ResourceRegistry.setResolver(new ResHelper.ResourceResolver() {
            @Override
            public int resolve(Context context, int id) {
                return CharResourceMap.lookup(id);
            }
        });

        AnalyticsTracker.INSTANCE.init(this);

        // Feedback, splash and activity tracking are registered only in the main process, not in
        // the edit process.
        if (processType == processMain) {
            QiyuHelper.INSTANCE.init(this, FeedbackActivity.class, AppIntents.feedbackIntent(getString(R.string.feedback_source_float_notification)));
        }

        if (processType == processMain) {
            SplashRegistry.INSTANCE.register(this, SplashScreenActivity.class);
            Tracker.INSTANCE.registerClasses(new Class[]{LaunchActivity.class});
            Tracker.INSTANCE.registerActivities(SplashScreenActivity.class,
                    GalleryActivity.class, TrimActivity.class, NotificationActivity.class
            );


        }

        initialized = true;

    }

}
