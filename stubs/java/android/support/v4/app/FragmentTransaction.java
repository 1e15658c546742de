// Stand-in for the Android support library's FragmentTransaction (not served here): commit() runs
// at once, putting the fragment's view in place of the container's children.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

public class FragmentTransaction {

    private final FragmentManager mManager;
    private int mContainerId;
    private Fragment mFragment;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        mContainerId = containerId;
        mFragment = fragment;
        return this;
    }

    public int commit() {
        ViewGroup container = (ViewGroup) mManager.mActivity.findViewById(mContainerId);
        mManager.mFragments.put(mContainerId, mFragment);
        View view = mFragment.create(mManager.mActivity, container);
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        return 0;
    }
}
