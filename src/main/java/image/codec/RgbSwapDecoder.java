/*
 * Swaps the low and high bytes of a 24-bit color, turning 0x112233 into 0x332211 and dropping
 * alpha.
 */
package image.codec;

public final class RgbSwapDecoder
	implements ColorConverter
{
	public final int convert(int value)
	{
		return ((value & 0x000000FF) << 16) | (value & 0x0000FF00) |
			((value >> 16) & 0x000000FF);
	}
}
