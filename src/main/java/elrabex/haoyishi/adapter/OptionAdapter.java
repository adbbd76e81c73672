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
	private int layout, titleId, contentId;

	public OptionAdapter(String[] titles, String[] contents, Context context) {
		this(titles, contents, context, R.layout.item_infro, R.id.item_infro_tex_title,
				R.id.item_infro_tex_content);
	}

	/**
	 * Rows of the given layout, whose views titleId and contentId show each pair.
	 */
	protected OptionAdapter(String[] titles, String[] contents, Context context, int layout,
			int titleId, int contentId) {
		this.titles = titles;
		this.contents = contents;
		this.context = context;
		this.layout = layout;
		this.titleId = titleId;
		this.contentId = contentId;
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
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(titleId)).setText(titles[position]);
		((TextView) convertView.findViewById(contentId)).setText(contents[position]);
		return convertView;
	}
}
