/*
 * Shows and edits the signed-in user's profile: display name and phone number come from the
 * Firebase user; gender, location and date of birth come from a Profile record in the app
 * database; language and currency are app-wide settings. onCreate binds the views and loads the
 * option lists for the app's country. onResume then makes sure a database session exists,
 * registers for connection-status changes, and either repaints from the cached Profile or fetches
 * it through mProfileCallback, which repaints through updateProfileList. Each picker writes its
 * choice into mProfile, repaints, and saves the value to the database or to preferences. The
 * mFirebaseUserReloading flag keeps the name and phone rows disabled after a successful name or
 * phone change until a Firebase user reload finishes.
 */
package au.org.alririo.moneytracker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.BuildConfig;
import au.org.alririo.moneytracker.MainApplication;
import au.org.alririo.moneytracker.R;
import au.org.alririo.moneytracker.database.MoneyTrackerDB;
import au.org.alririo.moneytracker.interfaces.ConnectionStatusCallback;
import au.org.alririo.moneytracker.interfaces.CustomDialogCallback;
import au.org.alririo.moneytracker.interfaces.FilterDialogCallback;
import au.org.alririo.moneytracker.interfaces.GetProfileCallback;
import au.org.alririo.moneytracker.interfaces.ReturnHomeCallback;
import au.org.alririo.moneytracker.listeners.GetProfileListener;
import au.org.alririo.moneytracker.models.Profile;
import au.org.alririo.moneytracker.utils.AnalyticsManager;
import au.org.alririo.moneytracker.utils.Constants;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.FilterDialog;
import au.org.alririo.moneytracker.utils.Formatter;
import au.org.alririo.moneytracker.utils.LocaleHelper;
import au.org.alririo.moneytracker.utils.LogoutDialog;
import au.org.alririo.moneytracker.utils.SecurePreferences;
import au.org.alririo.moneytracker.utils.StringHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * Assigned to mReturnHomeCallback in initialise, so onReturnHome finishes this screen with the
 * back transition. Also serves as the birthday picker's date listener and as the database's
 * connection-status listener.
 */
public class ProfileActivity extends BaseActivity implements ReturnHomeCallback, DatePickerDialog.OnDateSetListener, ConnectionStatusCallback {

    /**
     * Gender, location and birthday value labels. Gender and location are stored in the Profile as
     * index strings into mGenderList and mLocationList, not as display text.
     */
    @BindView(R.id.gender_input_txt)
    TextView mGenderTxt;

    @BindView(R.id.location_input_txt)
    TextView mLocationTxt;

    @BindView(R.id.birthday_input_txt)
    TextView mBirthdayTxt;

    /**
     * Flag icon beside the language label, switched between the UK and KH drawables in
     * updateProfileList.
     */
    @BindView(R.id.arrow_language_img)
    ImageView mLanguageImg;

    @BindView(R.id.language_input_txt)
    TextView mLanguageTxt;

    @BindView(R.id.location_holder_rel)
    RelativeLayout mProvinceLyt;

    @BindView(R.id.currency_input_txt)
    TextView mCurrencyTxt;

    /**
     * Hidden for Facebook-linked accounts in updateProfileList, and enabled or disabled together
     * with mProfileNameLyt.
     */
    @BindView(R.id.phone_holder_rel)
    RelativeLayout mPhoneLyt;

    /**
     * Made visible when the database reports offline or a connection failure, and hidden again on
     * reconnect.
     */
    @BindView(R.id.logout_alert_img)
    ImageView mLogoutAlertImg;

    @BindView(R.id.phone_input_txt)
    TextView mProfilePhoneNoTxt;

    /**
     * Both name labels are filled from the Firebase display name in setFirebaseUserInfo.
     */
    @BindView(R.id.user_name_input_txt)
    TextView mProfileNameTxt;

    @BindView(R.id.user_name_large_txt)
    TextView mProfileNameLrgTxt;

    @BindView(R.id.name_holder_rel)
    RelativeLayout mProfileNameLyt;

    /**
     * The row labels are greyed together with their values whenever the name and phone rows are
     * disabled.
     */
    @BindView(R.id.label_name_txt)
    TextView mProfileNameLblTxt;

