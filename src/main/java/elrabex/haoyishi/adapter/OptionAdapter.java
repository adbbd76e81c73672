package elrabex.haoyishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import elrabex.haoyishi.activity.R;

/**
 * Rows of a profile section: a title and its current content, in item_infro.
 */
public class OptionAdapter extends BaseAdapter {
	private String[] titles, contents;
	private Context context;

	public OptionAdapter(String[] titles, String[] contents, Context context) {
		this.titles = titles;
		this.contents = contents;
		this.context = context;
	}

	/**
	 * Replaces the content of one row and redraws the list.
	 */
	public void addContent(int position, String content) {
		contents[position] = content;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return contents[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_infro, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_infro_tex_title)).setText(titles[position]);
		((TextView) convertView.findViewById(R.id.item_infro_tex_content)).setText(contents[position]);
		return convertView;
	}
}
