// Stand-in for the Android support library's FragmentTransaction (not served by any registry here): a list of
// fragment operations that its FragmentManager runs in order on the main thread once committed.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<>();
    private int mEnterAnim;
    private int mExitAnim;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        final int enter = mEnterAnim;
        mOps.add(() -> mManager.add(fragment, containerViewId, tag, enter));
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, final Fragment fragment) {
        final int enter = mEnterAnim;
        final int exit = mExitAnim;
        mOps.add(() -> mManager.replace(containerViewId, fragment, enter, exit));
        return this;
    }

    public FragmentTransaction remove(final Fragment fragment) {
        final int exit = mExitAnim;
        mOps.add(() -> mManager.remove(fragment, exit));
        return this;
    }

    public FragmentTransaction show(final Fragment fragment) {
        final int enter = mEnterAnim;
        mOps.add(() -> mManager.setHidden(fragment, false, enter));
        return this;
    }

    public FragmentTransaction hide(final Fragment fragment) {
        final int exit = mExitAnim;
        mOps.add(() -> mManager.setHidden(fragment, true, exit));
        return this;
    }

    /** The animations apply to the operations added after this call. */
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        mEnterAnim = enter;
        mExitAnim = exit;
        return this;
    }

    public int commit() {
        mManager.enqueue(mOps);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
