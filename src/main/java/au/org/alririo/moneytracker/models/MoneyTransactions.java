package au.org.alririo.moneytracker.models;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;

/***
 * Money Transactions keyed by transaction id
 */
@IgnoreExtraProperties
public class MoneyTransactions {

    public HashMap<String, MoneyTransaction> Transactions = new HashMap<>();

}
