package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** Collects the elements of a serial descriptor being built: their names, in order. */
class DescriptorBuilder(@JvmField val serialName: String) {
    @JvmField val names = ArrayList<String>()
}

/** A built serial descriptor: its name, kind, element count, type parameters, and elements. */
class Descriptor(
    @JvmField val serialName: String,
    @JvmField val kind: SerialKind,
    @JvmField val elementsCount: Int,
    @JvmField val typeParameters: List<SerialDescriptor>,
    @JvmField val builder: DescriptorBuilder,
)
