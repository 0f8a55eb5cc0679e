package unnamed

/**
 * A box of the Wu quantizer's 33x33x33 color cube. Bounds are exclusive min and inclusive max on
 * each axis; volume is the number of buckets it spans.
 */
class ColorCube {
    var minRed = 0
    var maxRed = 0
    var minGreen = 0
    var maxGreen = 0
    var minBlue = 0
    var maxBlue = 0
    var volume = 0
}
