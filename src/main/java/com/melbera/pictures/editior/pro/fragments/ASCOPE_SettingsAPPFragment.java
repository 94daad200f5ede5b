/*
 * onCreateView inflates the page and wires its three rows. Rate and share call back into the
 * hosting ASCOPE_MainHomeActivity, and the privacy row opens the stored link with an ACTION_VIEW
 * intent.
 */
package com.melbera.pictures.editior.pro.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.activities.ASCOPE_MainHomeActivity;

import unnamed.AdManager;

/**
 * Main screen page 2: rate the app, recommend it, and the privacy policy (shown only when the
 * stored settings give its link).
 */
public class ASCOPE_SettingsAPPFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_settings, container, false);
        // The cast requires ASCOPE_MainHomeActivity as the host. Any other activity makes it throw
        // ClassCastException when the page is created.
        final ASCOPE_MainHomeActivity activity = (ASCOPE_MainHomeActivity) getActivity();
        view.findViewById(R.id.settingsRate).setOnClickListener(v -> activity.onActionRateUs());
        view.findViewById(R.id.settingsShare).setOnClickListener(v -> activity.onShareApp());
        View privacy = view.findViewById(R.id.settingsPrivacy);
        // An empty link hides the row, and a gone view receives no clicks, so the listener fires
        // only with a non-empty address.
        privacy.setVisibility(AdManager.privacyPolicyLink.isEmpty() ? View.GONE : View.VISIBLE);
        privacy.setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdManager.privacyPolicyLink))));
        return view;
    }
}
