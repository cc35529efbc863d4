/*
 * Builds one FragmentProgamacao per tab, each from one schedule entry in the list passed in. The
 * tab count is taken as given and not from the list size.
 */
package com.app.yoursingleradio.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.yoursingleradio.fragments.FragmentProgamacao;
import com.app.yoursingleradio.models.ProgamacaoModel;

import java.util.ArrayList;

public class ProgamacaoTabAdapter extends FragmentPagerAdapter {

    int tabCount;
    ArrayList<ProgamacaoModel> progamacaoModels = new ArrayList<>();

    public ProgamacaoTabAdapter(FragmentManager fm, int tabCount, ArrayList<ProgamacaoModel> progamacaoModels) {
        super(fm);
        this.tabCount = tabCount;
        this.progamacaoModels = progamacaoModels;
    }

    @Override
    public Fragment getItem(int position) {

        // The mapping is rotated by one: tab 0 shows the last entry, index 6, and tab n shows
        // entry n minus 1, so tab 3 shows index 2. The list therefore needs at least seven
        // entries.
        switch (position) {
            case 0:
                return new FragmentProgamacao(progamacaoModels.get(6));

            case 1:
                return new FragmentProgamacao(progamacaoModels.get(0));

            case 2:
                return new FragmentProgamacao(progamacaoModels.get(1));

            case 3:
                return new FragmentProgamacao(progamacaoModels.get(2));
            case 4:
                return new FragmentProgamacao(progamacaoModels.get(3));
            case 5:
                return new FragmentProgamacao(progamacaoModels.get(4));
            case 6:
                return new FragmentProgamacao(progamacaoModels.get(5));
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
