package unnamed;

import kotlin.jvm.functions.Function1;

/** Which characters separate stored values. Case 12: the commas between a playlist's song ids. */
public final class SeparatorFunction implements Function1<Character, Boolean> {
    private final int caseId;

    public SeparatorFunction(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Boolean invoke(Character c) {
        switch (caseId) {
            default:
                return c == ',';
        }
    }
}
