package unnamed

object Checks {
    // A map entry takes neither a null key nor a null value.
    @JvmStatic fun requireEntry(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
