/*
 * Inflates the page layout, fills a plain text list with the names of the promoted apps read from
 * the stored settings, and sends a tap to the store page of that app. When the list is empty, the
 * layout's specialAppEmpty view is shown instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melbera.pictures.editior.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen page 3: the promoted apps of the stored settings; a tap opens one in the store.
 */
public class SpecialAppFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_special_app, container, false);
        // Final so the click lambda can index into it later.
        final List<MoreAppItem> apps = AdManager.getInstance().parseMoreApps(getActivity());
        // names is built in the same order as apps, so a row's position is also its index in apps.
        List<String> names = new ArrayList<>();
        for (MoreAppItem app : apps) {
            names.add(app.getName());
        }
        ListView list = view.findViewById(R.id.specialAppList);
        list.setEmptyView(view.findViewById(R.id.specialAppEmpty));
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        // For example, tapping row 2 opens apps.get(2)'s package in the store.
        list.setOnItemClickListener((parent, item, position, id) ->
                AdManager.getInstance().openMarketApp(getActivity(), apps.get(position).getPackageName()));
        return view;
    }
}
