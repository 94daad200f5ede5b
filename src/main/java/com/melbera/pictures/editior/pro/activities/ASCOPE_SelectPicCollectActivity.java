/*
 * Picks a picture from one of three tabbed sources: device photos, backgrounds and an album
 * folder. Each page is a picture collection fragment built from a list of file paths. The tab host
 * and the pager are kept on the same index by two listeners, one for swipes and one for tab taps.
 */
package com.melbera.pictures.editior.pro.activities;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbera.pictures.editior.pro.R;
import com.melbera.pictures.editior.pro.fragments.ASCOPE_PictureCollectionFragment;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.io.File;
import java.util.ArrayList;

import unnamed.PhotoLoader;
import unnamed.StorageHelper;

public class ASCOPE_SelectPicCollectActivity extends AppCompatActivity implements MaterialTabListener {

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.tabHost)
    public MaterialTabHost tabHost;

    /**
     * Cached in onCreate for the colour lookups that style the tab host.
     */
    public Resources resources;

    // Adapter for the viewpager
    public TabPagerAdapter pagerAdapter;
    /**
     * Swiping changes the selected tab. The tab callback onTabSelected does the reverse, so both stay on the
     * same index.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // when user do a swipe the selected tab change
            tabHost.setSelectedNavigationItem(position);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ascope_activity_selection_photo_collection);

        ButterKnife.bind(this);

        resources = getResources();

        tabHost.setPrimaryColor(
                resources.getColor(R.color.tool_main));
        tabHost.setAccentColor(resources.getColor(R.color.colorAccent));

        pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager());

        // Set the pagerAdapter on the view pager
        pager.setAdapter(pagerAdapter);
        // The listener is set before the tabs are added, so from the first swipe the matching tab
        // is highlighted.
        pager.setOnPageChangeListener(pageChangeListener);

        // Add tabs dynamically
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            MaterialTab tab = tabHost.newTab();
            tab.setText(getTabItem(i).title);
            tab.setTabListener(this);
            tabHost.addTab(tab);
        }
        tabHost.setIconColor(resources.getColor(R.color.colorFunction));


    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabItem(position).title;
        }

        /**
         * Position 0 lists photos, position 1 lists backgrounds, and position 2 lists image files
         * in the album directory; any other position yields an empty list.
         */
        @Override
        public Fragment getItem(int position) {

            ArrayList<String> paths = new ArrayList<>();

            switch (position) {
                case 0:
                    paths = PhotoLoader.loadPhotoPaths(ASCOPE_SelectPicCollectActivity.this);
                    break;
                case 1:
                    paths = PhotoLoader.loadBackgroundPaths(ASCOPE_SelectPicCollectActivity.this);
                    if (paths.size() > 0) {
                        // The first background path is left out, so five background paths give
                        // four entries; the size check keeps an empty list from throwing.
                        paths.remove(0);
                    }
                    break;
                case 2:
                    File folder = StorageHelper.getAlbumDirectory();
                    for (File file : StorageHelper.listImages(folder)) {
                        paths.add(file.getAbsolutePath());
                    }
                    break;
            }

            return new ASCOPE_PictureCollectionFragment(
                    paths);
        }

        @Override
        public int getCount() {
            // This count must match the cases in getItem and getTabItem, because the tab loop in
            // onCreate adds one tab per page.
            return 3;
        }
    }

    /**
     * Positions past 2 fall back to the Album title.
     */
    public TabItem getTabItem(int position) {
        switch (position) {
            case 0:
                return new TabItem("Photo", 0);
            case 1:
                return new TabItem("Background", 0);
            case 2:
                return new TabItem("Album", 0);
            default:
                return new TabItem("Album", 0);
        }
    }

    /**
     * Mirrors the page listener: a tab tap moves the pager to the same index.
     */
    @Override
    public void onTabSelected(MaterialTab tab) {
        // When the tab is selected, switch to the
        // corresponding page in the ViewPager.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(MaterialTab tab) {

    }

    /**
     * Holds the title shown on a tab and returned as the page title.
     */
    public class TabItem {
        public String title;

        public TabItem(String title, int iconRes) {
            this.title = title;
        }
    }
}
