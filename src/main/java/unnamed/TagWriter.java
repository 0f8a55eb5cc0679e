package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The block ContentFileWriter.launchLoad launches: writes the request's tags, then posts true, or
 * false when the write failed, to the writer's load state.
 */
public final class TagWriter implements Function2<Object, Object, Object> {
    private final LoadRequest request;
    private final ContentFileWriter owner;

    public TagWriter(LoadRequest request, ContentFileWriter owner, Object completion) {
        this.request = request;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LoadStateMediator liveData = (LoadStateMediator) owner.title;
        try {
            TagFileAccessKt.writeTags(owner, request.groupedEntries, request.editState);
            liveData.postLoading(Boolean.TRUE);
        } catch (Exception e) {
            liveData.postLoading(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
