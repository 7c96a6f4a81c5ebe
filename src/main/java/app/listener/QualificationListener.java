/*
 * Callback that receives the CLQualificationEntity a user selected.
 */
package app.listener;

import com.zenlator.changlong.entity.CLQualificationEntity;

public interface QualificationListener {
    void onQualificationSelected(CLQualificationEntity clQualificationEntity);
}
