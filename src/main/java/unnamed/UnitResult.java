package unnamed;

import kotlin.Unit;

/** The Unit value that function objects written in Java hand back. */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
