/*
 * Maps a theme name, fixed at construction, to an Android style and a primary color resource, both
 * methods checking the same five names.
 */
package com.app.yoursingleradio.utilities;

import android.content.Context;

import com.app.yoursingleradio.R;

public class Theme {
    private String theme;
    public Theme( String theme){
        this.theme=theme;
    }


    /**
     * Overlays the matching style on the context's theme with force true, so its attributes
     * replace existing ones; an unmatched name applies nothing, and a null name throws.
     */
    public void setTheme(Context context){


        if(theme.equals("AppTheme")){
            context.getTheme().applyStyle(R.style.AppTheme, true);
        }
        if(theme.equals("tema01")){
            context.getTheme().applyStyle(R.style.AppTheme1, true);
        }
        if(theme.equals("tema02")){
            context.getTheme().applyStyle(R.style.AppTheme2, true);
        }
        if(theme.equals("tema03")){
            context.getTheme().applyStyle(R.style.AppTheme3, true);
        }
        if(theme.equals("tema04")){
            context.getTheme().applyStyle(R.style.AppTheme4, true);
        }



    }

    /**
     * Returns a resource id, not a resolved color; any unmatched name falls back to colorPrimary,
     * the same as AppTheme.
     */
    public int getPrimaryColor(){


        if(theme.equals("AppTheme")){
            return R.color.colorPrimary;
        }
        if(theme.equals("tema01")){
            return R.color.colorPrimary1;
        }
        if(theme.equals("tema02")){
            return R.color.colorPrimary2;
        }
        if(theme.equals("tema03")){
            return R.color.colorPrimary3;
        }
        if(theme.equals("tema04")){
            return R.color.colorPrimary4;
        }else return R.color.colorPrimary;



    }
}
