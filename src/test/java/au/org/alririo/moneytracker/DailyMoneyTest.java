package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import au.org.alririo.moneytracker.activities.*;
import au.org.alririo.moneytracker.fragments.FragDailyMoney;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyMoneyTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void enter(EnterAmountActivity activity, String digits) {
        for (char c : digits.toCharArray()) {
            int id = activity.getResources().getIdentifier("enter_amount_" + c + "_txt", "id", activity.getPackageName());
            click(activity, id);
        }
    }

    private static void dialogClick(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void dump() {
        MainApplication.getMoneyTrackerDB().getUserDB().addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            public void onDataChange(com.google.firebase.database.DataSnapshot s) { System.out.println("DB " + s.getValue()); }
            public void onCancelled(com.google.firebase.database.DatabaseError e) { }
        });
        idle();
    }

    static void texts(android.view.View view) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  [" + view.getResources().getResourceEntryName(view.getId() == -1 ? android.R.id.empty : view.getId()) + "] " + ((TextView) view).getText());
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i));
    }
    static void screen(Activity a) { System.out.println("SCREEN " + a.getClass().getSimpleName()); texts(a.getWindow().getDecorView()); }

    @Test
    public void coh() {
        MainApplication.setAppMode(au.org.alririo.moneytracker.utils.ApplicationMode.NORMAL_MODE);
        SignIn.as("+85513000101", "Sok");
        MainActivity main = home();
        screen(main);
        click(main, R.id.frag_daily_money_update_pill);
        EnterAmountActivity amount = next(main, EnterAmountActivity.class);
        enter(amount, "20000");
        click(amount, R.id.activity_enter_amount_single_btn);
        dialogClick(R.id.dlg_confirm_pos_btn);
        main = next(amount, MainActivity.class);
        screen(main);
        click(main, R.id.frag_daily_money_view_today_btn);
        TodaysHistoryActivity history = next(main, TodaysHistoryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen(history);
        dump();
        MainApplication.setAppMode(au.org.alririo.moneytracker.utils.ApplicationMode.RESTRICT_TO_LEDGER_MODE);
    }

    @Test
    public void clock() {
        long a = System.currentTimeMillis(); long b = new java.util.Date().getTime();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        au.org.alririo.moneytracker.models.MoneyTransaction t = new au.org.alririo.moneytracker.models.MoneyTransaction();
        t.setTransactionAmount("1", au.org.alririo.moneytracker.utils.CurrencyType.RIEL, true);
        System.out.println("APPCLOCK " + t.getTransDateStr() + " " + new java.util.Date());
        System.out.println("ISTODAY " + android.text.format.DateUtils.isToday(System.currentTimeMillis()) + " " + android.text.format.DateUtils.isToday(t.getTransDate()) + " " + t.getTransDate() + " " + au.org.alririo.moneytracker.utils.DateHelper.class);
        System.out.println("CLOCK " + (System.currentTimeMillis() - a) + " " + (new java.util.Date().getTime() - b) + " " + android.os.SystemClock.uptimeMillis());
    }

    @Test
    public void moneyIn() {
        SignIn.as("+85513000001", "Dara");
        System.out.println("TIME " + System.currentTimeMillis() + " " + new java.util.Date());
        MainActivity main = home();
        System.out.println("IN " + text(main, R.id.frag_daily_money_have_txt) + " OUT " + text(main, R.id.frag_daily_money_spent_txt));
        click(main, R.id.frag_daily_money_in_img);
        ChooseCatMoneyInActivity cat = next(main, ChooseCatMoneyInActivity.class);
        click(cat, R.id.activity_mi_cat_item3_btn);
        ChooseSubCatMoneyInActivity sub = next(cat, ChooseSubCatMoneyInActivity.class);
        click(sub, R.id.activity_mo_subcat_item1_btn);
        EnterAmountActivity amount = next(sub, EnterAmountActivity.class);
        enter(amount, "5000");
        System.out.println("AMOUNT " + text(amount, R.id.activity_enter_amount_display_txt));
        click(amount, R.id.activity_enter_amount_single_btn);
        AddNoteActivity note = next(amount, AddNoteActivity.class);
        click(note, R.id.activity_trans_note_done_btn);
        dialogClick(R.id.dlg_confirm_pos_btn);
        MainActivity main2 = next(note, MainActivity.class);
        System.out.println("IN " + text(main2, R.id.frag_daily_money_have_txt) + " OUT " + text(main2, R.id.frag_daily_money_spent_txt)
            + " COH " + text(main2, R.id.frag_daily_money_cash_on_hand) + " FIN " + text(main2, R.id.frag_daily_money_fin_pos_amount_txt));
        System.out.println("TIME " + System.currentTimeMillis() + " " + new java.util.Date());
        dump();
    }
}
