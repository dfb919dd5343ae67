/*
 * Writes and reads the two Long halves of a Uuid in a fixed order, most significant first. After
 * reading, readResolve turns the object back into a Uuid.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

// Serialized form of Uuid
class UuidProxy(private var mostSignificantBits: Long, private var leastSignificantBits: Long) : Externalizable {

    public companion object {
        private const val serialVersionUID: Long = 0L
    }

    /**
     * Externalizable needs a public no-arg constructor. The object it creates is then filled in by
     * readExternal.
     */
    public constructor(): this(0L, 0L)

    private fun readResolve(): Any {
        // All-zero halves resolve to the shared Uuid.NIL instead of a new object.
        if (mostSignificantBits == 0L && leastSignificantBits == 0L) return Uuid.NIL
        return Uuid(mostSignificantBits, leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }
}
