/*
 * Turns songs into an album list and delivers it to a load state, as a Function0 that its owner
 * runs later. Variant 0, built with a ContentFileWriter, groups the songs into albums itself and
 * drops albums classified as singles when includeSingles is false; variant 1, built with a
 * CollectTask, asks the task's repository for the artist's albums. In both variants an empty
 * result delivers EmptyResult and a non-empty one delivers the list wrapped.
 */
package unnamed;

import com.pelvefen.music.models.Album;
import com.pelvefen.music.models.tag.ReleaseSection;
import com.pelvefen.music.models.tag.ReleaseType;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlbumListLoader implements Function0 {

    public final int variant;
    public final List items;
    public final boolean includeSingles;
    /**
     * owner is cast back in invoke to the type that its constructor took, so variant and owner
     * type must agree.
     */
    public final CoroutineBase owner;

    public AlbumListLoader(List list, boolean z, ContentFileWriter contentFileWriter) {
        this.variant = 0;
        this.items = list;
        this.includeSingles = z;
        this.owner = contentFileWriter;
    }

    public AlbumListLoader(CollectTask collectTask, List list, boolean z) {
        this.variant = 1;
        this.owner = collectTask;
        this.items = list;
        this.includeSingles = z;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ContentFileWriter contentFileWriter = (ContentFileWriter) this.owner;
                ObservableBase observableBase = (LoadStateMediator) contentFileWriter.title;
                List mutableList = AlbumBuilder.toAlbums(this.items, true);
                if (!this.includeSingles) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : mutableList) {
                        if (ReleaseType.INSTANCE.classify((Album) obj) != ReleaseSection.SINGLES) {
                            arrayList.add(obj);
                        }
                    }
                    mutableList = arrayList;
                }
                // Filtering can empty a non-empty song list, for example when every album is
                // classified as a single, and that case delivers EmptyResult too.
                if (mutableList.isEmpty()) {
                    observableBase.deliver(EmptyResult.INSTANCE);
                } else {
                    observableBase.deliver(new DownloadFailure(mutableList));
                }
                return Unit.INSTANCE;
            // Every value except 0 takes this branch; the constructors here set only 0 or 1.
            default:
                CollectTask collectTask = (CollectTask) this.owner;
                ArtistRepository repository = (ArtistRepository) collectTask.repository;
                ObservableBase observable = (LoadStateMediator) collectTask.title;
                List fetchArtistAlbums = repository.fetchArtistAlbums(this.items, this.includeSingles);
                if (fetchArtistAlbums.isEmpty()) {
                    observable.deliver(EmptyResult.INSTANCE);
                } else {
                    observable.deliver(new DownloadFailure(fetchArtistAlbums));
                }
                return Unit.INSTANCE;
        }
    }
}
