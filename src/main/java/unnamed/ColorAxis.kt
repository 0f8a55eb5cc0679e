package unnamed

/** The axis of the color cube along which the Wu quantizer cuts a box. */
enum class ColorAxis {
    RED,
    GREEN,
    BLUE,
}
