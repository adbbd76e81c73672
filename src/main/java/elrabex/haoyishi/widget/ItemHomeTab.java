/*
 * Packages one home-screen tab, an icon above or beside a label from its inflated layout, as a
 * single clickable view. Each constructor calls initView, which inflates the item layout and
 * caches the image and text views. The setters change the icon or label through those cached
 * views, and the whole item, not the inner views, receives the click listener.
 */
package elrabex.haoyishi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elrabex.haoyishi.activity.R;

public class ItemHomeTab extends LinearLayout {
	ImageView imageView;
	TextView textView;

	public ItemHomeTab(Context context) {
		super(context);
		initView(context);
	}

	public ItemHomeTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public ItemHomeTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the item layout as this view's child, so the
		// lookups below find its image and text views.
		LayoutInflater.from(context).inflate(R.layout.item_home_tab, this);
		imageView = (ImageView) this.findViewById(R.id.item_home_tab_img);
		textView = (TextView) this.findViewById(R.id.item_home_tab_txt);
	}

	public void setImg(int id) {
		this.imageView.setImageResource(id);
	}

	public void setTxt(int id) {
		this.textView.setText(id);
	}

	public void setTxt(String str) {
		this.textView.setText(str);
	}

	/**
	 * Sets the listener on the whole item, so a tap on the icon or the label reaches the same
	 * listener.
	 */
	public void setClickListener(View.OnClickListener listener) {
		this.setOnClickListener(listener);
	}

	public ImageView getImg() {
		return imageView;
	}

	public TextView getTxt() {
		return textView;
	}
}
