package au.org.alririo.moneytracker.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.utils.LocaleHelper;

import java.util.Locale;

import timber.log.Timber;

/**
 * An on-boarding fragment
 */
public class FragOnboarding extends BaseOnboardFragment
{

    /**
     * Called to do initial creation of a fragment. This is called after onAttach(Activity) and before onCreateView(LayoutInflater, ViewGroup, Bundle).
     * @param savedInstanceState saved data if available otherwise null
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this argument, layoutResId keeps whatever value the base class gives it.
        if (getArguments() != null && getArguments ().containsKey (ARG_LAYOUT_RES_ID))
        {
            layoutResId = getArguments ().getInt (ARG_LAYOUT_RES_ID);
        }

        // getResourceEntryName throws if layoutResId is not a valid resource id, so a bad argument
        // fails here on create.
        Timber.e(" onCreate:" + getActivity().getResources().getResourceEntryName(layoutResId));
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     * This is called after onStop() and before onDestroy(). It is called regardless of whether onCreateView(LayoutInflater, ViewGroup, Bundle) returned a non-null view.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Timber.e(" onDestroyView:" + getActivity().getResources().getResourceEntryName(layoutResId));
        // Drops the image reference so this fragment does not hold on to the detached view
        // hierarchy.
        mOnboardImg = null;
    }

    /**
     * Set a hint to the system about whether this fragment's UI is currently visible to the user.
     * @param isVisibleToUser true if this fragment's UI is currently visible to the user (default), false if it is not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser)
        {
            // only log when the fragment is added
            if (isAdded())
            {
                Timber.e(" show:" + getClass().getSimpleName() + " layout:" + getActivity().getResources().getResourceEntryName(layoutResId));
            }
        }
        else
        {
            if (isAdded())
            {
                Timber.e(" hide :" + getClass().getSimpleName() + " layout:" + getActivity().getResources().getResourceEntryName(layoutResId));
            }
        }
    }

    /**
     * Called when the fragment is no longer in use. This is called after onStop() and before onDetach().
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Create the view hierarchy for this Fragment
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View to display
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // inflate layout based on layoutResId specified
        View view = inflater.inflate (layoutResId, container, false);

        // If the inflated layout has no onboard_img view, mOnboardImg is left null.
        mOnboardImg = (ImageView) view.findViewById (R.id.onboard_img);
        Timber.e(" onCreateView:" + getActivity().getResources().getResourceEntryName(layoutResId));
        return view;
    }

    /**
     * create onboarding fragment based on layoutResId (layout)
     * @param layoutResId layout resource id to create from
     * @return FragOnboarding
     */
    public static FragOnboarding newInstance(int layoutResId)
    {
        FragOnboarding fragModel = new FragOnboarding ();

        Bundle args = new Bundle ();
        // Storing the id in the arguments Bundle rather than a field lets it survive when the
        // system recreates the fragment.
        args.putInt (ARG_LAYOUT_RES_ID, layoutResId);
        fragModel.setArguments (args);

        return fragModel;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Reads the locale only after super.onAttach, so getContext() already returns the attached
        // context.
        Locale current = LocaleHelper.getCurrentLocale(getContext());
        Timber.e( " locale:" + current.getLanguage() +", country:" + current.getCountry()  );
        Timber.e( " default locale :" + Locale.getDefault().getLanguage() );
    }
}
