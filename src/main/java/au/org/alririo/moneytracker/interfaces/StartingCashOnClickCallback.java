/*
 * Single click hook taking an Android View, with the same signature as View.OnClickListener but
 * not extending it.
 */
package au.org.alririo.moneytracker.interfaces;

import android.view.View;

public interface StartingCashOnClickCallback {
	void onClick(View v);
}
