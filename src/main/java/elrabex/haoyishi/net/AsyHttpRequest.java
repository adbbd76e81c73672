package elrabex.haoyishi.net;

import elrabex.haoyishi.app.AppContext;

/**
 * Holds the application context passed in at construction.
 */
public class AsyHttpRequest{

	AppContext app;

	public AsyHttpRequest(AppContext app) {
		this.app=app;
	}
}
