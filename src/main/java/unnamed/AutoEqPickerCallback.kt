package unnamed

/** The presenter of the AutoEq picker sheet, set on the sheet by whoever shows it. */
interface AutoEqPickerCallback
