package elrabex.haoyishi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;
import elrabex.haoyishi.api.ClientApi;
import elrabex.haoyishi.app.AppConfig;
import elrabex.haoyishi.app.AppContext;
import elrabex.haoyishi.bean.DoctorBean;
import elrabex.haoyishi.bean.OrganBean;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: starts the API stand-in on a free port of 127.0.0.1 with the shipped data, points
 * the app's address setting at it and waits for background work.
 */
public class ApiStub {

	public static ApiServer start() throws IOException {
		app().LoginOut();
		ApiServer server = new ApiServer(0, "stubs/api-data.json");
		server.start();
		pointAt(server.getPort());
		return server;
	}

	public static void pointAt(int port) {
		AppConfig.getAppConfig().getAppAttr(app()).edit()
				.putString(AppConfig.CONF_API_URL, "http://127.0.0.1:" + port + "/mobile/json/").commit();
	}

	public static AppContext app() {
		return (AppContext) RuntimeEnvironment.getApplication();
	}

	public static DoctorBean signInDoctor(String serialCode) {
		DoctorBean doctor = ClientApi.getDoctorInfro(app(), serialCode);
		app().setUser(doctor);
		return doctor;
	}

	public static OrganBean signInOrgan(String serialCode) {
		OrganBean organ = ClientApi.getOrganInfro(app(), serialCode);
		app().setUser(organ);
		return organ;
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static void waitUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out");
	}
}
