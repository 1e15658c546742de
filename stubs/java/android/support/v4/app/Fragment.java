// Stand-in for the Android support library's Fragment (not served here): a plain holder of the
// view made by onCreateView, attached to an AppCompatActivity by FragmentTransaction.commit() or
// FragmentPagerAdapter. No lifecycle beyond onCreateView.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private AppCompatActivity mActivity;
    private View mView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public AppCompatActivity getActivity() {
        return mActivity;
    }

    public FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }

    public Resources getResources() {
        return mActivity.getResources();
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public View getView() {
        return mView;
    }

    // Attaches the fragment to the activity and makes its view (not yet added to the container).
    View create(AppCompatActivity activity, ViewGroup container) {
        mActivity = activity;
        mView = onCreateView(LayoutInflater.from(activity), container, null);
        return mView;
    }
}
