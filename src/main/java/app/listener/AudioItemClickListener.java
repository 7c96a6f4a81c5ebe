package app.listener;

/**
 * Told which audio row was tapped.
 */
public interface AudioItemClickListener {
    void onAudioClick(int position);
}
