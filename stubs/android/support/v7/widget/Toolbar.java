// Stand-in for the Android support library's Toolbar (not served by any registry here): a horizontal bar with a
// navigation button (shown only with an icon, which nothing here sets), a title, the views declared inside it, and
// one ActionMenuItemView per visible item of its menu (id = item id; its title shows when it has no icon or asks for
// withText; a click goes to the OnMenuItemClickListener).
// The menu is the framework's own MenuBuilder, filled by android.view.MenuInflater.
package android.support.v7.widget;

import android.content.Context;
import android.support.v7.view.menu.ActionMenuItemView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;

public class Toolbar extends LinearLayout {
    private final ImageButton mNavButton;
    private final TextView mTitleView;
    private final ArrayList<View> mItemViews = new ArrayList<>();
    private final MenuBuilder mMenu;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mNavButton = new ImageButton(context);
        mNavButton.setVisibility(GONE);
        addView(mNavButton);
        mTitleView = new TextView(context);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setVisibility(GONE);
        addView(mTitleView);
        mMenu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                updateItemViews();
            }
        };
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        mNavButton.setOnClickListener(listener);
    }

    public void setTitle(int resId) {
        setTitle(getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, mMenu);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    private void updateItemViews() {
        for (View view : mItemViews) {
            removeView(view);
        }
        mItemViews.clear();
        // Every visible item gets its own view here; the library moves items not shown as actions
        // into an overflow menu.
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            ActionMenuItemView view = new ActionMenuItemView(getContext(), null);
            view.setId(item.getItemId());
            view.setText(item.getIcon() == null || ((MenuItemImpl) item).showsTextAsAction() ? item.getTitle() : null);
            view.setIcon(item.getIcon());
            view.setContentDescription(item.getTitle());
            view.setEnabled(item.isEnabled());
            view.setOnClickListener(v -> {
                // The listener's return value is ignored.
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuItemClick(item);
                }
            });
            addView(view);
            mItemViews.add(view);
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
