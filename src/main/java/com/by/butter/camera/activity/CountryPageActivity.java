/*
 * Shows the account API's country codes as a list and returns the tapped entry to the caller as
 * the activity result. The items list and the adapter's strings are filled together, so a row's
 * position indexes its CountryCodeItem; the fetch runs on the io scheduler and is disposed when
 * the screen is destroyed.
 */
package com.by.butter.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.activity.BaseActivity;
import app.network.callback.ResponseCallback;
import app.remote.api.AccountApi;

import com.by.butter.camera.entity.account.CountryCodeItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks the country of a phone number: lists the server's country codes and returns the tapped
 * one as "country_code_item".
 */
public class CountryPageActivity extends BaseActivity {

    /**
     * Parallel to the adapter's rows: index n here is the item shown in row n.
     */
    public final List<CountryCodeItem> items = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public Disposable loadDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // Until the fetch succeeds both lists are empty, so there is no row to tap.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra("country_code_item", items.get(position));
            setResult(RESULT_OK, result);
            finish();
        });

        // Results are delivered on the main thread, where the adapter may be changed.
        loadDisposable = AccountApi.INSTANCE.getCountryCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseCallback<List<CountryCodeItem>>() {
                    @Override
                    public void onSuccess(List<CountryCodeItem> codes) {
                        items.clear();
                        items.addAll(codes);
                        adapter.clear();
                        // Each row reads as the name and the display code joined by a single
                        // space.
                        for (CountryCodeItem item : codes) {
                            adapter.add(item.getName() + " " + item.getDisplayCode());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing keeps a late answer from filling the adapter of a destroyed screen.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }
}
