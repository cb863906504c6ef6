// Stand-in for the Android support library's SwipeRefreshLayout (not served by any registry here): a FrameLayout
// around a scrolling view; pulling down far enough while that view cannot scroll up starts a refresh (the listener is
// called and it is refreshing until setRefreshing(false)). No spinner is drawn.
package android.support.v4.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private static final float PULL_DISTANCE_DIP = 128;

    private OnRefreshListener mListener;
    private OnChildScrollUpCallback mChildScrollUpCallback;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        mChildScrollUpCallback = callback;
    }

    /** The colours of the spinner, which is not drawn here. */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    private boolean canChildScrollUp() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (mChildScrollUpCallback != null) {
            return mChildScrollUpCallback.canChildScrollUp(this, child);
        }
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            mPulling = false;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the first pointer's Y is kept, unlike the support library, which follows the
            // active pointer id through ACTION_POINTER_DOWN and ACTION_POINTER_UP.
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            mPulling = false;
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPulling = false;
            if (action == MotionEvent.ACTION_UP
                    && ev.getY() - mDownY > PULL_DISTANCE_DIP * getResources().getDisplayMetrics().density) {
                // A refresh started here only sets the flag; the support library also animates its
                // spinner into the refreshing position.
                mRefreshing = true;
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child);
    }
}
