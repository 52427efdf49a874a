/*
 * Empty Activity subclass that GameAppBase builds on; it adds no behavior.
 */
package cn.zenvivik;

import android.app.Activity;

public class BaseActivity extends Activity
{
}