    @BindView(R.id.label_phone_txt)
    TextView mProfilePhoneLblTxt;


    /**
     * Filled once in initialise as "<version label> (versionName), versionCode".
     */
    @BindView(R.id.app_version_txt)
    TextView mAppVersionTxt;

    /**
     * Set true only when ChangeNameActivity or UpdatePhoneNoActivity returns its success code.
     * While true, onResume keeps the name and phone rows disabled and refetches the profile, and
     * onDetectOnline leaves those rows alone. It is cleared when the Firebase user reload
     * completes with the activity alive, when the profile fetch fails, or on any other activity
     * result.
     */
    private boolean mFirebaseUserReloading;

    /**
     * These initial values are replaced in initialise from the application and LocaleHelper. They
     * choose the preselected picker entry and the labels shown in updateProfileList.
     */
    private CurrencyType mCurrencyType = CurrencyType.RIEL;
    private String mLanguage = "km"; // Assuming default is Khmer
    /**
     * Both lists are loaded once in initialise from string arrays. A stored location of "3", for
     * example, is displayed as mLocationList.get(3).
     */
    private List<String> mLocationList;
    private List<String> mGenderList;
    /**
     * Stays null until the first fetch succeeds or until a picker or the date callback creates an
     * empty Profile to hold a new choice.
     */
    private Profile mProfile;

    private SecurePreferences mPrefs;

