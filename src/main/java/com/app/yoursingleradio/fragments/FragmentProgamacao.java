/*
 * Shows one schedule entry's HTML description in a WebView. The model constructor also stores that
 * description in the fragment's arguments, and onCreateView reads it back from there, so the page
 * survives the system rebuilding the fragment.
 */
package com.app.yoursingleradio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.app.yoursingleradio.R;
import com.app.yoursingleradio.models.ProgamacaoModel;

public class FragmentProgamacao extends Fragment {

    private ProgamacaoModel model = new ProgamacaoModel();

    /**
     * The system rebuilds the fragment after a restore with this constructor; its description then
     * comes from the arguments.
     */
    public FragmentProgamacao() {
    }

    public FragmentProgamacao(ProgamacaoModel model) {
        this.model = model;
        Bundle arguments = new Bundle();
        arguments.putString("descricao", model.getDescricao());
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progamacao, container, false);

        WebView webView = view.findViewById(R.id.webView);
        // The arguments override the model field, so after a restore the saved description
        // replaces the empty default model's value.
        if (getArguments() != null) {
            model.setDescricao(getArguments().getString("descricao"));
        }
        String descricao = model.getDescricao();
        // Any description that contains the text null, for example "<p>null</p>", is replaced by a
        // fixed placeholder message.
        webView.loadDataWithBaseURL(null, descricao.contains("null") ? "Sem Programação" : descricao, "text/html", "utf-8", null);

        return view;
    }
}
