/*
 * Checks each colour converter against hand-worked values. The int converters widen 5- and 6-bit
 * fields to 8 bits or swap bytes, and the byte converters read unsigned bytes, taking two-byte
 * pixels little-endian.
 */
package image.codec;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public final class ConverterTest
{
	@Test
	public void rgb555WidensEachField()
	{
		ColorConverter converter = new Rgb555Decoder();
//------------------
		assertEquals(0xFFFFFF, converter.convert(0x7FFF));
		// 0x4210 holds 16 in each five-bit field, and the expected 0x84 equals (16 << 3) | (16 >>
		// 2).
		assertEquals(0x848484, converter.convert(0x4210));
	}
//============================================================================
	@Test
	public void rgb565WidensGreenFromSixBits()
	{
		ColorConverter converter = new Rgb565Decoder();
//------------------
		assertEquals(0xFFFFFF, converter.convert(0xFFFF));
		// 0x8410 holds red 16, green 32 and blue 16; the six-bit green widens to 0x82, which is
		// (32 << 2) | (32 >> 4).
		assertEquals(0x848284, converter.convert(0x8410));
	}
//============================================================================
	@Test
	public void rgbSwapExchangesOuterBytesAndDropsTop()
	{
		ColorConverter converter = new RgbSwapDecoder();
//------------------
		assertEquals(0x332211, converter.convert(0x112233));
		// The low 24 bits 0x0000FF become 0xFF0000, and the top byte 0xFF does not survive.
		assertEquals(0xFF0000, converter.convert(0xFF0000FF));
	}
//============================================================================
	@Test
	public void indexByteIsUnsigned()
	{
		ByteColorConverter converter = new IndexByteDecoder();
		// (byte)0xFF is -1 in Java, so the expected 255 shows the byte is not sign-extended.
		byte[] data = {(byte)0xFF, 0x10};
//------------------
		assertEquals(255, converter.convert(data, 0));
		assertEquals(0x10, converter.convert(data, 1));
	}
//============================================================================
	@Test
	public void packed24PutsFirstByteLowest()
	{
		ByteColorConverter converter = new Packed24ByteDecoder();
		byte[] data = {0x01, 0x02, 0x03, (byte)0x80, 0x01};
//------------------
		assertEquals(0x030201, converter.convert(data, 0));
		// From offset 2 the bytes are 03, 80 and 01, and the negative 0x80 must not spread ones
		// into the higher byte.
		assertEquals(0x018003, converter.convert(data, 2));
	}
//============================================================================
	@Test
	public void rgb555BytesAreLittleEndian()
	{
		ByteColorConverter converter = new Rgb555ByteDecoder();
		// The byte pairs read as 0x7FFF and 0x4210, the same values the int Rgb555 test uses.
		byte[] data = {(byte)0xFF, 0x7F, 0x10, 0x42};
//------------------
		assertEquals(0xFFFFFF, converter.convert(data, 0));
		assertEquals(0x848484, converter.convert(data, 2));
	}
//============================================================================
	@Test
	public void rgb565BytesAreLittleEndian()
	{
		ByteColorConverter converter = new Rgb565ByteDecoder();
		// 0xF800 sets every red bit and nothing else, and 0x8410 repeats the int Rgb565 case.
		byte[] data = {0x00, (byte)0xF8, 0x10, (byte)0x84};
//------------------
		assertEquals(0xFF0000, converter.convert(data, 0));
		assertEquals(0x848284, converter.convert(data, 2));
	}
}
