/*
 * Builds a JAudioTag for a song on a background executor and publishes it through the inherited
 * result holder, after first publishing Loading on the calling thread.
 */
package com.pelvefen.music.usecase.tag;

import com.pelvefen.music.models.Song;
import com.pelvefen.music.models.tag.JAudioTag;
import com.pelvefen.music.folderqueue.LiveUseCase;
import com.pelvefen.music.folderqueue.Resource;
import com.pelvefen.music.AppExecutors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SaveTagUseCase extends LiveUseCase<Song, JAudioTag> {

    public void execute(Song parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        getMutableResult().setValue(Resource.Loading.INSTANCE);

        class TagTask extends Lambda<Unit> implements Function0<Unit> {
            TagTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                createTag();
                return Unit.INSTANCE;
            }

            public final void createTag() {
                // Success is posted only after the JAudioTag constructor returns; it runs inside
                // invoke on whichever thread AppExecutors uses.
                JAudioTag tag = new JAudioTag(parameters, parameters.getPath(), Long.MAX_VALUE, false);
                SaveTagUseCase.this.getMutableResult().postValue(new Resource.Success<>(tag));
            }
        }

        AppExecutors.execute(new TagTask());
    }
}
