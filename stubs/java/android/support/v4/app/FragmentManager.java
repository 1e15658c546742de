// Stand-in for the Android support library's FragmentManager (not served here): remembers which
// fragment each container holds.
package android.support.v4.app;

import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

public class FragmentManager {

    final AppCompatActivity mActivity;
    final SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

    public FragmentManager(AppCompatActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        return mFragments.get(id);
    }
}
