package elrabex.haoyishi.api;

import android.app.Activity;
import android.content.Intent;

import elrabex.haoyishi.activity.DoctorHomeActivity;
import elrabex.haoyishi.activity.LoginActivity;
import elrabex.haoyishi.activity.OrganHomeActivity;

/**
 * Screen changes shared by several screens. type: 1 doctor, 2 institution.
 */
public class UIHelper {

	/**
	 * Opens the login of the given kind in place of this screen; LoginActivity's back button
	 * reopens the choice.
	 */
	public static void toLogin(Activity activity, int type) {
		activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type", type));
		activity.finish();
	}

	public static void toHome(Activity activity, int type) {
		switch (type) {
		case 1:
			activity.startActivity(new Intent(activity, DoctorHomeActivity.class));
			break;
		case 2:
			activity.startActivity(new Intent(activity, OrganHomeActivity.class));
			break;
		default:
			break;
		}
	}
}
