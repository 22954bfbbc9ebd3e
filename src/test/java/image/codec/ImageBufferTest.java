/*
 * Drives ImageBuffer through pixel writes and reads, sub-images, a redirected write target, a
 * palette and failure cases. The helper builds a TYPE_INT_RGB buffer and calls createBuffer before
 * any write. Reads from an RGB buffer come back with an alpha of 0xFF.
 */
package image.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;

import org.junit.Test;

public final class ImageBufferTest
{
	private static ImageBuffer buffer(int width, int height)
	{
		ImageBuffer image = new ImageBuffer(width, height, BufferedImage.TYPE_INT_RGB);
//------------------
		image.createBuffer();
		return image;
	}
//============================================================================
	@Test
	public void setPixelsReadBack()
	{
		ImageBuffer image = buffer(3, 2);
		ImageBuffer alpha = new ImageBuffer(1, 1, BufferedImage.TYPE_INT_ARGB);
		int[] out = new int[6];
//------------------
		image.setPixel(0, 0, 0x123456);
		// Offset 2 skips the two 9s and scan 2 is the array's row length, so 1 and 2 land on row 0
		// at x 1 and 2, and 3 and 4 on row 1.
		image.setPixels(1, 0, 2, 2, new int[] {9, 9, 1, 2, 3, 4}, 2, 2);
		assertEquals(0xFF123456, image.getPixelValue(0, 0));
		assertArrayEquals(new int[] {0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004},
			image.getPixels(1, 0, 2, 2, null, 0, 2));
		// A passed array comes back as the same object, filled from the offset, so its first two
		// slots stay 0.
		assertSame(out, image.getPixels(1, 0, 2, 2, out, 2, 2));
		assertArrayEquals(new int[] {0, 0, 0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004}, out);
//------------------
		alpha.createBuffer();
		// An ARGB buffer keeps the 0x80 alpha instead of forcing 0xFF.
		alpha.setPixel(0, 0, 0x80123456);
		assertEquals(0x80123456, alpha.getPixelValue(0, 0));
	}
//============================================================================
	@Test
	public void setBasePixelsUsesOffset()
	{
		ImageBuffer image = buffer(2, 1);
//------------------
		image.setBasePixels(0, 0, 2, 1, new int[] {9, 9, 5, 6}, 2, 2);
		assertArrayEquals(new int[] {0xFF000005, 0xFF000006}, image.getPixels(0, 0, 2, 1, null, 0, 2));
	}
//============================================================================
	@Test
	public void subImageHoldsRegion()
	{
		ImageBuffer image = buffer(3, 3);
		BufferedImage region;
//------------------
		image.setPixel(1, 1, 0xABCDEF);
		// The region starts at (1, 1) and spans 2 by 1, so its second pixel is the unset (2, 1),
		// which reads as opaque black.
		region = image.getSubImage(1, 1, 2, 1);
		assertEquals(2, region.getWidth());
		assertEquals(0xFFABCDEF, region.getRGB(0, 0));
		assertEquals(0xFF000000, region.getRGB(1, 0));
	}
//============================================================================
	@Test
	public void targetTakesWritesUntilReset()
	{
		ImageBuffer image = buffer(2, 1);
		BufferedImage other = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
//------------------
		image.setTarget(other);
		image.setPixel(0, 0, 0x111111);
		image.setPixels(1, 0, 1, 1, new int[] {0x222222}, 0, 1);
		assertEquals(0xFF111111, other.getRGB(0, 0));
		assertEquals(0xFF222222, other.getRGB(1, 0));
		assertEquals(0xFF000000, image.baseImage.getRGB(0, 0));
//------------------
		image.setTarget(null);
		image.setPixel(0, 0, 0x333333);
		assertEquals(0xFF333333, image.baseImage.getRGB(0, 0));
		assertEquals(0xFF111111, other.getRGB(0, 0));
	}
//============================================================================
	@Test
	public void paletteGivesIndexOfColour()
	{
		ImageBuffer image = buffer(1, 1);
		byte[] red = {0, (byte)0xFF, 0};
		byte[] green = {0, 0, (byte)0xFF};
		byte[] blue = {0, 0, 0};
//------------------
		image.palette = new IndexColorModel(8, 3, red, green, blue);
		image.setPixel(0, 0, 0x00FF00);
		assertEquals(2, image.getPixelValue(0, 0));
	}
//============================================================================
	@Test
	public void outOfRangeAndFailedBufferGiveMinusOneOrNull()
	{
		ImageBuffer image = buffer(2, 2);
		// A zero width makes createBuffer fail; setPixel on that buffer must not throw, and its
		// reads give -1 or null.
		ImageBuffer failed = buffer(0, 1);
//------------------
		assertEquals(-1, image.getPixelValue(2, 0));
		failed.setPixel(0, 0, 1);
		assertEquals(-1, failed.getPixelValue(0, 0));
		assertNull(failed.getSubImage(0, 0, 1, 1));
		assertNull(failed.getPixels(0, 0, 1, 1, null, 0, 1));
	}
}
