package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melbera.pictures.editior.pro.R;

/**
 * Main screen page 0: the app's name above the tools button.
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container adds the view itself, and attaching here would add
        // it twice.
        return inflater.inflate(R.layout.page_home, container, false);
    }
}
