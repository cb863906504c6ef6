// Stand-in for the Android support library's ActionMenuItemView (not served by any registry here): the view of a
// menu item in a Toolbar, a TextView showing the item's icon, its title, or both; its id is the item's id.
package android.support.v7.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ActionMenuItemView extends TextView {
    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The icon is drawn at its own size; the library caps it.
     */
    public void setIcon(Drawable icon) {
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
