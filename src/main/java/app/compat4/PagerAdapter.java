package app.compat4;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public DataSetObserver b;
    public final DataSetObservable a = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object obj);

    /**
     * -1 is ViewPager's POSITION_UNCHANGED, so pages keep their place after a data change.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Subclasses must override this and instantiateItem, because the base versions always throw.
     */
    public void destroyItem(ViewPager collection, Object view) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public Object instantiateItem(ViewPager collection, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
