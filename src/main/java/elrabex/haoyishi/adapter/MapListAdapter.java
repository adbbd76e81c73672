package elrabex.haoyishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elrabex.haoyishi.activity.R;

/**
 * Label and value pairs, in item_map_list.
 */
public class MapListAdapter extends BaseAdapter {
	private String[] labels, values;
	private Context context;

	public MapListAdapter(String[] labels, String[] values, Context context) {
		this.labels = labels;
		this.values = values;
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_map_list, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_map_list_txt_title)).setText(labels[position]);
		((TextView) convertView.findViewById(R.id.item_map_list_txt_content)).setText(values[position]);
		return convertView;
	}
}
