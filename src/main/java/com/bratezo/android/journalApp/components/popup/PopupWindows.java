/*
 * Wraps one Android PopupWindow that is configured once in the constructor. Callers set a content
 * view, show it under an anchor, and later dismiss it. Subclasses reach the same instance through
 * the shared protected field.
 */
package com.bratezo.android.journalApp.components.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup window (dismissed by a touch outside) showing a content view below an anchor view. */
public class PopupWindows {

    protected final PopupWindow window;

    /**
     * The transparent background is set together with focusable and outside-touchable, so a touch
     * outside the popup or the back key closes it.
     */
    public PopupWindows(Context context) {
        window = new PopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public void setContentView(View root) {
        window.setContentView(root);
    }

    /**
     * showAsDropDown puts the popup just below the anchor's bottom-left corner; setContentView
     * should be called before this.
     */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
