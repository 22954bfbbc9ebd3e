package image.codec;

/**
 * Turns the pixel that starts at offset in data into a 0xRRGGBB colour.
 */
public interface ByteColorConverter
{
	int convert(byte[] data, int offset);
}
