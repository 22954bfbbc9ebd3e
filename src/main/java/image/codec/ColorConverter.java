package image.codec;

/**
 * Turns one packed pixel value into a 0xRRGGBB colour.
 */
public interface ColorConverter
{
	int convert(int value);
}
