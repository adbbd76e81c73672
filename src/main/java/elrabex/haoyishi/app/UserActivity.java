/*
 * Base for screens that need a login: on create, with no user set, it opens SelectLoginActivity
 * and closes itself.
 */
package elrabex.haoyishi.app;

import android.content.Intent;
import android.os.Bundle;

import elrabex.haoyishi.activity.SelectLoginActivity;

public class UserActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(app.getCurrentUser() == null){
            app.LoginOut();
            startActivity(new Intent(this,SelectLoginActivity.class));
            // finish() does not leave onCreate, so subclass code after super.onCreate still runs
            // and has to check getCurrentUser itself.
            finish();
        }
    }
}
