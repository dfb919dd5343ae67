/*
 * Immutable 128-bit identifier stored as two signed Long halves. It gives unsigned ordering, value
 * equality, and the 8-4-4-4-12 lower-case hex text form. Java serialization goes through
 * UuidProxy: writeReplace swaps in a proxy when writing, and readObject rejects any stream that
 * tries to rebuild Uuid directly.
 */
package uuid

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

public class Uuid(
    private val mostSignificantBits: Long,
    private val leastSignificantBits: Long
) : Comparable<Uuid>, Serializable {

    public companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }

    /**
     * Throws for any stream that carries Uuid's own fields, so instances come back only through
     * UuidProxy.readResolve.
     */
    private fun readObject(inp: ObjectInputStream): Unit {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    // Serialization goes through UuidProxy
    private fun writeReplace(): Any {
        return UuidProxy(mostSignificantBits, leastSignificantBits)
    }

    // Both halves are compared as unsigned values
    public override fun compareTo(other: Uuid): Int =
        if (mostSignificantBits != other.mostSignificantBits)
            /**
             * Unsigned comparison matters when the top bit is set. For example, -1L read as
             * unsigned is the largest value, so it sorts after 1L instead of before it.
             */
            mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
        else leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())

    public override fun equals(other: Any?): Boolean =
        this === other || other is Uuid &&
                mostSignificantBits == other.mostSignificantBits &&
                leastSignificantBits == other.leastSignificantBits

    /**
     * Equal Uuids have equal halves and therefore equal hashes. Different Uuids can collide, e.g.
     * halves (1, 2) and (2, 1) both xor to 3.
     */
    public override fun hashCode(): Int =
        (mostSignificantBits xor leastSignificantBits).hashCode()

    public override fun toString(): String {
        // 36 bytes hold 32 hex digits plus four hyphens (ASCII 45) at indexes 8, 13, 18 and 23.
        // NIL prints as 00000000-0000-0000-0000-000000000000.
        val res = ByteArray(36)
        mostSignificantBits.formatBytesInto(res, 0, startIndex = 0, endIndex = 4)
        res[8] = 45
        mostSignificantBits.formatBytesInto(res, 9, startIndex = 4, endIndex = 6)
        res[13] = 45
        mostSignificantBits.formatBytesInto(res, 14, startIndex = 6, endIndex = 8)
        res[18] = 45
        leastSignificantBits.formatBytesInto(res, 19, startIndex = 0, endIndex = 2)
        res[23] = 45
        leastSignificantBits.formatBytesInto(res, 24, startIndex = 2, endIndex = 8)
        return String(res, Charsets.US_ASCII)
    }

}

// Writes bytes startIndex until endIndex of this value (most significant first) as two lower-case
// hex chars each into dst from dstOffset.
private fun Long.formatBytesInto(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var o = dstOffset
    for (i in startIndex until endIndex) {
        // Byte index counts from the most significant end: i = 0 shifts right by 56 and i = 7 by
        // 0. The 0xFF mask drops the sign-extended bits.
        val b = (this shr ((7 - i) * 8)).toInt() and 0xFF
        dst[o++] = "0123456789abcdef"[b shr 4].code.toByte()
        dst[o++] = "0123456789abcdef"[b and 0xF].code.toByte()
    }
}