    /**
     * Builds an explicit intent with no extras.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initialise, because initialise writes to the bound
        // mAppVersionTxt.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // bind the views
        mUnbinder = ButterKnife.bind(this);
        baseInitialise(this, this);

        initialise();
    }

    /**
     * Reads the app currency, the current language and the country once, so a change made
     * elsewhere only shows after the activity is recreated.
     */
    protected void initialise() {
        mReturnHomeCallback = this;

        setupToolbar(getString(R.string.menu_profile), true);
        setStatusbarColour(R.color.white);

        mAppVersionTxt.setText(getString(R.string.txt_version) + " (" + BuildConfig.VERSION_NAME + "), " + BuildConfig.VERSION_CODE); // show the app version

        mPrefs = getApp().getPreferences(this);

        mCurrencyType = getApp().getAppCurrency();
        mLanguage = LocaleHelper.getLanguage(this);

        // config location list
        if (getApp().getAppCountry() == MainApplication.Country.PH) {
            mLocationList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.location_list_ph)));
        } else {
            mLocationList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.location_list_kh)));
        }

        // config gender list
        mGenderList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender_list)));
    }

    /**
     * Runs on first show and on every return, including straight after onActivityResult, so the
     * reload flag set there is already visible here.
     */
    @Override
    protected void onResume() {
        Timber.e(" onResume");
        getApp().trackScreenView(this, "PROFILE_HOME");

        // The name and phone rows are editable only while online and while no post-edit reload is
        // pending.
        if (mFirebaseUserReloading || !isNetworkAvailable()) {
            disableFirebaseFields();
        } else {
            enableFirebaseFields();
        }

        // get the db
        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();

        // if the database hasn't been authenticated, then restart a session
        if (!moneyTrackerDB.isAuthenticated() || moneyTrackerDB.getFirebaseAuth().getCurrentUser() == null) {
            moneyTrackerDB.startSession();
        }

        // handle offline/online connections
        moneyTrackerDB.addConnectionStatusCallback(this);

        super.onResume();

        // update the lists
        if (mProfile != null && !mFirebaseUserReloading) {
            updateProfileList(mProfile, false);
        } else {
            // check if firebase user name is present
            if (mProfileNameTxt.getText().toString().isEmpty()) {
                disableFirebaseFields();
                setFirebaseUserInfo(moneyTrackerDB.getFirebaseAuth().getCurrentUser());
            }
            // Create profile listener to retrieve the users profile
            moneyTrackerDB.getUserProfile(new GetProfileListener(mProfileCallback), null);
        }

    }

    // call back for the profile downloading
    GetProfileCallback mProfileCallback = new GetProfileCallback() {
        // A null profile from the database is replaced by an empty Profile so the pickers and
        // repaints always have an object. The repaint passes true, which reloads the Firebase user
        // before re-enabling the name and phone rows.
        @Override
        public void onGetProfileSuccess(DataSnapshot dataSnapshot, Profile profile) {
            Timber.e(" Profile Callback success");
            if (profile != null) {
                mProfile = profile;
            } else {
                // create a new profile
                Timber.e(" Creating new profile!");
                mProfile = new Profile();
            }
            // only update the views if the activity is active
            if (!isFinishing() && !isDestroyed()) {
                updateProfileList(mProfile, true); // reload the firebase user profile
            } else {
                Timber.i("Activity finishing");
            }
        }

        // Clearing the flag lets onDetectOnline and the next onResume enable the name and phone
        // rows again. mProfile stays null, so the next onResume fetches again.
        @Override
        public void onGetProfileFailure(DatabaseError databaseError) {
            Timber.e(databaseError.getMessage());
            // re-enable listeners
            mFirebaseUserReloading = false;
        }
    };

    /**
     * Repaints every row from the given profile and from the fields mLanguage, mCurrencyType and
     * the current Firebase user. With isDownloadFBUserProfile true, the name and phone are filled
     * only after an asynchronous Firebase reload. With false, they are filled straight from the
     * cached user.
     */
    private void updateProfileList(final Profile profile, boolean isDownloadFBUserProfile) {
        // get the db
        MoneyTrackerDB moneyTrackerDB = getApp().getMoneyTrackerDB();

        final FirebaseUser currentUser = moneyTrackerDB.getFirebaseAuth().getCurrentUser();
        if (isDownloadFBUserProfile) {
            // if coming from firebase, we need to reload the user
            final FirebaseUser firebaseUser = moneyTrackerDB.getFirebaseAuth().getCurrentUser();
            // The reload is asynchronous, so the profile rows below are painted first. The name
            // and phone rows are enabled only when the reload succeeds, but the reload flag is
            // cleared whenever it completes while the activity is alive.
            firebaseUser.reload().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // update the views if not finishing
                    if (!isFinishing() && !isDestroyed()) {
                        if (task.isSuccessful()) {
                            // update the firebase user name and phone no
                            setFirebaseUserInfo(firebaseUser);
                            // enable the firebase fields
                            enableFirebaseFields();
                        }
                        // re-enable activity listeners
                        mFirebaseUserReloading = false;
                    } else {
                        Timber.e(" FirebaseUser.reload.onComplete - Activity finishing/destroyed");
                    }
                }
            });
        } else {
            // A null currentUser leaves the name and phone labels unchanged, because
            // setFirebaseUserInfo ignores null.
            setFirebaseUserInfo(currentUser); // update the firebase user name and phone no
        }

        // update profile fields
        if (profile != null) {
            mGenderTxt.setText(profile.getGender() != null ? profile.getGender() : "");
            // The stored gender is an index string, so "1" shows mGenderList.get(1). A null or
            // empty value shows a blank label.
            String genderTxt = profile.getGender() != null && profile.getGender().length() > 0 ? mGenderList.get(Integer.parseInt(profile.getGender())) : "";
            mGenderTxt.setText(genderTxt);

            // Location works the same way, indexing the country's list chosen in initialise.
            String locationTxt = profile.getLocation() != null && profile.getLocation().length() > 0 ? mLocationList.get(Integer.parseInt(profile.getLocation())) : "";
            mLocationTxt.setText(locationTxt);

            // configure date of birth
            if (profile.getDOB() != null) {
                // dob starts as the current time, so if the stored text cannot be parsed, today's
                // date is displayed.
                Date dob = new Date();
                // Birthdays are stored in the fixed English "d MMM yyyy" form, for example "5 Mar
                // 1990", matching what onDateSet writes. Only the displayed text uses the current
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
                try {
                    dob = sdf.parse(profile.getDOB());
                } catch (ParseException e) {
                    Timber.e("Exception: " + e.getLocalizedMessage());
                }
                // Use locale formatter
                String dobTxt = Formatter.formatDate(dob, "d MMM yyyy", LocaleHelper.getCurrentLocale(this));
                mBirthdayTxt.setText(dobTxt);
                // Teal marks a completed birthday; the pale colour goes with the "not completed"
                // text.
                mBirthdayTxt.setTextColor(getResources().getColor(R.color.teal));
            } else {
                mBirthdayTxt.setText(getString(R.string.text_not_completed));
                mBirthdayTxt.setTextColor(getResources().getColor(R.color.very_light_pink_two));
            }
        } else {
            // With no profile, all three rows are reset to their empty or not-completed state.
            mGenderTxt.setText("");
            mLocationTxt.setText("");
            mBirthdayTxt.setText(getString(R.string.text_not_completed));
            mBirthdayTxt.setTextColor(getResources().getColor(R.color.very_light_pink_two));
        }

        // update the language
        mLanguageTxt.setText(getString(mLanguage.equalsIgnoreCase("km") ? R.string.text_khmer : R.string.text_english));
        // "km" selects the Khmer label and any other code selects English. The flag is tested the
        // other way round: English shows the UK flag and any other code shows the KH flag.
        mLanguageImg.setImageDrawable(getDrawable(mLanguage.equalsIgnoreCase(Locale.ENGLISH.getLanguage()) ? R.drawable.ic_uk : R.drawable.ic_kh));

        // update the currency
        mCurrencyTxt.setText(mCurrencyType.getShortName());

        // update phone number lyt
        if (currentUser != null) {
            // check if a facebook user, if so then hide the phone no field
            boolean isFacebookUser = false;
            // Provider id "facebook.com" marks a Facebook-linked account. Those accounts get no
            // phone row. When there is no current user, the row keeps its previous visibility.
            for (UserInfo userInfo : currentUser.getProviderData()) {
                if (userInfo.getProviderId().equalsIgnoreCase("facebook.com")) {
                    isFacebookUser = true;
                    break;
                }
            }

            if (isFacebookUser) {
                mPhoneLyt.setVisibility(View.GONE);
            } else {
                mPhoneLyt.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Used both by the toolbar home action through mReturnHomeCallback and at the end of logout.
     */
    @Override
    public void onReturnHome() {
        finish();
        transitionBack(); // transition animation
    }

    /**
     * Only a child's success code sets the reload flag, because only then has the Firebase user
     * changed. Any other request or result clears it, so onResume enables the rows again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.e(" onActivityResult, request:" + requestCode + ", result:" + resultCode);
        if (requestCode == Constants.ACTIVITY_CHANGE_NAME) {
            // returning from change name activity
            if (resultCode == Constants.ACTIVITY_RESULT_CHANGE_NAME_SUCCESS) {
                // expect a name change, so disable our listener as it is listening to change
                mFirebaseUserReloading = true;
            } else {
                mFirebaseUserReloading = false;
            }
        } else if (requestCode == Constants.ACTIVITY_UPDATE_PHONE_NO) {
            // returning from change phone no activity
            if (resultCode == Constants.ACTIVITY_RESULT_UPDATE_PHONE_SUCCESS) {
                // expect a phone no change, so disable our listener as it is listening to change
                mFirebaseUserReloading = true;
            } else {
                mFirebaseUserReloading = false;
            }
        } else {
            mFirebaseUserReloading = false;
        }
    }

    /**
     * Inflates a menu resource with no actions, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.no_menu, menu);
        return true;
    }

    /**
     * Date-picker callback. For example, choosing 5 March 1990 stores "5 Mar 1990" in the profile
     * and the database, and posts only "1990" to analytics together with the user id.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Date setDate = DateHelper.getDate(year, monthOfYear, dayOfMonth);

        // update the profile
        String dobTxt = Formatter.formatDate(setDate, "d MMM yyyy", new Locale("en"));
        // The picker can be opened before the first fetch returns, so an empty Profile is created
        // to hold the date.
        if (mProfile == null) {
            mProfile = new Profile(); // the profile hasn't downloaded yet
        }
        // The display is updated locally first, without a Firebase reload, and then the value is
        // written to the database.
        mProfile.setDOB(dobTxt);
        updateProfileList(mProfile, false);

        // update the db
        getApp().getMoneyTrackerDB().updateUserDOB(dobTxt);

        // track into analytics
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("USER_ID", FirebaseAuth.getInstance().getCurrentUser().getUid());
        eventMap.put("DOB", Formatter.formatDate(setDate, "yyyy", new Locale("en")));
        AnalyticsManager.getInstance().postCustomEvents("USER_DOB", eventMap);
    }

    /**
     * The rows are disabled before launching so they cannot be tapped again while the change
     * screen is open. onActivityResult then decides whether a reload is expected.
     */
    @OnClick(R.id.nameLyt)
    public void onClickName() {
        // disable our listener as it is listening to change
        disableFirebaseFields();
        startActivityForResult(ChangeNameActivity.createIntent(this), Constants.ACTIVITY_CHANGE_NAME);
        transitionContinue(); // transition animation
    }

    /**
     * The picker opens on the stored birthday, or on today when none is stored or parsing fails,
     * and no date later than today can be picked.
     */
    @OnClick(R.id.birthdayLyt)
    public void onClickBirthday() {
        final Date currentDate = new Date();
        Date dob = new Date();

        if (mProfile != null && mProfile.getDOB() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
            try {
                dob = sdf.parse(mProfile.getDOB());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(DateHelper.getYear(dob), DateHelper.getMonth(dob), DateHelper.getDay(dob))
                .maxDate(DateHelper.getYear(currentDate), DateHelper.getMonth(currentDate), DateHelper.getDay(currentDate))
                .build()
                .show();
    }

    /**
     * The first gender entry is preselected when no gender is stored. A stored value is turned
     * back into its display text by index.
     */
    @OnClick(R.id.genderLyt)
    public void onClicksetGender() {
        String currGender = mGenderList.get(0); // default is the first entry
        if (mProfile != null && mProfile.getGender() != null) {
            currGender = mGenderList.get(Integer.parseInt(mProfile.getGender()));
        }
        // setReturnSelectedIndex(true) below makes the callback receive the chosen position as a
        // string, which is what the Profile and the database store.
        FilterDialog dialog = new FilterDialog(this, getResources().getString(R.string.label_gender), mGenderList, currGender, new FilterDialogCallback() {
            @Override
            public void onClickDoneBtn(String result) {
                if (mProfile == null) {
                    mProfile = new Profile(); // the profile hasn't downloaded yet
                }
                // result will be the index in string
                mProfile.setGender(result);
                updateProfileList(mProfile, false);
                // write to the db
                getApp().getMoneyTrackerDB().updateUserGender(result);

                // report english strings to analytics rather than local ones

                int resultInt = Integer.parseInt(result);
                // Analytics gets the English entry at the same index rather than the localised
                // text. The size check skips the event when the index falls outside the English
                // list.
                List<String> genderStrings = StringHelper.getStringListByLocal(ProfileActivity.this, R.array.gender_list, Locale.ENGLISH.getLanguage());

                if (genderStrings.size() > resultInt) {
                    Timber.e("Selected Val: " + genderStrings.get(resultInt));
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("USER_ID", FirebaseAuth.getInstance().getCurrentUser().getUid());
                    eventMap.put("GENDER", genderStrings.get(resultInt));
                    AnalyticsManager.getInstance().postCustomEvents("USER_GENDER", eventMap);
                }
            }
        }, false);
        dialog.setReturnSelectedIndex(true);
        dialog.show();
    }

    /**
     * Opens the privacy policy page in WebViewActivity with a separate transition animation.
     */
    @OnClick(R.id.privacyLyt)
    public void onClickPrivacyPolicy() {
        startActivity(WebViewActivity.createIntent(this, "https://website.example/privacy-policy-mmt", getString(R.string.privacy_policy)));
        transitionMicroTaskBegin(); // transition animation
    }

    /**
     * Same flow as gender, but using the country's location list and a dialog layout that keeps
     * the done button in place.
     */
    @OnClick(R.id.provinceLyt)
    public void onClickLocation() {
        String currLocation = mLocationList.get(0); // default is the first entry
        if (mProfile != null && mProfile.getLocation() != null) {
            currLocation = mLocationList.get(Integer.parseInt(mProfile.getLocation()));
        }
        FilterDialog dialog = new FilterDialog(this, getResources().getString(R.string.text_province), mLocationList, currLocation,
                new FilterDialogCallback() {
                    @Override
                    public void onClickDoneBtn(String result) {
                        if (mProfile == null) {
                            mProfile = new Profile(); // the profile hasn't downloaded yet
                        }
                        // result will be the index in string
                        mProfile.setLocation(result);
                        updateProfileList(mProfile, false);
                        // write to the db
                        getApp().getMoneyTrackerDB().updateUserLocation(result);

                        // report english strings to analytics rather than local ones
                        int resultInt = Integer.parseInt(result);
                        // The English list is chosen by the same country test as initialise, so
                        // the index matches the list the user picked from.
                        List<String> locationStrings = StringHelper.getStringListByLocal(ProfileActivity.this,
                                getApp().getAppCountry() == MainApplication.Country.PH ? R.array.location_list_ph : R.array.location_list_kh,
                                Locale.ENGLISH.getLanguage());

                        if (locationStrings.size() > resultInt) {
                            Timber.e("Selected Val: " + locationStrings.get(resultInt));
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("USER_ID", FirebaseAuth.getInstance().getCurrentUser().getUid());
                            eventMap.put("PROVINCE", locationStrings.get(resultInt));
                            AnalyticsManager.getInstance().postCustomEvents("USER_PROVINCE", eventMap);
                        }
                    }
                }, false, R.layout.dlg_filter_results_sticky_btn);
        dialog.setReturnSelectedIndex(true);
        dialog.show();
    }

    /**
     * The language entry at index 0 stands for "km" and index 1 for every other language, matching
     * how currLang is chosen.
     */
    @OnClick(R.id.languageLyt)
    public void onClickLanguage() {
        // get language list
        List<String> languageList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.language_list)));
        String currLang = mLanguage.equalsIgnoreCase("km") ? languageList.get(0) : languageList.get(1);
        final String defaultTxt = currLang;

        FilterDialog dialog = new FilterDialog(this, getResources().getString(R.string.label_language), true, languageList, currLang, new FilterDialogCallback() {
            @Override
            public void onClickDoneBtn(String language) {
                // Choosing the current entry does nothing. Any other choice flips between "km" and
                // English based on the language LocaleHelper currently reports, and saves it under
                // "defaultLanguage".
                if (!language.equalsIgnoreCase(defaultTxt)) {
                    if (LocaleHelper.getLanguage(getApplicationContext()).equals(Locale.ENGLISH.getLanguage())) {
                        LocaleHelper.setLocale(getApplicationContext(), "km");
                        getApp().getPreferences(ProfileActivity.this).put("defaultLanguage", "km");
                    } else {
                        LocaleHelper.setLocale(getApplicationContext(), Locale.ENGLISH.getLanguage());
                        getApp().getPreferences(ProfileActivity.this).put("defaultLanguage", Locale.ENGLISH.getLanguage());
                    }

                    // Closes every activity in this task and starts MainActivity fresh, so no
                    // screen keeps the old language.
                    finishAffinity();
                    startActivity(MainActivity.createIntent(ProfileActivity.this));
                    transitionBack();
                }
            }
        }, false);
        dialog.show();
    }

    /**
     * For PH the first entry is PHP; for every other country the first entry is RIEL. Any entry
     * other than the first is treated as USD.
     */
    @OnClick(R.id.currencyLyt)
    public void onClickCurrency() {
        MainApplication.Country appCountry = getApp().getAppCountry();
        List<String> currencyList;
        if (appCountry == MainApplication.Country.PH) {
            currencyList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currency_list_ph)));
        } else {
            currencyList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currency_list_kh)));
        }
        String currCurrencyTxt;
        if (appCountry == MainApplication.Country.PH) {
            currCurrencyTxt = mCurrencyType == CurrencyType.PHP ? currencyList.get(0) : currencyList.get(1);
        } else {
            currCurrencyTxt = mCurrencyType == CurrencyType.RIEL ? currencyList.get(0) : currencyList.get(1);
        }
        final String defaultTxt = currCurrencyTxt;
        FilterDialog dialog = new FilterDialog(this, getResources().getString(R.string.label_currency), currencyList, currCurrencyTxt, new FilterDialogCallback() {
            @Override
            public void onClickDoneBtn(String currency) {
                // Only a changed choice is applied. The currency code goes to preferences under
                // "defaultcurrency", and the repaint refreshes the currency label.
                if (!currency.equalsIgnoreCase(defaultTxt)) {
                    if (appCountry == MainApplication.Country.PH) {
                        // PH has PHP or USD
                        mCurrencyType = currency.equalsIgnoreCase(currencyList.get(0)) ? CurrencyType.PHP : CurrencyType.USD;
                    } else {
                        mCurrencyType = currency.equalsIgnoreCase(currencyList.get(0)) ? CurrencyType.RIEL : CurrencyType.USD;
                    }
                    // write to the prefs
                    getApp().getPreferences(ProfileActivity.this).put("defaultcurrency", String.valueOf(mCurrencyType.getCode()));
                    // refresh the views
                    updateProfileList(mProfile, false);
                }
            }
        }, false);

        dialog.show();
    }

    /**
     * Same flow as the name row: the rows are disabled and onActivityResult decides whether a
     * reload is expected.
     */
    @OnClick(R.id.phonenoLyt)
    public void onClickPhoneNumber() {
        // disable our listener as it is listening to change
        disableFirebaseFields();
        startActivityForResult(UpdatePhoneNoActivity.createIntent(this), Constants.ACTIVITY_UPDATE_PHONE_NO);
        transitionContinue(); // transition animation
    }

    /**
     * Opens the notifications screen; no result is expected back.
     */
    @OnClick(R.id.notificationsLyt)
    public void onClickNotifications() {
        startActivity(NotifcationsAndAlertsActivity.createIntent(this));
        transitionContinue(); // transition animation
    }

    /**
     * The connection state only chooses which dialog variant is shown. Logout proceeds the same
     * way in both.
     */
    @OnClick(R.id.logoutLyt)
    public void onClickLogout() {
        // if disconnected, put up a warning message
        boolean isDBConnected = getApp().getMoneyTrackerDB().isConnected();
        promptLogout(isDBConnected);
    }

    /**
     * Logout runs from onClickNegativeBtn; onClickPositiveBtn does nothing here. It signs out of
     * Facebook when the account is linked, signs out of Firebase, sets the logout result code for
     * the caller and finishes.
     */
    private void promptLogout(final boolean isDBConnected) {
        // logout
        CustomDialogCallback dialogCallback = new CustomDialogCallback() {
            @Override
            public void onClickPositiveBtn(boolean isShow) {

            }

            @Override
            public void onClickNegativeBtn(boolean isShow) {
                // get the current user
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                if (currentUser != null) {
                    // check if this user is a facebook user
                    boolean isFirebaseUserFacebookUser = false;
                    for (UserInfo userInfo : currentUser.getProviderData()) {
                        if (userInfo.getProviderId().equalsIgnoreCase("facebook.com")) {
                            isFirebaseUserFacebookUser = true;
                            break;
                        }
                    }

                    if (isFirebaseUserFacebookUser) {
                        // With a Facebook token, a DELETE on /me/permissions is sent and the token
                        // is cleared and logged out in its callback. Without a token, only the
                        // local logout runs. The request is asynchronous, so Firebase sign-out
                        // below does not wait for it.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            // need to remove permissions for facebook user
                            new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse graphResponse) {
                                    // unset the current token
                                    AccessToken.setCurrentAccessToken(null);
                                    LoginManager.getInstance().logOut();
                                }
                            }).executeAsync();

                        } else {
                            LoginManager.getInstance().logOut();
                        }
                    }
                }

                // Firebase sign out
                FirebaseAuth.getInstance().signOut();

                // return the result code
                setResult(Constants.ACTIVITY_RESULT_LOGOUT_SUCCESS);

                // close the profile screen
                onReturnHome();
            }
        };

        LogoutDialog logoutDialog;

        // The offline variant adds an error icon, warning text and a different title. The online
        // variant has no icon and only a title.
        if (!isDBConnected) {
            // show a different prompt for when offline
            Drawable drawable = getDrawable(R.drawable.ic_notification_error);
            logoutDialog = new LogoutDialog(ProfileActivity.this, getResources().getString(R.string.dialog_pos_profile),
                    getResources().getString(R.string.dialog_neg_profile), drawable, dialogCallback, true);
            logoutDialog.setText(getString(R.string.text_logout_warning));
            logoutDialog.setTitle(getResources().getString(R.string.dialog_logout_title_profile_offline));
        } else {
            logoutDialog = new LogoutDialog(ProfileActivity.this, getResources().getString(R.string.dialog_pos_profile),
                    getResources().getString(R.string.dialog_neg_profile), null, dialogCallback, true);
            logoutDialog.setTitle(getString(R.string.dialog_logout_title_profile));
        }

        logoutDialog.show();

    }

    /**
     * Greys the name and phone values and labels, and disables their rows so they ignore taps. The
     * views stay visible.
     */
    private void disableFirebaseFields() {
        Timber.e(" DISABLE firebase fields");
        mProfileNameTxt.setTextColor(getResources().getColor(R.color.text_profile_value_disabled));
        mProfileNameLblTxt.setTextColor(getResources().getColor(R.color.text_profile_value_disabled));
        mProfilePhoneNoTxt.setTextColor(getResources().getColor(R.color.text_profile_value_disabled));
        mProfilePhoneLblTxt.setTextColor(getResources().getColor(R.color.text_profile_value_disabled));

        mProfileNameLyt.setEnabled(false);
        mPhoneLyt.setEnabled(false);
    }

    /**
     * Does nothing while offline, so calling it without a network leaves the rows disabled.
     */
    private void enableFirebaseFields() {
        Timber.e(" ENABLE firebase fields");
        // enable the name
        if (isNetworkAvailable()) {
            mProfileNameLblTxt.setTextColor(getResources().getColor(R.color.black));
            mProfileNameTxt.setTextColor(getResources().getColor(R.color.text_profile_value_enabled));
            mProfilePhoneLblTxt.setTextColor(getResources().getColor(R.color.black));
            mProfilePhoneNoTxt.setTextColor(getResources().getColor(R.color.text_profile_value_enabled));

            mProfileNameLyt.setEnabled(true);
            mPhoneLyt.setEnabled(true);
        }
    }

    /**
     * Skipped when the activity is finishing or destroyed or the user is null, so a late callback
     * cannot touch dead views. The phone number is formatted for display by Formatter.
     */
    private void setFirebaseUserInfo(FirebaseUser firebaseUser) {
        if (!isFinishing() && !isDestroyed() && firebaseUser != null) {
            Timber.e(" getting firebase user");
            mProfileNameTxt.setText(firebaseUser != null ? firebaseUser.getDisplayName() : "");
            mProfileNameLrgTxt.setText(firebaseUser != null ? firebaseUser.getDisplayName() : "");

            String phoneNo = Formatter.formatPhoneNo(getApplicationContext(), firebaseUser.getPhoneNumber());
            mProfilePhoneNoTxt.setText(phoneNo);
        } else {
            Timber.e(" Firebase user : NULL!");
        }
    }

    // This method detects a change in connection to Firebase backend
    @Override
    public void onDetectOnline(DataSnapshot dataSnapshot) {
        // On reconnect the alert icon is hidden. The name and phone rows are refreshed and enabled
        // only when no post-edit reload is pending, so they stay locked until that reload
        // finishes.
        Timber.e(" firebase online !");
        mLogoutAlertImg.setVisibility(View.INVISIBLE);
        if (!mFirebaseUserReloading) {
            // invoked after detecting firebase online again
            setFirebaseUserInfo(getApp().getMoneyTrackerDB().getFirebaseAuth().getCurrentUser());
            enableFirebaseFields();
        }
    }

    /**
     * Going offline shows the alert and locks the name and phone rows. onDetectOnline re-enables
     * them.
     */
    @Override
    public void onDetectOffine(DataSnapshot dataSnapshot) {
        mLogoutAlertImg.setVisibility(View.VISIBLE);
        disableFirebaseFields();
    }

    /**
     * A connection failure shows the alert but leaves the rows in whatever state they were.
     */
    @Override
    public void onDetectFailure(DatabaseError error) {
        mLogoutAlertImg.setVisibility(View.VISIBLE);
    }
}
