/*
 * Builds the radio screen inside MainActivity. It hooks its toolbar into the activity's drawer,
 * registers itself for back presses, shows the loaded radio's name and drives the shared
 * RadioManager. atualizarBotao sets the play button's text and tint from RadioManager.isPlaying,
 * and it runs after each tap and on every onResume. With no radio loaded, the button is hidden and
 * gets no click listener.
 */
package com.app.yoursingleradio.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.yoursingleradio.Config;
import com.app.yoursingleradio.R;
import com.app.yoursingleradio.activities.MainActivity;
import com.app.yoursingleradio.services.RadioManager;
import com.app.yoursingleradio.utilities.Constant;

/**
 * The radio screen: plays the radio that the splash loaded, with a button that plays and stops it,
 * and asks before leaving the app on back.
 */
public class FragmentRadio extends Fragment implements MainActivity.OnBackClickListener {

    private RadioManager radioManager;
    private Button btn_play;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);

        // The cast requires MainActivity as the host; any other activity would throw
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        mainActivity.setupNavigationDrawer(toolbar);
        mainActivity.setOnBackClickListener(this);

        TextView radio_name = view.findViewById(R.id.radio_name);
        btn_play = view.findViewById(R.id.btn_play);
        // with returns one player shared across the app, so playback state survives this view
        // being rebuilt.
        radioManager = RadioManager.with();

        // Constant.itemRadio stays null when the panel gave no radio.
        if (Constant.itemRadio == null) {
            radio_name.setText("Nenhuma rádio carregada");
            btn_play.setVisibility(View.GONE);
            return view;
        }
        final String radio_url = Constant.itemRadio.getRadio_url();
        radio_name.setText(Constant.itemRadio.getRadio_name());
        // Checking isPlaying keeps a rebuilt view from restarting a stream that is already playing
        // or still preparing.
        if (Config.ENABLE_AUTO_PLAY && !radioManager.isPlaying()) {
            radioManager.play(radio_url);
        }
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioManager.isPlaying()) {
                    radioManager.stopServices();
                } else {
                    // isPlaying turns true as soon as play is called, before preparation, so the
                    // button reads Parar right after the tap.
                    radioManager.play(radio_url);
                }
                atualizarBotao();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The TV screen may have stopped the radio meanwhile.
        atualizarBotao();
    }

    private void atualizarBotao() {
        boolean tocando = radioManager.isPlaying();
        // tocando picks both the label and the tint colour, so the two cannot disagree.
        btn_play.setText(tocando ? "Parar" : "Tocar");
        btn_play.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), tocando ? R.color.tocando : R.color.parado)));
    }

    @Override
    public boolean onBackClick() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.app_name)
                .setMessage("Deseja sair do aplicativo?")
                .setPositiveButton("Sim", (dialog, which) -> {
                    radioManager.stopServices();
                    requireActivity().finish();
                })
                .setNegativeButton("Não", null)
                .show();
        // Always returns true, after showing the dialog. Only Sim leaves the app, and it stops and
        // releases the player before finishing the activity. Não only dismisses the dialog.
        return true;
    }
}
