/*
 * Reuses OptionAdapter's row binding with a different row layout and view ids; titles and contents
 * behave as they do there.
 */
package elrabex.haoyishi.adapter;

import android.content.Context;

import elrabex.haoyishi.activity.R;

/**
 * Label and value pairs, in item_map_list.
 */
public class MapListAdapter extends OptionAdapter {

	public MapListAdapter(String[] labels, String[] values, Context context) {
		super(labels, values, context, R.layout.item_map_list, R.id.item_map_list_txt_title,
				R.id.item_map_list_txt_content);
	}
}
