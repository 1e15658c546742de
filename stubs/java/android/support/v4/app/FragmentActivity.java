// Stand-in for the Android support library's FragmentActivity (not served here): an empty type,
// only there because Glide 3.7's with(...) overloads name it. AppCompatActivity does not extend it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
