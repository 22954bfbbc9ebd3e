/*
 * Assembles three bytes, least significant first, into a 24-bit value: bytes 11 22 33 give
 * 0x332211.
 */
package image.codec;

public final class Packed24ByteDecoder
	implements ByteColorConverter
{
	public final int convert(byte[] data, int offset)
	{
		return (((data[offset + 2] & 0xFF) << 8) | (data[offset + 1] & 0xFF)) << 8 |
			(data[offset] & 0xFF);
	}
}
