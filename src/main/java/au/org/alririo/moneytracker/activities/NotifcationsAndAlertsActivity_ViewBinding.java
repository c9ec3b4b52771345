/*
 * Binds the notifications screen's one reminders switch to the activity's field on construction
 * and clears that field on unbind, which may run only once.
 */
package au.org.alririo.moneytracker.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import au.org.alririo.moneytracker.R;

import butterknife.internal.Utils;

public class NotifcationsAndAlertsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotifcationsAndAlertsActivity target;

  public NotifcationsAndAlertsActivity_ViewBinding(NotifcationsAndAlertsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifcationsAndAlertsActivity_ViewBinding(NotifcationsAndAlertsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRemindersSwitch = Utils.findRequiredViewAsType(source, R.id.activity_notifications_reminders_switch, "field 'mRemindersSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    NotifcationsAndAlertsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemindersSwitch = null;

    super.unbind();
  }
}
