package au.org.alririo.moneytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CreditTest {

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("NEXT " + (intent == null ? null : intent.getComponent().getClassName()));
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    static void click(View root, int id) { root.findViewById(id).performClick(); idle(); }
    static void click(Activity a, int id) { click(a.getWindow().getDecorView(), id); }

    static void enter(EnterAmountActivity a, String digits) {
        for (char c : digits.toCharArray()) click(a, a.getResources().getIdentifier("enter_amount_" + c + "_txt", "id", a.getPackageName()));
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId())) + " '" + ((TextView) v).getText() + "' en=" + v.isEnabled());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static MainActivity creditTab(boolean owe) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.credit_nav_menu);
        if (owe) click(main, R.id.frag_main_credit_owe_tab);
        return main;
    }

    static MainActivity newCredit(MainActivity main, boolean owe, String digits, String name, String noteTxt) {
        RecyclerView rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        click(rv, R.id.credit_list_hdr_new_credit_btn);
        EnterAmountActivity amt;
        if (!owe) {
            ChooseCatMoneyInActivity cat = next(main, ChooseCatMoneyInActivity.class);
            click(cat, R.id.activity_mi_cat_item1_btn);
            amt = next(cat, EnterAmountActivity.class);
        } else {
            ChooseCatMoneyOutActivity cat = next(main, ChooseCatMoneyOutActivity.class);
            click(cat, R.id.activity_mo_cat_item1_btn);
            ChooseSubCatMoneyOutActivity sub = next(cat, ChooseSubCatMoneyOutActivity.class);
            click(sub, R.id.activity_mo_subcat_item1_btn);
            amt = next(sub, EnterAmountActivity.class);
        }
        enter(amt, digits);
        click(amt, R.id.activity_enter_amount_single_btn);
        AddNoteActivity note = next(amt, AddNoteActivity.class);
        ((EditText) note.findViewById(R.id.activity_trans_note_owe_et)).setText(name);
        ((EditText) note.findViewById(R.id.activity_trans_note_et)).setText(noteTxt);
        click(note, R.id.activity_trans_note_done_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        return next(note, MainActivity.class);
    }

    static <T extends Activity> T openItem(Activity main, int rvId, int index, Class<T> type) {
        RecyclerView rv = main.findViewById(rvId);
        rv.getChildAt(1 + index).findViewById(R.id.trans_itm_container).performClick();
        idle();
        return next(main, type);
    }

    @Test
    public void explore3() {
        long t0 = System.currentTimeMillis();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3600, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("TIME diff " + (System.currentTimeMillis() - t0) + " cal " + java.util.Calendar.getInstance().getTime() + " sc " + android.os.SystemClock.currentThreadTimeMillis());
        SignIn.as("+85515000003", "Dara");
        MainActivity main = creditTab(false);
        main = newCredit(main, false, "20000", "Sokha", "rice");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        main = newCredit(main, false, "5000", "Bopha", "");
        au.org.alririo.moneytracker.models.MoneyTransaction t = new au.org.alririo.moneytracker.models.MoneyTransaction();
        t.setTransType(au.org.alririo.moneytracker.utils.TransactionType.CREDIT);
        t.setCategory(au.org.alririo.moneytracker.utils.CategoryIcon.SOMEONE_OWES_ME);
        t.setPayType(au.org.alririo.moneytracker.utils.PaymentType.CREDIT);
        EnterAmountActivity amt = Robolectric.buildActivity(EnterAmountActivity.class, EnterAmountActivity.createIntent(main, t, "Someone paid me", "How much?", au.org.alririo.moneytracker.utils.UserFlowType.SOMEONE_PAID_ME, 0.0, false)).setup().get();
        idle();
        click(amt, R.id.enter_amount_usd_pill_lyt);
        enter(amt, "2");
        dump(amt.getWindow().getDecorView(), "A ");
        click(amt, R.id.activity_enter_amount_single_btn);
        ConfirmCreditPaySomeoneActivity conf = next(amt, ConfirmCreditPaySomeoneActivity.class);
        dump(conf.getWindow().getDecorView(), "C ");
        click(conf, R.id.activity_conf_pay_someone_select_record_btn);
        Intent si = shadowOf(conf).getNextStartedActivityForResult().intent;
        SelectCreditRecordActivity sel = Robolectric.buildActivity(SelectCreditRecordActivity.class, si).setup().get();
        idle();
        dump(sel.getWindow().getDecorView(), "S ");
        RecyclerView rv = sel.findViewById(R.id.activity_select_cred_rec_rv);
        rv.getChildAt(2).findViewById(R.id.trans_itm_container).performClick();
        idle();
        System.out.println("sel finishing " + sel.isFinishing() + " " + shadowOf(sel).getResultCode());
        shadowOf(conf).receiveResult(si, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        idle();
        dump(conf.getWindow().getDecorView(), "C2 ");
        click(conf, R.id.activity_conf_pay_someone_done_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        main = next(conf, MainActivity.class);
        click(main, R.id.credit_nav_menu);
        dump(main.findViewById(R.id.frag_main_credit_recycler_view), "");
        // typed name path, I paid someone
        main = creditTab(true);
        main = newCredit(main, true, "9000", "Vanna", "");
        t = new au.org.alririo.moneytracker.models.MoneyTransaction();
        t.setTransType(au.org.alririo.moneytracker.utils.TransactionType.DEBIT);
        t.setCategory(au.org.alririo.moneytracker.utils.CategoryIcon.PAYSOMEONE_OUT);
        t.setPayType(au.org.alririo.moneytracker.utils.PaymentType.CREDIT);
        amt = Robolectric.buildActivity(EnterAmountActivity.class, EnterAmountActivity.createIntent(main, t, "Pay", "How much?", au.org.alririo.moneytracker.utils.UserFlowType.SOMEONE_I_PAID, 0.0, false)).setup().get();
        idle();
        enter(amt, "4000");
        click(amt, R.id.activity_enter_amount_single_btn);
        conf = next(amt, ConfirmCreditPaySomeoneActivity.class);
        android.widget.AutoCompleteTextView who = conf.findViewById(R.id.activity_conf_pay_someone_name_et);
        who.setText("Vanna");
        System.out.println("adapter " + who.getAdapter().getCount() + " " + who.getAdapter().getItem(0));
        who.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        Intent si2 = shadowOf(conf).getNextStartedActivityForResult().intent;
        sel = Robolectric.buildActivity(SelectCreditRecordActivity.class, si2).setup().get();
        idle();
        dump(sel.getWindow().getDecorView(), "S2 ");
        rv = sel.findViewById(R.id.activity_select_cred_rec_rv);
        rv.getChildAt(1).findViewById(R.id.trans_itm_container).performClick();
        idle();
        shadowOf(conf).receiveResult(si2, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        idle();
        click(conf, R.id.activity_conf_pay_someone_done_btn);
        d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        main = creditTab(true);
        dump(main.findViewById(R.id.frag_main_credit_recycler_view), "");
        click(main, R.id.daily_money_nav_menu);
        dump(main.getWindow().getDecorView(), "M ");
    }

    public void explore2() {
        SignIn.as("+85515000002", "Dara");
        MainActivity main = creditTab(true);
        main = newCredit(main, true, "8000", "Vanna", "seeds");
        main = newCredit(main, true, "3000", "Chan", "oil");
        RecyclerView rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- owe tab");
        dump(rv, "");
        CreditRecordDetailsActivity det = openItem(main, R.id.frag_main_credit_recycler_view, 1, CreditRecordDetailsActivity.class);
        System.out.println("--- details");
        dump(det.getWindow().getDecorView(), "");
        ((EditText) det.findViewById(R.id.activity_record_details_et)).setText("seeds and tools");
        idle();
        det.onBackPressed();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        System.out.println("finishing " + det.isFinishing());
        main = creditTab(true);
        det = openItem(main, R.id.frag_main_credit_recycler_view, 1, CreditRecordDetailsActivity.class);
        System.out.println("note now " + ((EditText) det.findViewById(R.id.activity_record_details_et)).getText());
        click(det, R.id.activity_record_details_paid_btn);
        RecordPaymentActivity pay = next(det, RecordPaymentActivity.class);
        dump(pay.getWindow().getDecorView(), "P ");
        click(pay, R.id.activity_record_payment_part_btn);
        EnterAmountActivity amt = next(pay, EnterAmountActivity.class);
        enter(amt, "99999");
        dump(amt.getWindow().getDecorView(), "A ");
        for (int i = 0; i < 5; i++) click(amt, R.id.enter_amount_bs_txt);
        enter(amt, "2000");
        dump(amt.getWindow().getDecorView(), "A ");
        click(amt, R.id.activity_enter_amount_single_btn);
        ConfirmCreditPayActivity conf = next(amt, ConfirmCreditPayActivity.class);
        dump(conf.getWindow().getDecorView(), "C ");
        click(conf, R.id.activity_conf_credpay_done_btn);
        d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        main = next(conf, MainActivity.class);
        rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- owe tab after part");
        dump(rv, "");
        det = openItem(main, R.id.frag_main_credit_recycler_view, 0, CreditRecordDetailsActivity.class);
        click(det, R.id.activity_record_details_paid_btn);
        pay = next(det, RecordPaymentActivity.class);
        click(pay, R.id.activity_record_payment_full_btn);
        conf = next(pay, ConfirmCreditPayActivity.class);
        dump(conf.getWindow().getDecorView(), "C ");
        click(conf, R.id.activity_conf_credpay_done_btn);
        d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        main = next(conf, MainActivity.class);
        rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- owe tab after full");
        dump(rv, "");
        det = openItem(main, R.id.frag_main_credit_recycler_view, 0, CreditRecordDetailsActivity.class);
        click(det, R.id.activity_record_details_edit_delete_btn);
        Intent di = shadowOf(det).getNextStartedActivityForResult().intent;
        DeleteTransactionActivity del = Robolectric.buildActivity(DeleteTransactionActivity.class, di).setup().get();
        dump(del.getWindow().getDecorView(), "X ");
        click(del, R.id.activity_delete_trans_yes_btn);
        System.out.println("del finishing " + del.isFinishing() + " result " + shadowOf(del).getResultCode());
        shadowOf(det).receiveResult(di, shadowOf(del).getResultCode(), shadowOf(del).getResultIntent());
        idle();
        System.out.println("det finishing " + det.isFinishing());
        main = creditTab(true);
        rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- owe tab after delete");
        dump(rv, "");
        click(main, R.id.daily_money_nav_menu);
        System.out.println("--- daily");
        dump(main.getWindow().getDecorView(), "");
    }

    public void explore() {
        SignIn.as("+85515000001", "Dara");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.credit_nav_menu);
        RecyclerView rv = main.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- credit tab");
        dump(rv, "");
        click(rv, R.id.credit_list_hdr_new_credit_btn);
        ChooseCatMoneyInActivity cat = next(main, ChooseCatMoneyInActivity.class);
        click(cat, R.id.activity_mi_cat_item1_btn);
        Activity n = next(cat, EnterAmountActivity.class);
        EnterAmountActivity amt = (EnterAmountActivity) n;
        enter(amt, "20000");
        dump(amt.getWindow().getDecorView(), "");
        click(amt, R.id.activity_enter_amount_single_btn);
        AddNoteActivity note = next(amt, AddNoteActivity.class);
        ((EditText) note.findViewById(R.id.activity_trans_note_owe_et)).setText("Sokha");
        ((EditText) note.findViewById(R.id.activity_trans_note_et)).setText("rice");
        click(note, R.id.activity_trans_note_done_btn);
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.dlg_confirm_pos_btn).performClick();
        idle();
        MainActivity main2 = next(note, MainActivity.class);
        rv = main2.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("--- credit tab after");
        dump(rv, "");
    }
}
