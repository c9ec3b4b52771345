/*
 * Drives an autocomplete dropdown from a list of strings. It shows whichever list is current in
 * dataList. getCount, getItem and getView all read dataList, and getView fills each row's text and
 * hides the divider under the last row. The first time ListFilter runs, it takes a snapshot of the
 * full list. Every later filter run matches against that snapshot, ignoring case, and
 * publishResults swaps the result in as the new dataList. The adapter then tells the dropdown to
 * refresh.
 */
package au.org.alririo.moneytracker.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import au.org.alririo.moneytracker.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Array adapter to show the filtered values in an auto
 * complete textview dropdown list with possibilities.
 *
 * An item matches when it contains the filter text,
 * ignoring case.
 */
public class PersonSearchAdapter extends ArrayAdapter {


    /**
     * Rows currently shown. It starts as the constructor's list and is replaced by each filter
     * result that publishResults receives.
     */
    private List<String> dataList;
    /**
     * Copy of the full list, taken on the first filter run and null until then. Later filtering
     * always reads this copy, so changes made to the original list after that point are not seen.
     */
    private List<String> dataListAllItems;
    private Context mContext;
    private int itemLayout;
    private View.OnClickListener mOnClickListener;

    /**
     * One filter instance, created with the adapter and returned on every getFilter call.
     */
    private ListFilter listFilter = new ListFilter();


    public PersonSearchAdapter(Context context, int itemLayout, List<String> dataList) {
        super(context, itemLayout, dataList);
        initialise(context, itemLayout, dataList, null);
    }

    /**
     * The optional listener is attached to each row view that getView returns, so it receives the
     * row view rather than a position.
     */
    public PersonSearchAdapter(Context context, int itemLayout, List<String> dataList, View.OnClickListener onClickListener) {
        super(context, itemLayout, dataList);
        initialise(context, itemLayout, dataList, onClickListener);
    }



    /**
     * Both constructors route through here. The superclass also receives the list, but the
     * overrides below read only dataList.
     */
    private void initialise(Context context, int itemLayout, List<String> dataList, View.OnClickListener onClickListener) {
        this.dataList = dataList;
        this.mContext = context;
        this.itemLayout = itemLayout;
        this.mOnClickListener = onClickListener;
    }


    /**
     * Counting from dataList rather than the superclass's storage makes the dropdown size follow
     * the filtered list.
     */
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public String getItem(int position) {
        // getView calls this method, so each row that is bound also logs its text under this tag.
        Log.d("PersonSearchAdapter", dataList.get(position));
        return dataList.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflating against the parent gives the row its layout params, while attachToRoot is
            // false because the dropdown adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }
        if (mOnClickListener != null) {
            convertView.setOnClickListener(mOnClickListener);
        }
        // The item layout must contain both R.id.textView and R.id.autoSuggestDivider, because
        // both lookups are used without null checks.
        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(getItem(position));

        // Hide the divider below the last item
        View bottomDivider = convertView.findViewById(R.id.autoSuggestDivider);

        // With 3 rows, position 2 gets GONE while positions 0 and 1 stay VISIBLE.
        bottomDivider.setVisibility((dataList.size() - 1 == position) ? View.GONE : View.VISIBLE);
        return convertView;
    }


    @Override
    public Filter getFilter() {
        return listFilter;
    }


    public class ListFilter extends Filter
    {

        /**
         * Guards creation of the snapshot and the read of it in the empty-constraint branch.
         */
        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Filter calls performFiltering on a worker thread, not the UI thread.
            if (dataListAllItems == null)
            {
                synchronized (lock)
                {
                    dataListAllItems = new ArrayList<>(dataList);
                }
            }

            // A null or empty constraint returns the snapshot object itself, so the full list is
            // shown again.
            if (constraint == null || constraint.length() == 0)
            {
                synchronized (lock)
                {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            }
            else
            {
                // Both sides are lower-cased with the default locale. For example, "AN" becomes
                // "an", which matches "Ann" and "Joanne".
                String filterString = constraint.toString().toLowerCase();

                ArrayList<String> matchValues = new ArrayList<String>();

                for (String dataItem : dataListAllItems)
                {
                    if (dataItem.toLowerCase().contains(filterString))
                        matchValues.add(dataItem);
                }

                results.values = matchValues;
                results.count = matchValues.size();
            }

            return results;
        }


        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, so replacing dataList here takes effect before
            // the dropdown redraws.
            if (results.values != null) {
                dataList = (ArrayList<String>) results.values;
            }
            else
            {
                dataList = null;
            }

            // When there are matches, the view rebinds its rows. When there are none, the data set
            // is reported as invalid instead.
            if (results.count > 0)
            {
                notifyDataSetChanged();
            }
            else
            {
                notifyDataSetInvalidated();
            }
        }
    }
}
