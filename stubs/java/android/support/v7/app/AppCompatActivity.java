// Stand-in for the Android support library's AppCompatActivity (not served here): a plain
// Activity with a support FragmentManager. Not a FragmentActivity, so Glide takes its Activity path.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    private FragmentManager mFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (mFragmentManager == null) {
            mFragmentManager = new FragmentManager(this);
        }
        return mFragmentManager;
    }
}
