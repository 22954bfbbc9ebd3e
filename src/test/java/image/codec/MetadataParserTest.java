/*
 * Builds little-endian byte streams by hand, feeds them to MetadataParser's readMainInfo,
 * readDetailInfo and readTableInfo through StreamReader, and checks the fields that each flag
 * combination fills. Most tests reuse one parser and change flags between calls, so some asserts
 * check which values a later call leaves alone.
 */
package image.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public final class MetadataParserTest
{
	private static ByteBuffer stream()
	{
		// Little-endian order matches StreamReader, and 256 bytes is enough room for every stream
		// here.
		return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
	}
//============================================================================
	private static StreamReader reader(ByteBuffer buffer)
	{
		// Only the bytes written so far, up to position, are readable; any read past them hits the
		// end of the stream.
		return new StreamReader(new ByteArrayInputStream(buffer.array(), 0, buffer.position()));
	}
//============================================================================
	private static void putString(ByteBuffer buffer, String text)
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
//------------------
		buffer.putShort((short)bytes.length).put(bytes);
	}
//============================================================================
	@Test
	public void mainInfoReadsHeaderBlockIntoFreshBlock()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
//------------------
		parser.flags = 0x40000000;
		// The layout is an int version, a short block id, a byte type and a byte depth, then
		// shorts for width, height, palette size, header size and data size, followed by that many
		// header, palette and data bytes.
		buffer.putInt(3).putShort((short)7).put((byte)2).put((byte)4);
		buffer.putShort((short)2).putShort((short)1).putShort((short)3);
		buffer.putShort((short)2).putShort((short)1);
		// Two header bytes, three palette bytes and one data byte match the sizes 2, 3 and 1
		// written just before.
		buffer.put(new byte[] {9, 8}).put(new byte[] {1, 2, 3}).put((byte)0x21);
		parser.readMainInfo(reader(buffer));
		assertEquals(3, parser.version);
		assertEquals(7, parser.header.blockId);
		assertEquals(2, parser.header.blockType);
		assertEquals(4, parser.header.bitDepth);
		assertEquals(2, parser.header.width);
		assertEquals(1, parser.header.height);
		assertEquals(3, parser.header.paletteSize);
		assertEquals(2, parser.header.headerSize);
		assertEquals(1, parser.header.dataSize);
		assertArrayEquals(new byte[] {9, 8}, parser.header.headerData);
		assertArrayEquals(new byte[] {1, 2, 3}, parser.header.palette);
		assertArrayEquals(new byte[] {0x21}, parser.header.data);
//------------------
		// Depth 0 stops after three fields and leaves the new block's defaults.
		buffer = stream();
		// The trailing 9 sits where the width would be, yet width stays 0.
		buffer.putInt(4).putShort((short)5).put((byte)1).put((byte)0).putShort((short)9);
		parser.readMainInfo(reader(buffer));
		assertEquals(5, parser.header.blockId);
		assertEquals(0, parser.header.bitDepth);
		assertEquals(0, parser.header.width);
		// The palette is null rather than the earlier {1, 2, 3}, which shows this call made a new
		// block.
		assertNull(parser.header.palette);
		assertNull(parser.header.data);
	}
//============================================================================
	@Test
	public void mainInfoHighFlagsTakeFooterOrOnlyVersion()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
//------------------
		parser.flags = 0x80000000;
		buffer.putInt(1).putShort((short)9).put((byte)3);
		parser.readMainInfo(reader(buffer));
		assertEquals(9, parser.footer.blockId);
		assertEquals(3, parser.footer.blockType);
//------------------
		parser.flags = 0x20000002;
		buffer = stream();
		buffer.putInt(2).putInt(55);
		parser.readMainInfo(reader(buffer));
		assertEquals(2, parser.version);
		assertEquals(0, parser.info.value);
	}
//============================================================================
	@Test
	public void mainInfoReadsLowFlagsInFixedOrder()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
//------------------
		parser.flags = 0x0100 | 0x10 | 0x08 | 0x04 | 0x02;
		// The low-flag fields come in this order: int value, int x, int y, byte mode, a
		// length-prefixed string, a short range count, then four shorts per range.
		buffer.putInt(1).putInt(11).putInt(12).putInt(13).put((byte)14);
		putString(buffer, "hi");
		buffer.putShort((short)2);
		buffer.putShort((short)1).putShort((short)2).putShort((short)3).putShort((short)4);
		// Range values are signed shorts, so -5 comes back as -5; extra is the fourth short of its
		// entry.
		buffer.putShort((short)-5).putShort((short)6).putShort((short)7).putShort((short)8);
		parser.readMainInfo(reader(buffer));
		assertEquals(11, parser.info.value);
		assertEquals(12, parser.info.positionX);
		assertEquals(13, parser.info.positionY);
		assertEquals(14, parser.info.mode);
		assertEquals("hi", parser.info.text);
		assertEquals(2, parser.info.rangeCount);
		assertEquals(4, parser.info.ranges[0].extra);
		assertEquals(-5, parser.info.ranges[1].start);
		assertEquals(8, parser.info.ranges[1].extra);
