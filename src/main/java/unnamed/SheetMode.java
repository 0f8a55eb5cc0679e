package unnamed;

/** What the cast sheet shows: the device picker, or the controller of the connected device. */
public enum SheetMode {
    PICKER,
    CONTROLLER
}
