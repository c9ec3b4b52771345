package au.org.alririo.moneytracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.org.alririo.moneytracker.activities.MainActivity;
import au.org.alririo.moneytracker.models.MoneyTransaction;
import au.org.alririo.moneytracker.utils.CategoryIcon;
import au.org.alririo.moneytracker.utils.CurrencyType;
import au.org.alririo.moneytracker.utils.DateHelper;
import au.org.alririo.moneytracker.utils.PaymentType;
import au.org.alririo.moneytracker.utils.TransactionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp")
public class HistoryTest {

    static void add(long when, TransactionType type, CategoryIcon cat, double amount) {
        MoneyTransaction t = new MoneyTransaction();
        t.setTransType(type);
        t.setCategory(cat);
        t.setPayType(PaymentType.CASH);
        t.setTransactionAmount(String.valueOf(amount), CurrencyType.RIEL);
        t.setTransDate(when);
        MainApplication.getMoneyTrackerDB().addTransaction(t);
    }

    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println(ind + v.getClass().getSimpleName() + " " + v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? android.R.id.empty : v.getId()) + " '" + ((TextView) v).getText() + "' vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void explore() {
        System.out.println("NOW " + new Date());
        SignIn.as("+85514000001", "Dara");
        long now = System.currentTimeMillis();
        add(now, TransactionType.CREDIT, CategoryIcon.BUSINESS, 5000);
        add(now - 86400000L, TransactionType.DEBIT, CategoryIcon.HOUSEHOLD, 2000);
        add(now - 2 * 86400000L, TransactionType.CREDIT, CategoryIcon.SAVINGS, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.history_nav_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.frag_main_credit_recycler_view);
        System.out.println("items " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        dump(rv, "");
        rv.findViewById(R.id.list_hdr_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- prev");
        dump(rv, "");
        a.findViewById(R.id.frag_main_credit_owe_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- month");
        dump(rv, "");
    }
}
