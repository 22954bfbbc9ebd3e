/*
 * Widens a 5-6-5 value to 0xRRGGBB in the same way, so 0xF800 yields 0xFF0000.
 */
package image.codec;

public final class Rgb565Decoder
	implements ColorConverter
{
	public final int convert(int value)
	{
		int red = (value >> 8 ) & 0x000000F8;
		int green = (value >> 3 ) & 0x000000FC;
		int blue = (value << 3) & 0x000000F8;
		red = red | (red >> 5);
		green = green | (green >> 6);
		blue = blue | (blue >> 5);
		return (red << 16) | (green << 8) | blue;
	}
}
