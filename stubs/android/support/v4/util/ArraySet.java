// Stand-in for the Android support library's ArraySet (not served by any registry here): a Set kept in an array.
package android.support.v4.util;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

public class ArraySet<E> extends AbstractSet<E> {
    private final ArrayList<E> mItems = new ArrayList<>();

    @Override
    public boolean add(E e) {
        // A linear equals scan; the library looks up hash codes.
        return !mItems.contains(e) && mItems.add(e);
    }

    @Override
    public Iterator<E> iterator() {
        return mItems.iterator();
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
