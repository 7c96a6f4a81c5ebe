/*
 * Callback that receives the ChimelongAnimalAudioWapper entry a user selected.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongAnimalAudioWapper;

public  interface AnimalAudioListener {
     void onAudioSelected(ChimelongAnimalAudioWapper audioWapper);
}
