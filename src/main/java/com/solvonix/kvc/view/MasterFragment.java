package com.solvonix.kvc.view;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Base of the app's fragments.
 */
public class MasterFragment extends Fragment {

    /**
     * The drawable whose resource name is given, e.g. a logo named in BuildConfig.
     */
    public Drawable getDrawable(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return ContextCompat.getDrawable(getContext(), id);
    }
}
