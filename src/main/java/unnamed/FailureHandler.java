package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import com.pelvefen.music.fragments.player.volume.VolumeController;

/** A task's failure, by case: 6 the cast context could not load, so the volume stays local. */
public final class FailureHandler implements OnFailureListener {
    private final Object owner;
    private final int caseId;

    public FailureHandler(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onFailure(Exception e) {
        switch (caseId) {
            case 6:
                ((VolumeController) owner).playerSource = null;
                break;
        }
    }
}
