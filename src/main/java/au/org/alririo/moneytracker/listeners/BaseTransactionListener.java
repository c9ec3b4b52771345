package au.org.alririo.moneytracker.listeners;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import au.org.alririo.moneytracker.MainApplication;

import com.google.firebase.database.ValueEventListener;

import timber.log.Timber;

/**
 * Base class for implementing Transaction Listeners.
 * Implements common functionality.
 */
public abstract class BaseTransactionListener implements ValueEventListener {
	private Context mContext;

	public BaseTransactionListener(Context ctx) {
		mContext = ctx;
	}

	/**
	 * Sets Text of TextView base on length of supplied String.
	 * @param tv - TextView whose text will be changed.
	 * @param value - Text to set.
	 * @param sizeNormalId - Resource ID specifying text size of normal text.
	 * @param sizeSmallId - Resource ID specifying text size of small text.
	 * @param sizeMaxWidth - Maximum number of characters in text before it is reduced in size.
	 */
	protected void autoSizeSetText(TextView tv, String value, int sizeNormalId,
																 int sizeSmallId, int sizeMaxWidth) {
		if (sizeMaxWidth < value.length()) {
			Timber.e(" text too long: textsize :"+mContext.getResources().getDimension(sizeSmallId));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(sizeSmallId));
		} else {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(sizeNormalId));
		}
		tv.setText(value);
	}

	/**
	 * Gets reference to the Application instance.
	 */
	protected MainApplication getApp() {
		return MainApplication.getInstance();
	}
}
