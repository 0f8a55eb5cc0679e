package unnamed;

import java.util.List;
import java.util.Map;

/** One tag save handed to ContentFileWriter.launchLoad: the grouped files and the edit. */
public final class LoadRequest {
    public final List<Map.Entry<String, List<Object>>> groupedEntries;
    public final EditState editState;

    public LoadRequest(List<Map.Entry<String, List<Object>>> groupedEntries, EditState editState) {
        this.groupedEntries = groupedEntries;
        this.editState = editState;
    }
}
