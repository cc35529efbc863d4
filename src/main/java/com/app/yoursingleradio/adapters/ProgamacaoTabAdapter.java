package com.app.yoursingleradio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.yoursingleradio.fragments.FragmentProgamacao;
import com.app.yoursingleradio.models.ProgamacaoModel;

import java.util.ArrayList;

/**
 * Seven day tabs; tab 0 shows model 6 and tabs 1 to 6 show models 0 to 5, so the last model is
 * moved to the front.
 */
public class ProgamacaoTabAdapter extends FragmentPagerAdapter {

    int tabCount;
    ArrayList<ProgamacaoModel> progamacaoModels = new ArrayList<>();

    public ProgamacaoTabAdapter(FragmentManager fm, int tabCount, ArrayList<ProgamacaoModel> progamacaoModels) {
        super(fm);
        this.tabCount = tabCount;
        this.progamacaoModels = progamacaoModels;
    }

    /**
     * Needs at least seven models, or get throws for the missing index; positions past 6 give
     * null, which the pager cannot show.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                // Example: position 0 reads index 6, position 3 reads index 2.
                FragmentProgamacao fragmentProgamacao0 = new FragmentProgamacao(progamacaoModels.get(6));
                return fragmentProgamacao0;

            case 1:
                FragmentProgamacao fragmentProgamacao1 = new FragmentProgamacao(progamacaoModels.get(0));
                return fragmentProgamacao1;

            case 2:
                FragmentProgamacao fragmentProgamacao2 = new FragmentProgamacao(progamacaoModels.get(1));
                return fragmentProgamacao2;

            case 3:
                FragmentProgamacao fragmentProgamacao3 = new FragmentProgamacao(progamacaoModels.get(2));
                return fragmentProgamacao3;
            case 4:
                FragmentProgamacao fragmentProgamacao4 = new FragmentProgamacao(progamacaoModels.get(3));
                return fragmentProgamacao4;
            case 5:
                FragmentProgamacao fragmentProgamacao5 = new FragmentProgamacao(progamacaoModels.get(4));
                return fragmentProgamacao5;
            case 6:
                FragmentProgamacao fragmentProgamacao6 = new FragmentProgamacao(progamacaoModels.get(5));
                return fragmentProgamacao6;
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        // Must be at most 7 to stay within the cases above.
        return tabCount;
    }
}
