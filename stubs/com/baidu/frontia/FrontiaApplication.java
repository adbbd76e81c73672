package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for the Application class of Baidu's Frontia SDK, which no package registry serves:
 * a plain Application, so that AppContext runs as the app's application.
 */
public class FrontiaApplication extends Application {
}
