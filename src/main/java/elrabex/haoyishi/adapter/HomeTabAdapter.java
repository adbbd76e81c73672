/*
 * Configures tab views that already exist in the activity's layout rather than creating new ones.
 * getView must run after the layout is set, and the context must be an Activity. Each id is looked
 * up there and given its image, its text and the one shared listener.
 */
package elrabex.haoyishi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import elrabex.haoyishi.widget.ItemHomeTab;

/**
 * Binds the home screen's tabs: tab i is the ItemHomeTab with ids[i], showing imageIds[i] and
 * textIds[i].
 */
public class HomeTabAdapter {
	private Context context;
	private int[] ids, imageIds, textIds;
	private View.OnClickListener listener;

	public HomeTabAdapter(Context context, int[] ids, int[] imageIds, int[] textIds,
			View.OnClickListener listener) {
		this.context = context;
		this.ids = ids;
		this.imageIds = imageIds;
		this.textIds = textIds;
		this.listener = listener;
	}

	public void getView() {
		for (int i = 0; i < ids.length; i++) {
			ItemHomeTab tab = (ItemHomeTab) ((Activity) context).findViewById(ids[i]);
			tab.setImg(imageIds[i]);
			tab.setTxt(textIds[i]);
			tab.setClickListener(listener);
		}
	}
}
