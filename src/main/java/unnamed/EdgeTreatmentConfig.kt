package unnamed

/**
 * A constant of the Database companion built from one number (Database.EDGE_TREATMENT is
 * EdgeTreatmentConfig(20)); nothing reads it yet.
 */
class EdgeTreatmentConfig(@JvmField val value: Int)
