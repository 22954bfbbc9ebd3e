/*
 * Reads a little-endian 16-bit 5-5-5 pixel from two bytes and widens each channel to 8 bits,
 * returning 0xRRGGBB without alpha.
 */
package image.codec;

public final class Rgb555ByteDecoder
	implements ByteColorConverter
{
	public final int convert(byte[] data, int offset)
	{
		int red;
		int green;
		int blue;
		int pixel;
		pixel = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
		red = (pixel >> 7) & 0xF8;
		green = (pixel >> 2) & 0xF8;
		blue = (pixel << 3) & 0xF8;
//------------------
		red = red | (red >> 5);
		green = green | (green >> 5);
		blue = blue | (blue >> 5);
//------------------
		return (red << 16) | (green << 8) | blue;
	}
}
