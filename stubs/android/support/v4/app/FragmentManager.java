// Stand-in for the Android support library's FragmentManager (not served by any registry here): keeps the fragments
// of an activity (or of a parent fragment), runs their transactions on the main thread (posted, or at once through
// executePendingTransactions and on each lifecycle step up), moves them through the lifecycle of their host and
// creates the fragments named by <fragment> tags in the layouts inflated for its host.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class FragmentManager implements LayoutInflater.Factory2 {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentActivity mHost;
    final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;
    private int mState = Fragment.INITIALIZING;
    private boolean mExecuting;

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here, whereas the support library throws
        // IllegalStateException when transactions are already executing; it also insists on the
        // host's main thread, which this does not check.
        if (mExecuting) {
            return false;
        }
        mExecuting = true;
        boolean did = false;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                did = true;
            }
        } finally {
            mExecuting = false;
        }
        return did;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mFragmentId == id) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    void enqueue(ArrayList<Runnable> ops) {
        mPending.addAll(ops);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    private FragmentActivity activity() {
        return mParent != null ? mParent.mActivity : mHost;
    }

    void add(Fragment f, int containerId, String tag, int anim) {
        // Adding a fragment that is already added is ignored here, while the support library
        // throws IllegalStateException for it.
        if (mAdded.contains(f)) {
            return;
        }
        f.mContainerId = containerId;
        f.mFragmentId = containerId;
        f.mTag = tag;
        f.mNextAnim = anim;
        f.mAdded = true;
        mAdded.add(f);
        moveToState(f, mState);
    }

    void remove(Fragment f, int anim) {
        if (mAdded.remove(f)) {
            f.mAdded = false;
            f.mNextAnim = anim;
            moveToState(f, Fragment.INITIALIZING);
        }
    }

    void replace(int containerId, Fragment f, int enter, int exit) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId && old != f) {
                remove(old, exit);
            }
        }
        add(f, containerId, null, enter);
    }

    void setHidden(Fragment f, boolean hidden, int anim) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            animate(f, f.mView, !hidden, anim, null);
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    /** Moves this manager and its fragments to a lifecycle state of its host; pending transactions run on the way up. */
    void dispatch(int state) {
        boolean up = state > mState;
        mState = state;
        if (up) {
            executePendingTransactions();
        }
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onConfigurationChanged(newConfig);
            f.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
        }
    }

    /** Steps the fragment up or down to the state; the state is set before each callback, which may remove it. */
    private void moveToState(final Fragment f, int newState) {
        while (f.mState < newState && f.mAdded) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mFragmentManager = this;
                    f.mActivity = activity();
                    f.mState = Fragment.CREATED;
                    f.onAttach(f.mActivity);
                    // onCreate, and later onCreateView and onViewCreated, always get null saved
                    // state, since this stub keeps no instance state, unlike the support library,
                    // which restores it after recreation.
                    f.onCreate(null);
                    f.mChildFragmentManager.dispatch(Fragment.CREATED);
                    break;
                case Fragment.CREATED:
                    f.mState = Fragment.ACTIVITY_CREATED;
                    if (f.mView == null) {
                        View container = null;
                        if (f.mContainerId != 0) {
                            View root = mParent != null ? mParent.mView : mHost.getWindow().getDecorView();
                            container = root != null ? root.findViewById(f.mContainerId) : null;
                            if (container == null) {
                                throw new IllegalArgumentException("No view found for id 0x"
                                        + Integer.toHexString(f.mContainerId) + " for fragment " + f);
                            }
                        }
                        createView(f, (ViewGroup) container, true);
                    }
                    f.mChildFragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.STARTED;
                    f.onStart();
                    f.mChildFragmentManager.dispatch(Fragment.STARTED);
                    break;
                default:
                    f.mState = Fragment.RESUMED;
                    f.onResume();
                    f.mChildFragmentManager.dispatch(Fragment.RESUMED);
                    break;
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.mState = Fragment.STARTED;
                    f.mChildFragmentManager.dispatch(Fragment.STARTED);
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.mState = Fragment.ACTIVITY_CREATED;
                    f.mChildFragmentManager.dispatch(Fragment.ACTIVITY_CREATED);
                    f.onStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.mState = Fragment.CREATED;
                    f.mChildFragmentManager.dispatch(Fragment.CREATED);
                    View view = f.mView;
                    if (view != null) {
                        f.onDestroyView();
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        f.mView = null;
                        // a removed fragment stays attached until its exit animation has run: its listener may use it
                        if (newState == Fragment.INITIALIZING && mState > Fragment.INITIALIZING
                                && view.getVisibility() == View.VISIBLE && animate(f, view, false, f.mNextAnim,
                                () -> moveToState(f, f.mAdded ? mState : Fragment.INITIALIZING))) {
                            return;
                        }
                    }
                    break;
                default:
                    f.mState = Fragment.INITIALIZING;
                    f.mChildFragmentManager.dispatch(Fragment.INITIALIZING);
                    f.onDestroy();
                    f.onDetach();
                    f.mActivity = null;
                    f.mFragmentManager = null;
                    break;
            }
        }
    }

    private void createView(Fragment f, ViewGroup container, boolean addToContainer) {
        LayoutInflater inflater = f.mActivity.getLayoutInflater().cloneInContext(f.mActivity);
        inflater.setFactory2(f.mChildFragmentManager);
        View view = f.onCreateView(inflater, container, null);
        f.mView = view;
        if (view != null) {
            if (addToContainer && container != null) {
                container.addView(view);
            }
            if (f.mHidden) {
                view.setVisibility(View.GONE);
            }
            f.onViewCreated(view, null);
            if (addToContainer && view.getVisibility() == View.VISIBLE) {
                animate(f, view, true, f.mNextAnim, null);
            }
        }
        f.mNextAnim = 0;
    }

    /** Starts the fragment's animation on its view, then runs onEnd (if any) when it ends; false if there is none. */
    private boolean animate(Fragment f, View view, boolean enter, int anim, final Runnable onEnd) {
        Animation a = f.onCreateAnimation(0, enter, anim);
        if (a == null && anim != 0) {
            a = AnimationUtils.loadAnimation(f.mActivity, anim);
        }
        if (a == null) {
            return false;
        }
        if (onEnd != null) {
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(a);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnd.run();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            a = set;
        }
        view.startAnimation(a);
        return true;
    }

    /** Creates the fragment of a <fragment> tag (class or android:name, android:id, android:tag) with its view. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return null;
        }
        String fname = attrs.getAttributeValue(null, "class");
        if (fname == null) {
            fname = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        // A fragment already inflated from a layout tag is reused here, whereas the support
        // library throws IllegalArgumentException for such a duplicate id or tag; nor does this
        // check that the tag gives an id, a tag or a parent with an id, which the library
        // requires.
        Fragment f = id != View.NO_ID ? findFragmentById(id) : findFragmentByTag(tag);
        if (f == null) {
            f = Fragment.instantiate(context, fname, null);
            f.mContainerId = parent != null ? parent.getId() : 0;
            f.mFragmentId = id != View.NO_ID ? id : f.mContainerId;
            f.mTag = tag;
            f.mAdded = true;
            mAdded.add(f);
        }
        if (f.mState < Fragment.CREATED) {
            moveToState(f, Fragment.CREATED);
        }
        if (f.mView == null) {
            createView(f, (ViewGroup) parent, false);
        }
        if (f.mView == null) {
            throw new IllegalStateException("Fragment " + fname + " did not create a view.");
        }
        if (id != View.NO_ID) {
            f.mView.setId(id);
        }
        if (f.mView.getTag() == null) {
            f.mView.setTag(tag);
        }
        if (mState > Fragment.CREATED) {
            moveToState(f, mState);
        }
        return f.mView;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
