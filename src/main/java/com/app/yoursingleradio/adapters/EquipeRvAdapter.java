/*
 * Shows team members in a list, one row each, with name, program, a photo fetched by Picasso from
 * a fixed upload folder, and up to three social icons. RecyclerView calls onCreateViewHolder to
 * inflate a row and cache its views, then onBindViewHolder to fill that row from the member at a
 * position. An icon shows only when its link is non-empty, and tapping it hands the link to an app
 * that can view it.
 */
package com.app.yoursingleradio.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yoursingleradio.R;
import com.app.yoursingleradio.models.EquipeModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EquipeRvAdapter extends RecyclerView.Adapter<EquipeRvAdapter.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept by reference and not copied, so later changes to it show only
     * after the adapter is notified.
     */
    private List<EquipeModel> equipeModels;

    public EquipeRvAdapter(Context context, List<EquipeModel> equipeModels) {
        this.context = context;
        this.equipeModels = equipeModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_equipes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final EquipeModel equipe = equipeModels.get(position);

        // The empty-string prefix makes Java turn the value into text, so a null name shows as the
        // word null instead of throwing.
        holder.tv_nome.setText("" + equipe.getNome());
        holder.tv_programa.setText("PROGRAMA:   " + equipe.getPrograma());
        // The image file name is appended to a fixed folder URL, and Picasso sets the picture into
        // the row's photo view once it has loaded.
        Picasso.get().load("https://radio-host.example/app/upload/img_equipe/"+equipe.getImg_equipe()).into(holder.iv_foto);


        // A null link throws here. A member without the link hides the icon, so a recycled row
        // keeps no icon of an earlier member.
        if(equipe.getFacebook().length() >0) {
            holder.iv_facebook.setVisibility(View.VISIBLE);
            // A new listener is set on each bind and captures this bind's member, so a recycled
            // row opens its current member's link.
            holder.iv_facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(equipe.getFacebook());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // When no installed app can view the link, startActivity throws
                    // ActivityNotFoundException, and catching it leaves the tap with no effect
                    // beyond a logged stack trace.
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.iv_facebook.setVisibility(View.GONE);
        }

        if(equipe.getInstagram().length() >0){
            holder.iv_instagram.setVisibility(View.VISIBLE);
            holder.iv_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse(equipe.getInstagram());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.iv_instagram.setVisibility(View.GONE);
        }

        // The link is parsed as given, so its scheme decides which app opens it.
        if(equipe.getWhatsapp().length() >0){
            holder.iv_whatsapp.setVisibility(View.VISIBLE);
            holder.iv_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(equipe.getWhatsapp());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.iv_whatsapp.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (equipeModels != null ? equipeModels.size() : 0);
    }

    /**
     * View Holder class will get all views id here
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_facebook, iv_instagram, iv_whatsapp, iv_foto;
        public TextView tv_nome, tv_programa;

        /**
         * Each view is looked up once when the row is inflated, so a recycled row is bound without
         * searching the layout again.
         */
        public ViewHolder(View v) {
            super(v);
            iv_facebook = v.findViewById(R.id.iv_facebook);
            iv_instagram = v.findViewById(R.id.iv_instagram);
            iv_whatsapp = v.findViewById(R.id.iv_whatsapp);
            iv_foto = v.findViewById(R.id.iv_foto);
            tv_nome = v.findViewById(R.id.tv_nome);
            tv_programa = v.findViewById(R.id.tv_programa);

        }
    }
}
