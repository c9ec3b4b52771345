/*
 * Gives every fragment in the app shared helpers: optional ButterKnife binding of a toolbar and
 * its title text, action-bar setup with an optional back arrow, status-bar and text colouring, a
 * locale-formatted date string, and paired slide and fade activity transitions. A subclass calls
 * baseInitialise with its inflated root view before it reads any bound field, then runs its own
 * initialise. onDestroyView later releases the bindings that baseInitialise created, so the
 * fragment holds no views once its view is destroyed.
 */
package au.org.alririo.moneytracker.fragments;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseFragment extends Fragment {

    /**
     * Both toolbar fields are marked optional, so a layout without these ids still binds and
     * leaves the fields null.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @BindView(R.id.toolbar_title_txt)
    TextView mToolbarTitleTxt;

    /**
     * Stays null until baseInitialise runs, which is why onDestroyView checks it before unbinding.
     */
    Unbinder mUnbinder;

    /**
     * Subclasses fill in their own view setup here; FragCredit calls it right after
     * baseInitialise, once the bound views exist.
     */
    abstract protected void initialise();

    protected void baseInitialise(View view) {
        mUnbinder = ButterKnife.bind(this, view);
    }

    protected static MainApplication getApp() {
        return MainApplication.getInstance();
    }

    /**
     * Formats the current moment as the full weekday name, a two-digit day of month and the full
     * month name, in the device's default locale.
     */
    protected String getLocaleDate() {
        Date todayDate = new Date();
        String pattern = "EEEE dd MMMM";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(todayDate);
    }

    /**
     * Installs mToolbar as the host's support action bar and then reads that action bar back, so
     * the host must be an AppCompatActivity. The back arrow, its icon and its accessibility label
     * are set only when backNavigation is true.
     */
    public void setupToolbar(String title, boolean backNavigation) {
            AppCompatActivity activity = ((AppCompatActivity) getActivity());
            activity.setSupportActionBar(mToolbar);
            ActionBar actionBar = (((AppCompatActivity) getActivity()).getSupportActionBar());
            if (backNavigation && actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
                actionBar.setHomeActionContentDescription(R.string.text_back);
            }

            // Hides and empties the custom title view so that only the action bar's own title, set
            // below, is shown.
            mToolbarTitleTxt.setVisibility(View.GONE);
            mToolbarTitleTxt.setText("");

            actionBar.setTitle(title);
    }

    /**
     * colour is a colour resource id, not a colour value; it is resolved through the activity's
     * resources. Nothing happens when the fragment is detached or its activity is finishing.
     */
    public void setStatusbarColour(int colour){

        if (getActivity() != null && !getActivity().isFinishing()) {

            // The window must draw system bar backgrounds, or the status bar colour set on the
            // next line is not shown.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(colour));

        }

    }



    /**
     * Unbinding clears the bound view references so they do not outlive the destroyed view tree;
     * the next onCreateView binds again through baseInitialise.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void setTextColour(TextView textView, int resId){
        // Context.getColor exists only from API 23 (M); older devices fall back to
        // Resources.getColor.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(textView.getContext().getColor(resId));
        } else {
            textView.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * overridePendingTransition affects the activity change that was just started or finished, so
     * these helpers belong right after startActivity or finish. This pair slides the new screen in
     * from the right as a forward step.
     */
    protected void transitionContinue(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The mirror of transitionContinue: slides in from the left for backward navigation.
     */
    protected void transitionBack(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Slides the incoming screen up while the outgoing one fades out.
     */
    protected void transitionMircoTaskBegin(Activity activity){
        activity.overridePendingTransition(R.anim.slide_up, R.anim.fadeout);
    }

    /**
     * Slides the closing screen out through the bottom while the one underneath fades in.
     */
    protected void transitionFinish(Activity activity){
        activity.overridePendingTransition(R.anim.slide_out_bottom, R.anim.fadein);
    }


}
