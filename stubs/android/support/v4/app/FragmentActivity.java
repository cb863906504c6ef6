// Stand-in for the Android support library's FragmentActivity (not served by any registry here): an Activity whose
// support fragments follow its lifecycle, come from <fragment> tags of its layouts, and get the results of the
// activities they start for a result.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragmentManager = new FragmentManager(this, null);
    private final SparseArray<Fragment> mResultFragments = new SparseArray<>();
    private int mLastRequestIndex;

    public FragmentManager getSupportFragmentManager() {
        return mFragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager.dispatch(Fragment.CREATED);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = mFragmentManager.onCreateView(parent, name, context, attrs);
        return view != null ? view : super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
        mFragmentManager.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragmentManager.dispatch(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragmentManager.dispatch(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragmentManager.dispatch(Fragment.INITIALIZING);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragmentManager.dispatchConfigurationChanged(newConfig);
    }

    /** The fragment's index goes into the upper 16 bits of the request code, to route the result back to it. */
    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        mLastRequestIndex = mLastRequestIndex % 0x7fff + 1;
        mResultFragments.put(mLastRequestIndex, fragment);
        // Request codes that use the upper 16 bits are cut down by the mask without complaint,
        // whereas the support library throws IllegalArgumentException for them.
        startActivityForResult(intent, (mLastRequestIndex << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index == 0) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A result whose index has no recorded fragment is dropped silently, while the support
        // library logs a warning in that case.
        Fragment fragment = mResultFragments.get(index);
        mResultFragments.remove(index);
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        }
    }
}
