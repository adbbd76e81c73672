/*
 * Base activity that, once onCreate has run, holds the application object cast to AppContext for
 * subclasses.
 */
package elrabex.haoyishi.app;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity{

    protected AppContext app;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the manifest names AppContext as the
        // application class; before this line runs, app is null.
        app = (AppContext)this.getApplicationContext();
    }
}