//------------------
		// A negative count is stored as zero.
		parser.flags = 0x0100;
		buffer = stream();
		buffer.putInt(1).putShort((short)-2).putShort((short)1);
		parser.readMainInfo(reader(buffer));
		assertEquals(0, parser.info.rangeCount);
		assertEquals(0, parser.info.ranges.length);
	}
//============================================================================
	@Test
	public void detailInfoReadsSectionThenItsBlocks()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
//------------------
		parser.flags = 0x40000000 | 0x80000000 | 0x08 | 0x04 | 0x02 | 0x01;
		buffer.putInt(1).putInt(2).putInt(30);
		putString(buffer, "name");
		buffer.putInt(40).putInt(41);
		putString(buffer, "text");
		putString(buffer, "alt");
		buffer.putInt(50);
		buffer.putShort((short)6).put((byte)1).put((byte)8).putShort((short)2).putShort((short)1);
		// Palette size 0 and header size 0 mean no palette or header bytes, so the two data bytes
		// follow at once.
		buffer.putShort((short)0).putShort((short)2).put(new byte[] {5, 6});
		buffer.putShort((short)60).put((byte)61);
		parser.readDetailInfo(reader(buffer));
		assertEquals(2, parser.count);
		assertEquals(30, parser.detail.code);
		assertEquals("name", parser.detail.name);
		assertEquals(40, parser.detail.nameEntry.platformId);
		assertEquals(41, parser.detail.nameEntry.languageId);
		assertEquals("text", parser.detail.nameEntry.text);
		assertEquals("alt", parser.detail.nameEntry.altText);
		assertEquals(50, parser.detail.kind);
		assertEquals(6, parser.detail.header.blockId);
		assertEquals(0, parser.detail.header.paletteSize);
		assertArrayEquals(new byte[] {5, 6}, parser.detail.header.data);
		assertEquals(60, parser.detail.footer.blockId);
		assertEquals(61, parser.detail.footer.blockType);
//------------------
		parser.flags = 0x20000000 | 0x08;
		buffer = stream();
		buffer.putInt(3).putInt(4).putInt(99);
		parser.readDetailInfo(reader(buffer));
		assertEquals(3, parser.version);
		assertEquals(4, parser.count);
		assertEquals(30, parser.detail.code);
	}
//============================================================================
	@Test
	public void tableInfoReadsUnsignedOffsets()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
		long[] offsets;
//------------------
		parser.flags = 0x30;
		// The stream holds an int base, a byte count, then count ints read as unsigned, so -1
		// comes back as 4294967295.
		buffer.putInt(8).put((byte)2).putInt(5).putInt(-1);
		parser.readTableInfo(reader(buffer));
		assertEquals(8, parser.table.baseValue);
		assertEquals(2, parser.table.count);
		assertArrayEquals(new long[] {5, 4294967295L}, parser.table.offsets);
		offsets = parser.table.offsets;
//------------------
		parser.flags = 0x31;
		buffer = stream();
		buffer.putInt(9).put((byte)1).putInt(7);
		parser.readTableInfo(reader(buffer));
		assertEquals(8, parser.table.baseValue);
		assertSame(offsets, parser.table.offsets);
//------------------
		// A count of 0 keeps the earlier offsets.
		parser.flags = 0x10;
		buffer = stream();
		buffer.put((byte)0);
		parser.readTableInfo(reader(buffer));
		assertEquals(0, parser.table.count);
		assertSame(offsets, parser.table.offsets);
	}
//============================================================================
	@Test
	public void stringLengthPastEndReadsEmpty()
	{
		MetadataParser parser = new MetadataParser();
		ByteBuffer buffer = stream();
//------------------
		parser.flags = 0x04;
		// The stream ends right after the version, so reading the string's length gets -1 from
		// StreamReader and the text reads as empty.
		buffer.putInt(1);
		parser.readMainInfo(reader(buffer));
		assertEquals("", parser.info.text);
	}
}
