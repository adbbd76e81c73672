/*
 * Carries a message's id, title and content across screens by writing the three strings to a
 * Parcel and reading them back through CREATOR.
 */
package elrabex.haoyishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pushed message, passed between screens in a Bundle.
 */
public class MessageBean implements Parcelable {
	private String id;
	private String title;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads the strings in exactly this order, so adding or reordering a
		// field means changing both places together. Null strings survive the round trip.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(content);
	}

	public static final Parcelable.Creator<MessageBean> CREATOR = new Parcelable.Creator<MessageBean>() {
		@Override
		public MessageBean createFromParcel(Parcel source) {
			MessageBean bean = new MessageBean();
			bean.id = source.readString();
			bean.title = source.readString();
			bean.content = source.readString();
			return bean;
		}

		@Override
		public MessageBean[] newArray(int size) {
			return new MessageBean[size];
		}
	};
}
