/*
 * Runs a one-off reachability check of the app's servers and shows the results as a text list. A
 * tap starts startDiagnostic, which builds an HTTP client from the app's factory and runs check
 * for each entry of ENDPOINTS in order on an I/O thread. The returned lines are added to the list
 * on the main thread as each server finishes. The button is disabled and the spinner shown while
 * the run lasts, and onDestroy disposes a run still going.
 */
package com.by.butter.camera.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.by.butter.camera.R;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;
import app.network.HttpClientFactory;
import app.network.callback.UrlUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hidden network check (three taps on the logo of the preview or settings screen): for each of
 * the app's servers it resolves the host and sends one request through the app's HTTP client,
 * and lists what came back and how long it took.
 */
public class NetworkDiagnosticActivity extends BaseActivity {

    public static final String[] ENDPOINTS = {
            UrlUtils.Endpoints.API_BASE_URL,
            UrlUtils.Endpoints.OSS_BASE_URL
    };

    public Button mBtnStartDiagnostic;
    public ProgressBar mProgressBar;
    public ListView mListResults;

    public ArrayAdapter<String> resultAdapter;
    public Disposable diagnosticDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_diagnostic);
        mBtnStartDiagnostic = findViewById(R.id.btn_start_diagnostic);
        mProgressBar = findViewById(R.id.progress_bar);
        mListResults = findViewById(R.id.list_result);
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListResults.setAdapter(resultAdapter);
        mProgressBar.setVisibility(View.GONE);
        mBtnStartDiagnostic.setOnClickListener(v -> startDiagnostic());
    }

    public void startDiagnostic() {
        // A second tap while a run is going does nothing.
        if (diagnosticDisposable != null && !diagnosticDisposable.isDisposed()) {
            return;
        }
        resultAdapter.clear();
        mBtnStartDiagnostic.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        final OkHttpClient client = HttpClientFactory.newBuilder().build();
        // concatMapIterable runs the servers one after another and keeps each server's lines
        // together, in the order of ENDPOINTS.
        diagnosticDisposable = Observable.fromArray(ENDPOINTS)
                .concatMapIterable(url -> check(client, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mBtnStartDiagnostic.setEnabled(true);
                    mProgressBar.setVisibility(View.GONE);
                })
                .subscribe(line -> resultAdapter.add(line), Throwable::printStackTrace);
    }

    /**
     * The lines for one server: its addresses (or the resolving error), then the answer to a
     * request of its base URL (or the request's error), each with the time taken.
     */
    public static List<String> check(OkHttpClient client, String url) {
        List<String> lines = new ArrayList<>();
        lines.add(url);
        String host = okhttp3.HttpUrl.get(url).host();
        // Each stage is timed on its own, because the clock restarts before the request.
        long start = System.currentTimeMillis();
        try {
            StringBuilder addresses = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (addresses.length() > 0) {
                    addresses.append(", ");
                }
                addresses.append(address.getHostAddress());
            }
            lines.add("DNS " + host + ": " + addresses + " (" + (System.currentTimeMillis() - start) + " ms)");
        } catch (Exception e) {
            // A failed lookup is listed and the request is still tried, so the HTTP line shows its
            // own result.
            lines.add("DNS " + host + ": " + e + " (" + (System.currentTimeMillis() - start) + " ms)");
        }
        start = System.currentTimeMillis();
        // Any status, including error codes such as 404, counts as an answer; only a thrown
        // exception goes to the catch. The response is closed on leaving the block.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            lines.add("HTTP " + response.code() + " " + response.message()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
        } catch (Exception e) {
            lines.add("HTTP " + e + " (" + (System.currentTimeMillis() - start) + " ms)");
        }
        return lines;
    }

    @Override
    public void onDestroy() {
        // Disposing stops further lines from reaching the adapter after the screen is gone.
        if (diagnosticDisposable != null) {
            diagnosticDisposable.dispose();
        }
        super.onDestroy();
    }
}
