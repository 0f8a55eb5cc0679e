package com.pelvefen.music.usecase.tag;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.Tag;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.usecase.Resource;
import com.pelvefen.music.AppExecutors;

import gbOZhHNuK34IVU73.PG0g35nyPYhK0GxNnt;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.BIIHGt9LsYiMceCguvjYEX.TtMWqat0uglCs1S9Y0;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.MOw0NS7Te1qes.covml1CDzL1S;
import gbOZhHNuK34IVU73.SFW1B3AVq4u.MOw0NS7Te1qes.lIaDLLdo1O7q447Qt;

/**
 * Wraps a Song in a Tag through AppExecutors and posts the Tag as the result.
 */
public final class SaveTagUseCase extends LiveUseCase<Song, Tag> {

    @Override
    public void execute(Song parameters) {
        lIaDLLdo1O7q447Qt.CMr2gdEWfJBI7ULOWDBfTY8qGLTo(parameters, "parameters");
        // Loading is posted before the task is queued, so it always precedes the Success.
        getMutableResult().pS1OZuEtjic0qu3zjBXUBd(Resource.Loading.INSTANCE);

        class TagTask extends covml1CDzL1S implements TtMWqat0uglCs1S9Y0<PG0g35nyPYhK0GxNnt> {
            TagTask() {
                super(0);
            }

            @Override
            public PG0g35nyPYhK0GxNnt invoke() {
                createTag();
                return PG0g35nyPYhK0GxNnt.yvfHybSmWmqv5tnqu;
            }

            public final void createTag() {
                // There is no catch here, so this task posts only Success. An exception from the
                // Tag constructor never becomes Resource.Error.
                Tag tag = new Tag(parameters);
                SaveTagUseCase.this.getMutableResult().MJJCHkBlJgsdQP0Ha(new Resource.Success<>(tag));
            }
        }

        AppExecutors.execute(new TagTask());
    }
}
