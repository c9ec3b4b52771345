/*
 * Base fragment giving subclasses a layout resource id, its argument key and an image view field.
 */
package au.org.alririo.moneytracker.fragments;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class BaseOnboardFragment extends Fragment {

    protected static final String ARG_LAYOUT_RES_ID = "layoutResId";
    protected int layoutResId;

    protected ImageView mOnboardImg;

}
