/*
 * Feeds a list of animal audio entries to an AdapterView, one row per entry with a cover image, a
 * name and a play/pause button. Rows are recycled through a view holder stored as the view's tag.
 * Each entry's play flag picks the button icon, and taps on the button are passed by position to
 * the registered AudioItemClickListener. clearPlayState resets every flag, and the list must then
 * be redrawn before the icons change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.changlong.entity.ChimelongAnimalAudioEntity;
import com.zenlator.changlong.utils.ImageLoaderUtils;

import app.listener.AudioItemClickListener;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ViewIds;

import java.util.List;

@SuppressWarnings({ "unchecked", "WeakerAccess" })
public class AnimalAudioAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    // Held by reference, not copied, so changes the caller makes to it show up on the next redraw;
    // every element must be a ChimelongAnimalAudioEntity or the casts below fail.
    public List animals;
    private AudioItemClickListener playListener;

    public AnimalAudioAdapter(Context context, List animals) {
        this.context = context;
        this.animals = animals;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return animals.size();
    }

    @Override
    public ChimelongAnimalAudioEntity getItem(int position) {
        return (ChimelongAnimalAudioEntity) animals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Only clears the flags; the icons change on the next getView, for example after
    // notifyDataSetChanged.
    public void clearPlayState() {
        for (ChimelongAnimalAudioEntity audio : (List<ChimelongAnimalAudioEntity>) animals) {
            audio.setPlay(false);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AudioViewHolder holder;
        ChimelongAnimalAudioEntity entity = (ChimelongAnimalAudioEntity) animals
                .get(position);

        if (convertView == null) {
            holder = new AudioViewHolder();
            convertView = inflater
                    .inflate(ResourceLayouts.item_chimelong_animal_audio_layout, null, false);
            convertView.setTag(holder);

            holder.coverImage = (ImageView) convertView
                    .findViewById(ViewIds.audio_info_img);
            holder.stateImage = (ImageView) convertView.findViewById(ViewIds.audio_state);
            holder.titleText = (TextView) convertView.findViewById(ViewIds.audio_text);

        } else {
            holder = (AudioViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.getInstance().displayImage(entity.getImg_url(), holder.coverImage,
                ImageLoaderUtils.displayOptions);
        holder.titleText.setText(entity.getName());

        // A playing entry shows the pause icon and any other entry shows the play icon; both
        // branches set it because a recycled row still carries the previous entry's icon.
        if (entity.isPlay()) {
            holder.stateImage.setImageResource(DrawableIds.detail_audio_pause_icon);
        } else {
            holder.stateImage.setImageResource(DrawableIds.detail_audio_play_icon);
        }

        // Rebound on every call so a recycled row reports its current position; with no listener
        // set the tap is ignored.
        holder.stateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onAudioClick(position);
                }
            }
        });

        return convertView;
    }

    class AudioViewHolder {
        private TextView titleText;
        private ImageView coverImage;
        private ImageView stateImage;
    }

    public void setPlayListener(AudioItemClickListener playListener) {
        this.playListener = playListener;
    }
}
