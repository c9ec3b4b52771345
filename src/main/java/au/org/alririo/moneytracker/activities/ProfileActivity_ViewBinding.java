/*
 * Connects ProfileActivity's sixteen view fields and ten tappable rows to its layout, and releases
 * them on unbind. The constructor looks up each view by id. It assigns the fields on the activity
 * and keeps the row views only here. Each row gets a debouncing listener that calls one
 * ProfileActivity method. This class reads those fields and calls those methods directly from the
 * same package, so none of them can be private in ProfileActivity. Every id is required, so the
 * layout must contain all 26 or binding throws.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileActivity target;

  /**
   * The row views are held here rather than on the activity, and only unbind uses them, to remove
   * their listeners.
   */
  private View nameLytView;
  private View birthdayLytView;
  private View genderLytView;
  private View privacyLytView;
  private View provinceLytView;
  private View languageLytView;
  private View currencyLytView;
  private View phonenoLytView;
  private View notificationsLytView;
  private View logoutLytView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not the field's type, naming
    // the field in the message.
    target.mGenderTxt = Utils.findRequiredViewAsType(source, R.id.gender_input_txt, "field 'mGenderTxt'", TextView.class);
    target.mLocationTxt = Utils.findRequiredViewAsType(source, R.id.location_input_txt, "field 'mLocationTxt'", TextView.class);
    target.mBirthdayTxt = Utils.findRequiredViewAsType(source, R.id.birthday_input_txt, "field 'mBirthdayTxt'", TextView.class);
    target.mLanguageImg = Utils.findRequiredViewAsType(source, R.id.arrow_language_img, "field 'mLanguageImg'", ImageView.class);
    target.mLanguageTxt = Utils.findRequiredViewAsType(source, R.id.language_input_txt, "field 'mLanguageTxt'", TextView.class);
    // mProvinceLyt is the location_holder_rel view, not the provinceLyt row that is wired to
    // onClickLocation below; they are separate ids.
    target.mProvinceLyt = Utils.findRequiredViewAsType(source, R.id.location_holder_rel, "field 'mProvinceLyt'", RelativeLayout.class);
    target.mCurrencyTxt = Utils.findRequiredViewAsType(source, R.id.currency_input_txt, "field 'mCurrencyTxt'", TextView.class);
    target.mPhoneLyt = Utils.findRequiredViewAsType(source, R.id.phone_holder_rel, "field 'mPhoneLyt'", RelativeLayout.class);
    target.mLogoutAlertImg = Utils.findRequiredViewAsType(source, R.id.logout_alert_img, "field 'mLogoutAlertImg'", ImageView.class);
    target.mProfilePhoneNoTxt = Utils.findRequiredViewAsType(source, R.id.phone_input_txt, "field 'mProfilePhoneNoTxt'", TextView.class);
    target.mProfileNameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_input_txt, "field 'mProfileNameTxt'", TextView.class);
    target.mProfileNameLrgTxt = Utils.findRequiredViewAsType(source, R.id.user_name_large_txt, "field 'mProfileNameLrgTxt'", TextView.class);
    target.mProfileNameLyt = Utils.findRequiredViewAsType(source, R.id.name_holder_rel, "field 'mProfileNameLyt'", RelativeLayout.class);
    target.mProfileNameLblTxt = Utils.findRequiredViewAsType(source, R.id.label_name_txt, "field 'mProfileNameLblTxt'", TextView.class);
    target.mProfilePhoneLblTxt = Utils.findRequiredViewAsType(source, R.id.label_phone_txt, "field 'mProfilePhoneLblTxt'", TextView.class);
    target.mAppVersionTxt = Utils.findRequiredViewAsType(source, R.id.app_version_txt, "field 'mAppVersionTxt'", TextView.class);
    // One local is reused for every row lookup, and each row's view is copied to its own field
    // before the next lookup overwrites it.
    View view;
    // Rows are matched to handlers by id alone; the string only labels the error when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.nameLyt, "method 'onClickName'");
    nameLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLyt, "method 'onClickBirthday'");
    birthdayLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    // This row calls onClicksetGender, so renaming that method in ProfileActivity has to be
    // matched here.
    view = Utils.findRequiredView(source, R.id.genderLyt, "method 'onClicksetGender'");
    genderLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksetGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLyt, "method 'onClickPrivacyPolicy'");
    privacyLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
    // provinceLyt calls onClickLocation; the handler name does not follow the id.
    view = Utils.findRequiredView(source, R.id.provinceLyt, "method 'onClickLocation'");
    provinceLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.languageLyt, "method 'onClickLanguage'");
    languageLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.currencyLyt, "method 'onClickCurrency'");
    currencyLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurrency();
      }
    });
    view = Utils.findRequiredView(source, R.id.phonenoLyt, "method 'onClickPhoneNumber'");
    phonenoLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationsLyt, "method 'onClickNotifications'");
    notificationsLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotifications();
      }
    });
    // The logout row is bound last, so if its id is absent the throw comes after all earlier
    // fields are already set.
    view = Utils.findRequiredView(source, R.id.logoutLyt, "method 'onClickLogout'");
    logoutLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer references views of a layout it has finished
    // with.
    target.mGenderTxt = null;
    target.mLocationTxt = null;
    target.mBirthdayTxt = null;
    target.mLanguageImg = null;
    target.mLanguageTxt = null;
    target.mProvinceLyt = null;
    target.mCurrencyTxt = null;
    target.mPhoneLyt = null;
    target.mLogoutAlertImg = null;
    target.mProfilePhoneNoTxt = null;
    target.mProfileNameTxt = null;
    target.mProfileNameLrgTxt = null;
    target.mProfileNameLyt = null;
    target.mProfileNameLblTxt = null;
    target.mProfilePhoneLblTxt = null;
    target.mAppVersionTxt = null;

    // Each listener holds the activity, so it is removed before the row reference is dropped.
    nameLytView.setOnClickListener(null);
    nameLytView = null;
    birthdayLytView.setOnClickListener(null);
    birthdayLytView = null;
    genderLytView.setOnClickListener(null);
    genderLytView = null;
    privacyLytView.setOnClickListener(null);
    privacyLytView = null;
    provinceLytView.setOnClickListener(null);
    provinceLytView = null;
    languageLytView.setOnClickListener(null);
    languageLytView = null;
    currencyLytView.setOnClickListener(null);
    currencyLytView = null;
    phonenoLytView.setOnClickListener(null);
    phonenoLytView = null;
    notificationsLytView.setOnClickListener(null);
    notificationsLytView = null;
    logoutLytView.setOnClickListener(null);
    logoutLytView = null;

    // The base class bindings are released last, after this class's own.
    super.unbind();
  }
}
