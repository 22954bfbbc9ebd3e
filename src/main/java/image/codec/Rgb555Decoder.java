/*
 * Widens a 5-5-5 value to 0xRRGGBB; bit 15 is ignored and each channel's top bits refill its low
 * bits, so 0x7FFF gives 0xFFFFFF.
 */
package image.codec;

public final class Rgb555Decoder
	implements ColorConverter
{
	public final int convert(int value)
	{
		int red = (value >> 7) & 0xF8;
		int green = (value >> 2) & 0xF8;
		int blue = (value << 3) & 0xF8;
//------------------
		red = red | (red >> 5);
		green = green | (green >> 5);
		blue = blue | (blue >> 5);
//------------------
		return (red << 16) | (green << 8) | blue;
	}
}
