package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** Pages of the nice-grid screen: each shows a preview of its item's layout built by GridLayoutBuilder. */
public class PagePhotoAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<PageItem> items;

    public PagePhotoAdapter(Activity activity, List<PageItem> items) {
        this.activity = activity;
        // The list is kept by reference. After changing it, call notifyDataSetChanged so the pager
        // follows.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageItem item = items.get(position);
        // White cells with a 4 dp frame over the screen's background image.
        View page = new GridLayoutBuilder(activity, item.region, item.layoutIndex, 4, Color.WHITE).rootView;
        container.addView(page);
        // The view is returned as the key object, and destroyItem casts it back to a View to
        // remove it.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
