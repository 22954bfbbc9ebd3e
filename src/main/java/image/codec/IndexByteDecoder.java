/*
 * Returns the byte at offset as an unsigned index from 0 to 255.
 */
package image.codec;

public final class IndexByteDecoder
	implements ByteColorConverter
{
	public final int convert(byte[] data, int offset)
	{
		return data[offset] & 0xFF;
	}
}
