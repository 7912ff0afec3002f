// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by any registry): the chat
// screen. No Qiyu server can be reached here, so it shows its title and says the chat is not available.
package com.qiyukf.unicorn.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
    private static final String TITLE = "title";

    static ServiceMessageFragment newInstance(String title) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(getArguments().getString(TITLE) + "\nCustomer service chat is not available.");
        return view;
    }
}
