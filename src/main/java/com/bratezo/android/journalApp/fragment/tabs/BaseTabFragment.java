package com.bratezo.android.journalApp.fragment.tabs;

import android.view.View;
import android.widget.TextView;

import com.bratezo.android.journalApp.R;
import com.bratezo.android.journalApp.base.JournalFragment;
import com.bratezo.android.journalApp.error.ErrorManager;
import com.bratezo.wol.client.android.data.utils.AppErrorUtils;
import com.bratezo.wol.client.android.error.AppErrorCode;

/**
 * A tab of JournalSummaryFragment. The host calls dispatchOnShow/dispatchOnHide; a show that comes before the
 * fragment is created and resumed is kept and runs then (unless it was added hidden); a show while shown is a "show back".
 */
public abstract class BaseTabFragment extends JournalFragment {

    private boolean mResumed;
    private boolean mShowing;
    private boolean mShowPending;

    protected abstract String getTabId();

    public void dispatchOnShow() {
        if (mShowing) {
            onShowBack();
        } else if (mResumed) {
            mShowing = true;
            onShow();
        } else {
            mShowPending = true;
        }
    }

    public void dispatchOnHide() {
        mShowPending = false;
        if (mShowing) {
            mShowing = false;
            onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        if (mShowPending) {
            mShowPending = false;
            mShowing = !isHidden();
            if (mShowing) {
                onShow();
            }
        }
    }

    @Override
    public void onPause() {
        mResumed = false;
        super.onPause();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /** The tab is shown again while it is already the current one. */
    public void onShowBack() {
    }

    public void onShowTab() {
    }

    public void onHideTab() {
    }

    public void onSoftKeyboardVisibleChanged(final boolean visible) {
    }

    /** @return true if the tab consumed the back key */
    public boolean onBackPressed() {
        return false;
    }

    /** Shows the tab's error layout (R.id.error_message_layout) with the message for the error in R.id.error_layout. */
    protected void showErrorMessageLayout(final ErrorManager errorManager, final Exception error) {
        View layout = findView(R.id.error_message_layout);
        View text = findView(R.id.error_layout);
        if (layout == null) {
            return;
        }
        if (text instanceof TextView) {
            AppErrorCode code = error == null ? AppErrorCode.UNDEFINED : AppErrorUtils.getAppErrorCode(error);
            ((TextView) text).setText(errorManager.getErrorMessageForErrorCode(getActivity(), code).getMessage());
        }
        layout.setVisibility(View.VISIBLE);
    }
}
