/*
 * Backs a list of strings that can grow, shrink or be replaced whole, and each change calls
 * notifyDataSetChanged so the attached view redraws. getView reuses a recycled row when it is
 * given one and only resets its text.
 */
package elrabex.haoyishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elrabex.haoyishi.activity.R;

import java.util.List;

import org.pu.common.PuUtil;

/**
 * One line of text a row, in item_list. Serves lists and spinners alike.
 */
public class OptionListAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;

	/**
	 * The array constructor goes through PuUtil's conversion; addItem, deleteItem and dataChange
	 * need the list it returns to be modifiable.
	 */
	public OptionListAdapter(Context context, String[] items) {
		this(context, PuUtil.Text.array2List(items));
	}

	public OptionListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public void addItem(String item) {
		items.add(item);
		notifyDataSetChanged();
	}

	public void deleteItem(int position) {
		items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Replaces every item with the given ones.
	 */
	public void dataChange(String[] newItems) {
		// Clearing and refilling keeps the same list object, which the list constructor shares
		// with its caller, so the caller sees the new items too.
		items.clear();
		items.addAll(PuUtil.Text.array2List(newItems));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_list_txt)).setText(items.get(position));
		return convertView;
	}
}
