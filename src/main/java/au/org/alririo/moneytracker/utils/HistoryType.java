/*
 * Names the three kinds of history: today, day and month.
 */
package au.org.alririo.moneytracker.utils;

import java.io.Serializable;

public enum  HistoryType implements Serializable {
    TODAY_HISTORY, DAY_HISTORY, MONTH_HISTORY
}
