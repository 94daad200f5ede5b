/*
 * Keeps FollowItems added through addItem and cleared through clear, and binds each to a recycled
 * or newly inflated row with the name, a follow or following label and a Picasso-loaded round
 * avatar. addItem and clear do not notify the list, so callers call notifyDataSetChanged after
 * changing items.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbera.pictures.editior.pro.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** List rows of the followers screen: round avatar, name and follow state. */
public class FollowersAdapter extends BaseAdapter {
    /** One follower as the server sends it. */
    public static class FollowItem {
        public int userId;
        public String photoUrl;
        public String userName;
        /**
         * Only 1 shows the following label; any other value shows follow.
         */
        public int isFollow;
    }

    private final Context context;
    private final ArrayList<FollowItem> items = new ArrayList<>();

    public FollowersAdapter(Context context) {
        this.context = context;
    }

    public void addItem(FollowItem item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FollowItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user id is the row id, so ids are only as unique as the user ids.
        return items.get(position).userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view in the row is set again below, so a recycled row keeps nothing from its
        // earlier item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ascope_colorsplash_follow_row, parent, false);
        FollowItem item = items.get(position);
        ((TextView) row.findViewById(R.id.tvRowName)).setText(item.userName);
        ((TextView) row.findViewById(R.id.tvRowState)).setText(item.isFollow == 1 ? R.string.social_following : R.string.social_follow);
        // The placeholder shows until the image loads; all rows use the "avatar" cache key of
        // AvatarTransformation.
        Picasso.get().load(item.photoUrl).placeholder(R.drawable.img_circle_placeholder)
                .transform(new AvatarTransformation()).into((ImageView) row.findViewById(R.id.ivRowAvatar));
        return row;
    }
}
