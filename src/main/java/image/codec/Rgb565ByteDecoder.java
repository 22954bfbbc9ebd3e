/*
 * Reads a little-endian 5-6-5 pixel from two bytes and widens it to 0xRRGGBB; green keeps six bits
 * and is refilled from its top two.
 */
package image.codec;

public final class Rgb565ByteDecoder
	implements ByteColorConverter
{
	public final int convert(byte[] data, int offset)
	{
		int red;
		int green;
		int blue;
		int pixel;
		pixel = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
		red = (pixel >> 8) & 0xF8;
		green = (pixel >> 3) & 0xFC;
		blue = (pixel << 3) & 0xF8;
		red = red | (red >> 5);
		green = green | (green >> 6);
		blue = blue | (blue >> 5);
//------------------
		return (red << 16) | (green << 8) | blue;
	}
}
