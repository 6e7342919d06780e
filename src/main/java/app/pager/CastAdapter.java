/*
 * Binds a list of Cast entries into RecyclerView rows that each show a round profile image, the
 * actor's name and the character played. Each row is inflated from one layout, and its three views
 * are looked up once in CastViewHolder and reused on every bind. Images are loaded by
 * MediaUtils.loadImage with the adapter's Activity.
 */
package app.pager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalia.like.R;
import com.fentalia.like.model.Cast;

import de.hdodenhof.circleimageview.CircleImageView;

import app.media.MediaUtils;

import java.util.List;

public class CastAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * The caller's list is held as given and not copied, so changes to it show only after the
     * caller notifies the adapter.
     */
    public final List<Cast> casts;


    public class CastViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView characterView;
        public final CircleImageView profileImage;

        public CastViewHolder(View view) {
            super(view);
            this.profileImage = (CircleImageView) view.findViewById(R.id.profile_image);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.characterView = (TextView) view.findViewById(R.id.character);
        }

    }

    public CastAdapter(Activity activity, List<Cast> casts) {
        this.activity = activity;
        this.casts = casts;
    }

    @Override
    public int getItemCount() {
        // Reports 0 for a null list, so onBindViewHolder is never asked to bind from it.
        if(this.casts != null){
            return this.casts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder castViewHolder = (CastViewHolder) holder;
        // The position comes from getItemCount, so it is within the list whenever the list is
        // non-null.
        Cast cast = this.casts.get(position);
        castViewHolder.nameView.setText(cast.getName());
        StringBuilder sb = new StringBuilder();
        // A character of "Arthur" shows as "as Arthur".
        sb.append("as ");
        sb.append(cast.getCharacter());
        castViewHolder.characterView.setText(sb.toString());
        String imgUrl = cast.getImg();
        MediaUtils.loadImage(this.activity, imgUrl, castViewHolder.profileImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_item_cast, viewGroup, false);
        return new CastViewHolder(view);
    }
}
