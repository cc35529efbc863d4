/*
 * Fills rows from SobreModel entries, and each row is a full copy of the about layout. Five text
 * views get the name, version, developer, site and contact, while a WebView renders the HTML
 * description.
 */
package com.app.yoursingleradio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yoursingleradio.R;
import com.app.yoursingleradio.models.SobreModel;

import java.util.List;

public class SobreRvAdapter extends RecyclerView.Adapter<SobreRvAdapter.ViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference and not copied, and getItemCount reads its current size.
     */
    private List<SobreModel> aboutModels;

    public SobreRvAdapter(Context context, List<SobreModel> aboutModels) {
        this.context = context;
        this.aboutModels = aboutModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_about_us, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final SobreModel model = aboutModels.get(position);

        // The empty-string concatenation turns a null value into the text null instead of passing
        // null to setText.
        holder.nome.setText("" + model.getNome());
        holder.versao.setText("" + model.getVersao());
        holder.desenvolvedor.setText("" + model.getDesenvolvedor());
        holder.site.setText("" + model.getSite());
        holder.contato.setText("" + model.getContato());

        String sobre = model.getSobre();

        // The description is rendered as HTML in UTF-8. With a null base URL the page loads as
        // about:blank, so relative links or images in it have nothing to resolve against.
        holder.webView.loadDataWithBaseURL(null, sobre, "text/html", "utf-8", null);

    }

    @Override
    public int getItemCount() {
        return (aboutModels != null ? aboutModels.size() : 0);
    }

    /**
     * View Holder class will get all views id here
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nome, versao, desenvolvedor, site, contato, sobre;
        public WebView webView;

        /**
         * The views are found once here, and their ids come from the about layout inflated in
         * onCreateViewHolder.
         */
        public ViewHolder(View v) {
            super(v);
            nome = v.findViewById(R.id.tv_nome);
            versao = v.findViewById(R.id.tv_versao);
            desenvolvedor = v.findViewById(R.id.text_company);
            site = v.findViewById(R.id.text_website);
            contato = v.findViewById(R.id.text_contact);
            webView = v.findViewById(R.id.webView);

        }
    }
}
